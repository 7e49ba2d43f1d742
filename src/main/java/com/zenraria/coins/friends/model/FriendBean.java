/*
 * A read-only carrier with no setters or constructor, so its fields are filled reflectively, for
 * example by a JSON parser; any field that is absent stays null.
 */
package com.zenraria.coins.friends.model;

/**
 * What the invite screen shares: the poster images (comma-separated), the invite code and link.
 */
public class FriendBean {
    private String share_images;
    private String code;
    private String share_url;

    public String getShare_images() {
        return share_images;
    }

    public String getCode() {
        return code;
    }

    public String getShare_url() {
        return share_url;
    }
}
