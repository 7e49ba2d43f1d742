/*
 * Holds one VIP order record as plain fields with getters and setters, with no checks or derived
 * values. VipManageActivity builds a list of these from its list reply through
 * JsonUtils.fromJsonArray and reads them back for its menu actions. VipManageAdapter turns the
 * numeric codes into icons.
 */
package com.zenraria.manage.vip;

public class VipBean {
    /**
     * 用户id
     */
    private long user_id;
    /**
     * VipId
     */
    private long id;
    /**
     * 订单号
     */
    private String no;
    /**
     * 金额
     */
    private double price;
    /**
     * 订单时间
     */
    private String time;
    /**
     * 支付类型
     */
    private int type;
    /**
     * 商品类型
     */
    private long product_id;
    /**
     * 小于0:失败 0:付款中
     */
    private int status;
    /**
     * 1:android平台 2:鸿蒙平台
     */
    private int platform;
    /**
     * 0:包年的
     */
    private int good_id;

    /**
     * Only 0 and 1 have their own icon in VipManageAdapter; any other value shows the default
     * drawable.
     */
    public int getGood_id() {
        return good_id;
    }

    public long getId() {
        return id;
    }

    public String getNo() {
        return no;
    }

    public int getPlatform() {
        return platform;
    }

    /**
     * Stored as a double; the list formats it to one decimal, while a price change is sent to the
     * server as the raw typed text.
     */
    public double getPrice() {
        return price;
    }

    /**
     * VipManageAdapter reads only the last two decimal digits of this value when choosing an icon.
     */
    public long getProduct_id() {
        return product_id;
    }

    /**
     * Beyond the documented negative and 0 cases, VipManageAdapter shows one icon for exactly 1
     * and another for every value above 1.
     */
    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    /**
     * The row menu forwards this id to SendMessageActivity as a string and stores it through
     * CommonPrefs.
     */
    public long getUser_id() {
        return user_id;
    }

    public void setGood_id(int good_id) {
        this.good_id = good_id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }
}
