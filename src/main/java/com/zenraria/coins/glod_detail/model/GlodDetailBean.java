/*
 * A read-only record with no setters; an unset coins or balance reads 0, so a zero amount looks
 * the same as a missing one.
 */
package com.zenraria.coins.glod_detail.model;

/**
 * One coin record: what it was for, the coins (negative when spent), when, and the balance after it.
 */
public class GlodDetailBean {
    private String name;
    private int coins;
    private String time;
    private int balance;

    public String getName() {
        return name;
    }

    public int getCoins() {
        return coins;
    }

    public String getTime() {
        return time;
    }

    public int getBalance() {
        return balance;
    }
}
