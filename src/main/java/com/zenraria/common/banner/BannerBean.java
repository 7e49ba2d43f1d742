/*
 * Holds the image URL the banner adapter loads for a page.
 */
package com.zenraria.common.banner;

public class BannerBean {
    public String bannerImage;

    public String getBannerImage() {
        return bannerImage;
    }
}
