/*
 * Provides the logging entry points that the other utilities call. All three have empty bodies, so
 * logging calls produce no output.
 */
package com.zenraria.common.utils;

/**
 * Utilities for logging.
 */
public class LogUtils {

    private static final boolean DEBUG = false;

    private static String callerLocation() {
        StackTraceElement[] ste = new Throwable().getStackTrace();
        return "=======" + ste[2].getFileName() + "(" + ste[2].getLineNumber() + ")";
    }

    public static void logException(Exception e) {
    }

    public static void logDebug(String msg) {
    }

    public static void logInfo(String msg) {
    }
}
