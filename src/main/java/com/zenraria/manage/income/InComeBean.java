/*
 * A read-only daily row; amount is a primitive double, so a day sent without an amount reads 0.0.
 */
package com.zenraria.manage.income;

/**
 * One day's income.
 */
public class InComeBean {
    private String time;
    private double amount;

    public String getTime() {
        return time;
    }

    /**
     * A primitive, so putExtra stores a double that getDoubleExtra reads back.
     */
    public double getAmount() {
        return amount;
    }
}
