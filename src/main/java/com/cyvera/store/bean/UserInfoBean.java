/*
 * Read-only profile of the logged-in user: identity strings, coin totals for the day, the month
 * and the balance, unread message count, sign flag, level and friend count. There are no setters,
 * so values change only by replacing the object.
 */
package com.cyvera.store.bean;

/**
 * The logged-in user's profile and coins.
 */
public class UserInfoBean {
    private String relation_id;
    private String code;
    private String name;
    private String photo;
    /**
     * Coin amounts are long, so large totals fit without int overflow.
     */
    private long coinsDay;
    private long coinsMonth;
    private long coinsBalance;
    private int messageCount;
    private boolean sign;
    /**
     * recommend_id1 is a numeric long, unlike the string fields code and relation_id.
     */
    private long recommend_id1;
    private int level;
    private int friends_num;

    public String getRelation_id() {
        return relation_id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public long getCoinsDay() {
        return coinsDay;
    }

    public long getCoinsMonth() {
        return coinsMonth;
    }

    public long getCoinsBalance() {
        return coinsBalance;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public boolean isSign() {
        return sign;
    }

    public long getRecommend_id1() {
        return recommend_id1;
    }

    public int getLevel() {
        return level;
    }

    public int getFriends_num() {
        return friends_num;
    }
}
