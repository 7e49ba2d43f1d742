/*
 * Holds one user record as parsed from the user list reply in UserManageActivity, with plain
 * getters and setters. Two getters substitute values instead of returning the field: getChannel
 * and getPhoto. The level field is a boxed Integer but is read back as an int, and it has setters
 * for both int and Integer.
 */
package com.zenraria.manage.user;

import android.text.TextUtils;

public class UserBean {
    private String app;
    private Integer coins_balance;
    private Long id;
    private Integer level;
    private String mobile;
    private String name;
    private String open_id;
    private Integer open_type;
    private String password;
    private String photo;
    private String channel;
    private String recommend_channel;
    private Long recommend_id1;
    private Long recommend_id2;
    private Long relation_id;
    private Integer sex;
    private String time;
    private String userid;
    /**
     * Primitive, so it reads 0 when never set, while the boxed fields read null.
     */
    private int vipStatus;

    /**
     * Its accessors are isSetPassword and setSetPassword.
     */
    private boolean isSetPassword;

    public String getChannel() {
        // Null and empty channel both fall back to the fixed code UN.
        if (TextUtils.isEmpty(channel)) {
            return "UN";
        }
        return channel;
    }

    public String getPhoto() {
        // Only null gets the default portrait; an empty string goes through the rewrite below and
        // comes back empty.
        if (photo == null) {
            // Fixed default portrait address.
            return "https://images.example/image/common/ic_user_portrait.png";
        } else {
            // Every occurrence of the storage host text is replaced with the image host path, so
            // stored photo addresses point at the image host.
            return photo.replace("storage.example", "images.example/image");
        }
    }

    /**
     * Two setLevel overloads exist; an int argument picks this one, an Integer argument picks the
     * boxed one.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public String getApp() {
        return this.app;
    }

    public Integer getCoins_balance() {
        return this.coins_balance;
    }

    public Long getId() {
        return this.id;
    }

    /**
     * Unboxing means a level that was never set throws NullPointerException here.
     */
    public int getLevel() {
        return this.level;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getName() {
        return this.name;
    }

    public String getOpen_id() {
        return this.open_id;
    }

    public Integer getOpen_type() {
        return this.open_type;
    }

    public String getPassword() {
        return this.password;
    }

    public String getRecommend_channel() {
        return this.recommend_channel;
    }

    public Long getRecommend_id1() {
        return this.recommend_id1;
    }

    public Long getRecommend_id2() {
        return this.recommend_id2;
    }

    public Long getRelation_id() {
        return this.relation_id;
    }

    public Integer getSex() {
        return this.sex;
    }

    public String getTime() {
        return this.time;
    }

    public String getUserid() {
        return this.userid;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public boolean isSetPassword() {
        return isSetPassword;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setCoins_balance(Integer coins_balance) {
        this.coins_balance = coins_balance;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public void setOpen_type(Integer open_type) {
        this.open_type = open_type;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setRecommend_channel(String recommend_channel) {
        this.recommend_channel = recommend_channel;
    }

    public void setRecommend_id1(Long recommend_id1) {
        this.recommend_id1 = recommend_id1;
    }

    public void setRecommend_id2(Long recommend_id2) {
        this.recommend_id2 = recommend_id2;
    }

    public void setRelation_id(Long relation_id) {
        this.relation_id = relation_id;
    }

    public void setSetPassword(boolean setPassword) {
        isSetPassword = setPassword;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }
}
