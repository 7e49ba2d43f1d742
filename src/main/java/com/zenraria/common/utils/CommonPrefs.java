/*
 * Stores the user id, auth token, channel and one further long under fixed keys through SpHelper.
 * It also keeps an in-memory user id that takes precedence over the stored one once it holds a
 * positive value.
 */
package com.zenraria.common.utils;

import prefs.SpHelper;

/**
 * 公共模块参数存取
 */
public class CommonPrefs {
    private static final String USER_ID_KEY = "comm_a2";

    private static final String AUTH_TOKEN = "comm_d";

    private static final String SAVED_LONG_KEY = "comm_a";

    private static final String CHANNEL_KEY = "comm_c";

    /**
     * -1 means nothing is cached; any value at or below zero is treated as not cached.
     */
    private static long cachedUserId = -1;

    public static long getUserId() {
        // Once setCachedUserId has stored a positive id, later saveUserId calls do not change what
        // this returns until the cache is set back to zero or below.
        if (isUserIdCached()) {
            return cachedUserId;
        }
        return SpHelper.getLong(USER_ID_KEY, -1);
    }

    public static String getAuthToken() {
        return SpHelper.getString(AUTH_TOKEN, "");
    }

    public static long getSavedLong() {
        return SpHelper.getLong(SAVED_LONG_KEY, -1);
    }

    public static String getChannel() {
        return SpHelper.getString(CHANNEL_KEY, "");
    }

    public static boolean hasUserId() {
        // Both the -1 default and 0 count as no user.
        return getUserId() > 0;
    }

    public static boolean isUserIdCached() {
        return CommonPrefs.cachedUserId > 0;
    }

    public static void saveAuthToken(String token) {
        SpHelper.putString(AUTH_TOKEN, token);
    }

    public static void saveUserId(long userId) {
        SpHelper.putLong(USER_ID_KEY, userId);
    }

    public static void saveChannel(String channel) {
        SpHelper.putString(CHANNEL_KEY, channel);
    }

    public static void setCachedUserId(long userId) {
        CommonPrefs.cachedUserId = userId;
    }
}
