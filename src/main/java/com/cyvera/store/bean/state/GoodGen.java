/*
 * Immutable, Serializable view model for one goods row, built through the constructor with every
 * display value already a string except shopType. Only id can change afterwards, through setId, so
 * a list can attach the record id it needs for removal. getImages derives the gallery from images
 * or falls back to pic. getShopType and getStoreType return the same field.
 */
package com.cyvera.store.bean.state;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * A goods as the lists show it, whichever source it came from (search, collection records).
 */
public class GoodGen implements Serializable {
    private final String coupon;
    private final String discount;
    private final String finalPrice;
    private final String itemId;
    private final String pic;
    private final String price;
    private final String sales;
    private final String sales2;
    private final String title;
    private final String shortTitle;
    private final String shopName;
    /**
     * 0 淘宝, 1 天猫, 2 京东, 3 京东自营, 4 拼多多, other 抖音.
     */
    private final int shopType;
    private final String images;
    private final String commission;
    private final String rate;
    /**
     * "-1" when there is no video.
     */
    private final String videoUrl;
    private final String clickUrl;
    /**
     * The collection record's id, for removing it.
     */
    private String id;

    /**
     * Argument order matters: there are seventeen values, sixteen of them strings, so swapping two
     * neighbours such as price and finalPrice still compiles.
     */
    public GoodGen(String coupon, String discount, String finalPrice, String itemId, String pic, String price,
                   String sales, String sales2, String title, String shortTitle, String shopName, int shopType,
                   String images, String commission, String rate, String videoUrl, String clickUrl) {
        this.coupon = coupon;
        this.discount = discount;
        this.finalPrice = finalPrice;
        this.itemId = itemId;
        this.pic = pic;
        this.price = price;
        this.sales = sales;
        this.sales2 = sales2;
        this.title = title;
        this.shortTitle = shortTitle;
        this.shopName = shopName;
        this.shopType = shopType;
        this.images = images;
        this.commission = commission;
        this.rate = rate;
        this.videoUrl = videoUrl;
        this.clickUrl = clickUrl;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getDiscount() {
        return discount;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public String getItemId() {
        return itemId;
    }

    public String getPrice() {
        return price;
    }

    public String getSales() {
        return sales;
    }

    public String getTitle() {
        return title;
    }

    public int getShopType() {
        return shopType;
    }

    /**
     * Same value as getShopType under a second name; the codes are those in the shopType comment.
     */
    public int getStoreType() {
        return shopType;
    }

    /**
     * The comma-separated image list; the goods picture when there is none.
     */
    public List<String> getImages() {
        // For example, images "a.jpg,b.jpg" gives [a.jpg, b.jpg], and an empty images with pic
        // "p.jpg" gives [p.jpg]. Arrays.asList returns a fixed-size list backed by the split
        // array, so add and remove throw. split also drops trailing empty parts, so "a.jpg," gives
        // [a.jpg].
        return Arrays.asList((images == null || images.isEmpty() ? pic : images).split(","));
    }

    public String getCommission() {
        return commission;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
