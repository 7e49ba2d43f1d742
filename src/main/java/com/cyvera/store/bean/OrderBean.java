/*
 * Read-only record of one order. status is the only field with a setter, so it is the one value
 * code can change after the object exists; item, shop, time, price and id fields keep whatever was
 * set in.
 */
package com.cyvera.store.bean;

/**
 * One order: 12 付款, 3 成交, 14 收货, 13 失效, above 100 结算.
 */
public class OrderBean {
    private String itemid;
    private String itempic;
    private String itemtitle;
    private String shopname;
    /**
     * start_time and end_time are kept as raw strings; nothing here parses them.
     */
    private String start_time;
    private String end_time;
    /**
     * The field is not limited to the listed codes: values such as 101 or 250 both fall in the
     * above-100 group.
     */
    private int status;
    private int storetype;
    private double pay_price;
    private double fee;
    private String trade_parent_id;
    /**
     * A boxed Long, unlike the other numeric fields, so it can be null when no user id was given.
     */
    private Long user_id;

    public String getItemid() {
        return itemid;
    }

    public String getItempic() {
        return itempic;
    }

    public String getItemtitle() {
        return itemtitle;
    }

    public String getShopname() {
        return shopname;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStoretype() {
        return storetype;
    }

    public double getPay_price() {
        return pay_price;
    }

    public double getFee() {
        return fee;
    }

    public String getTrade_parent_id() {
        return trade_parent_id;
    }

    public Long getUser_id() {
        return user_id;
    }
}
