/*
 * Re-exports ApiConfig.COUPON_URL under the name sou_quan_coupon.
 */
package api;

import config.ApiConfig;

/**
 * The goods dialog's coupon address.
 */
public class URL {
    public static final String sou_quan_coupon = ApiConfig.COUPON_URL;
}
