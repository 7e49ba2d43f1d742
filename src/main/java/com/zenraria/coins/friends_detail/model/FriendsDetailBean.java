/*
 * A read-only row with no setters or constructor, filled reflectively; an absent total_coins reads
 * as 0, and an absent name or time reads as null.
 */
package com.zenraria.coins.friends_detail.model;

/**
 * One invited friend: the name, the coins the friend has brought in, and when the friend joined.
 */
public class FriendsDetailBean {
    private String name;
    private int total_coins;
    private String time;

    public String getName() {
        return name;
    }

    public int getTotal_coins() {
        return total_coins;
    }

    public String getTime() {
        return time;
    }
}
