/*
 * Mutable record of one coin entry: a name and an int coin amount, both with getters and setters
 * and no checks on either value.
 */
package com.cyvera.task.bean;

/**
 * One coin record of the task centre's short list: what it was for and the coins.
 */
public class CoinsDetailBean {
    private String name;
    private int coins;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }
}
