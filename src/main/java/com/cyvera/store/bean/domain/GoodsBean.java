/*
 * Serializable list entry for one goods, with no behaviour beyond its getters. It carries ids,
 * titles, prices, sales, images, shop data, coupon fields, tkrates, videoid and fqcat. Being
 * Serializable lets a whole GoodsBean be put into an Intent or Bundle as one value.
 */
package com.cyvera.store.bean.domain;

import java.io.Serializable;

/**
 * One goods of a list, as the server sends it.
 */
public class GoodsBean implements Serializable {
    private String itemid;
    private String itemtitle;
    private String itemshorttitle;
    private String itemdesc;
    /**
     * Primitive number fields such as itemprice, itemsale, tkrates, videoid and fqcat read as 0
     * when never set, which cannot be told apart from a real 0.
     */
    private double itemprice;
    private double itemendprice;
    /**
     * Sales come twice: itemsale as an int and itemsale2 as a string, each returned unchanged.
     */
    private int itemsale;
    private String itemsale2;
    private String itempic;
    private String taobao_image;
    private String shoptype;
    private String shopname;
    private String shopid;
    /**
     * couponmoney is a string, unlike the double prices, so any arithmetic with it has to parse it
     * first.
     */
    private String couponmoney;
    private String couponurl;
    private int tkrates;
    private long videoid;
    private int fqcat;

    public String getItemid() {
        return itemid;
    }

    public String getItemtitle() {
        return itemtitle;
    }

    public String getItemshorttitle() {
        return itemshorttitle;
    }

    public String getItemdesc() {
        return itemdesc;
    }

    public double getItemprice() {
        return itemprice;
    }

    public double getItemendprice() {
        return itemendprice;
    }

    public int getItemsale() {
        return itemsale;
    }

    public String getItemsale2() {
        return itemsale2;
    }

    public String getItempic() {
        return itempic;
    }

    public String getTaobao_image() {
        return taobao_image;
    }

    public String getShoptype() {
        return shoptype;
    }

    public String getShopname() {
        return shopname;
    }

    public String getShopid() {
        return shopid;
    }

    public String getCouponmoney() {
        return couponmoney;
    }

    public String getCouponurl() {
        return couponurl;
    }

    public int getTkrates() {
        return tkrates;
    }

    public long getVideoid() {
        return videoid;
    }

    public int getFqcat() {
        return fqcat;
    }
}
