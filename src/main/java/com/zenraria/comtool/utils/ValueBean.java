/*
 * Holds two string settings cached on disk under the key "common_a". update writes a whole bean
 * there and create reads it back. When the stored splash image is null or empty, create
 * substitutes the default splash image URL.
 */
package com.zenraria.comtool.utils;

import android.text.TextUtils;

import com.zenraria.common.diskcache.DiskCache;

import config.ApiUrls;

public class ValueBean {

    private String is_force_auth;
    private String splash_image;

    public static ValueBean create() {
        ValueBean bean = DiskCache.getInstance().get("common_a", ValueBean.class);
        if (TextUtils.isEmpty(bean.splash_image)) {
            bean.splash_image = ApiUrls.DEFAULT_SPLASH_IMAGE;
        }
        return bean;
    }

    public static void update(ValueBean data) {
        DiskCache.getInstance().put("common_a", data);
    }

    public String getIs_force_auth() {
        return is_force_auth;
    }

    public void setIs_force_auth(String is_force_auth) {
        this.is_force_auth = is_force_auth;
    }

    public String getSplash_image() {
        return splash_image;
    }

    public void setSplash_image(String splash_image) {
        this.splash_image = splash_image;
    }
}
