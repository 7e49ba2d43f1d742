/*
 * Holds one product's detail fields as a Serializable bean, so it can be put into an Intent or
 * Bundle. Apart from plain accessors, three getters substitute values: the sales text falls back
 * on or pads the numeric sales count, the short title falls back on the full title, and an empty
 * coupon amount reads as "0".
 */
package com.cyvera.store.bean.domain;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class GoodDetailBean implements Serializable {

    private int cid;

    private String couponmoney;

    private String couponurl;

    private List<String> images;

    private String itemdesc;

    private double itemendprice;

    private String itemid;

    private double itemprice;

    /**
     * itemsale is the numeric count, used only when itemsale2 is empty; itemsale2 holds the sales
     * figure as text.
     */
    private int itemsale;
    private String itemsale2;

    private String itemshorttitle;
    private String itemtitle;

    private String shopicon;

    private long shopid;

    private String shopname;

    private String shoptype;

    private String taobaoDescUrl;

    private double tkrates;

    private long videoid;

    /**
     * Derives the sales text. With itemsale2 null or empty it returns itemsale / 12 + 50 using
     * integer division, so 240 gives "70" and 0 gives "50". Otherwise itemsale2 must parse as an
     * int, or Integer.parseInt throws NumberFormatException.
     */
    public String getItemsale2() {
        if (TextUtils.isEmpty(itemsale2)) {
            return String.valueOf(itemsale / 12 + 50);
        }
        int sell = Integer.parseInt(itemsale2);
        // Parsed values below 100 are raised by 50, so "30" becomes "80". Values of 100 and above
        // return the stored string itself, so "0100" stays "0100".
        if (sell < 100) {
            sell = sell + 50;
            return String.valueOf(sell);
        }
        return itemsale2;
    }

    /**
     * Falls back on itemtitle when the short title is null or empty; the result is still null if
     * both are unset.
     */
    public String getItemshorttitle() {
        if (TextUtils.isEmpty(itemshorttitle)) {
            return itemtitle;
        }
        return itemshorttitle;
    }

    public int getCid() {
        return cid;
    }

    /**
     * A null or empty coupon amount reads as "0", so callers always get non-empty text; any other
     * value is returned as stored.
     */
    public String getCouponmoney() {
        return TextUtils.isEmpty(couponmoney) ? "0" : couponmoney;
    }

    public String getCouponurl() {
        return couponurl;
    }

    public List<String> getImages() {
        return images;
    }

    public String getItemdesc() {
        return itemdesc;
    }

    public double getItemendprice() {
        return itemendprice;
    }

    public String getItemid() {
        return itemid;
    }

    public double getItemprice() {
        return itemprice;
    }

    public int getItemsale() {
        return itemsale;
    }

    public String getItemtitle() {
        return itemtitle;
    }

    public String getShopicon() {
        return shopicon;
    }

    public long getShopid() {
        return shopid;
    }

    public String getShopname() {
        return shopname;
    }

    public String getShoptype() {
        return shoptype;
    }

    public String getTaobaoDescUrl() {
        return taobaoDescUrl;
    }

    public double getTkrates() {
        return tkrates;
    }

    public long getVideoid() {
        return videoid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setCouponmoney(String couponmoney) {
        this.couponmoney = couponmoney;
    }

    public void setCouponurl(String couponurl) {
        this.couponurl = couponurl;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setItemdesc(String itemdesc) {
        this.itemdesc = itemdesc;
    }

    public void setItemendprice(double itemendprice) {
        this.itemendprice = itemendprice;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public void setItemprice(double itemprice) {
        this.itemprice = itemprice;
    }

    public void setItemsale(int itemsale) {
        this.itemsale = itemsale;
    }

    public void setItemsale2(String itemsale2) {
        this.itemsale2 = itemsale2;
    }

    public void setItemshorttitle(String itemshorttitle) {
        this.itemshorttitle = itemshorttitle;
    }

    public void setItemtitle(String itemtitle) {
        this.itemtitle = itemtitle;
    }

    public void setShopicon(String shopicon) {
        this.shopicon = shopicon;
    }

    public void setShopid(long shopid) {
        this.shopid = shopid;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public void setShoptype(String shoptype) {
        this.shoptype = shoptype;
    }

    public void setTaobaoDescUrl(String taobaoDescUrl) {
        this.taobaoDescUrl = taobaoDescUrl;
    }

    public void setTkrates(double tkrates) {
        this.tkrates = tkrates;
    }

    public void setVideoid(long videoid) {
        this.videoid = videoid;
    }
}
