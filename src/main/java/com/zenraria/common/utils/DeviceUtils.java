/*
 * Reports NetworkUtils' view of an active network connection, not whether any server answers.
 */
package com.zenraria.common.utils;

import com.blankj.utilcode.util.NetworkUtils;

public class DeviceUtils {

    public static boolean isNetworkConnected() {
        return NetworkUtils.isConnected();
    }
}
