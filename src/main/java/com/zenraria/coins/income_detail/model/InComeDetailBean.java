/*
 * A read-only withdrawal row with no setters. amount is text while k is a double, so amount must
 * be parsed before any arithmetic with k. A pending row can have a null order_id as well as an
 * empty one.
 */
package com.zenraria.coins.income_detail.model;

/**
 * One withdrawal: its payout serial number (empty while under review), the amount in yuan, when,
 * and the rate K it was made at.
 */
public class InComeDetailBean {
    private String order_id;
    private String amount;
    private String time;
    private double k;

    public String getOrder_id() {
        return order_id;
    }

    public String getAmount() {
        return amount;
    }

    public String getTime() {
        return time;
    }

    public double getK() {
        return k;
    }
}
