/*
 * A read-only admin row with no setters. amount is an int, k a double and coins a long, so
 * arithmetic that mixes them widens to double. Because an absent field stays null, the pending
 * test has to treat a null order_id like an empty one.
 */
package com.zenraria.manage.withdraw;

/**
 * One withdrawal request. An empty order_id means it is not completed yet.
 */
public class WithDrawManageBean {
    private long id;
    private long user_id;
    /**
     * The Alipay account.
     */
    private String name;
    private String nick;
    private String order_id;
    private String time;
    private int amount;
    private double k;
    private long coins;

    public long getId() {
        return id;
    }

    public long getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getNick() {
        return nick;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getTime() {
        return time;
    }

    public int getAmount() {
        return amount;
    }

    public double getK() {
        return k;
    }

    public long getCoins() {
        return coins;
    }
}
