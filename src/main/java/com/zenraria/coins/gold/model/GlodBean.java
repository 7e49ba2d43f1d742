/*
 * A read-only snapshot of the coin account with no setters, so it is filled reflectively; coin
 * counts are ints, while money amounts and rates are doubles.
 */
package com.zenraria.coins.gold.model;

/**
 * The user's coins: balance, totals earned and withdrawn (yuan), the coins by source, and the rates
 * K and K2 (yuan per 10000 coins).
 */
public class GlodBean {
    private int coinsBalance;
    private int coinsTotal;
    private double withdrawTotal;
    /**
     * In yuan per 10000 coins, 50000 coins at k 1.5 are worth 50000 / 10000 × 1.5 = 7.5 yuan.
     */
    private double k;
    /**
     * coinsFee, coinsReward and coinsOther are the per-source counts.
     */
    private int coinsFee;
    private int coinsReward;
    private int coinsOther;
    private double k_other;

    public int getCoinsBalance() {
        return coinsBalance;
    }

    public int getCoinsTotal() {
        return coinsTotal;
    }

    public double getWithdrawTotal() {
        return withdrawTotal;
    }

    public double getK() {
        return k;
    }

    public int getCoinsFee() {
        return coinsFee;
    }

    public int getCoinsReward() {
        return coinsReward;
    }

    public int getCoinsOther() {
        return coinsOther;
    }

    public double getK_other() {
        return k_other;
    }
}
