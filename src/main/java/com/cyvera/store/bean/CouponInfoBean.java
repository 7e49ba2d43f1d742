/*
 * Read-only wrapper around a single coupon_click_url string, returned as stored.
 */
package com.cyvera.store.bean;

/**
 * A goods' coupon: the link that takes it.
 */
public class CouponInfoBean {
    private String coupon_click_url;

    public String getCoupon_click_url() {
        return coupon_click_url;
    }
}
