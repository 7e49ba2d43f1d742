package com.zenraria.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * 给指定的日期数量，如小时等
     */
    public static Date addDate(Date date, int amount, int field) {
        // field is the Calendar field, e.g. addDate(d, 2, Calendar.HOUR) adds two hours; a
        // negative amount subtracts.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(field, amount);
        return c.getTime();
    }

    /**
     * 按指定格式返回时间
     */
    public static String formatTime(long time, String pattern) {
        // A new SimpleDateFormat is made per call because instances are not thread-safe; default
        // time zone and locale apply.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(new Date(time));
    }


    /**
     * 计算两日期相差天数
     */
    public static int daysBetween(Date date1, Date date2) {
        // The format/parse round trip drops the time of day, so 23:59 and 00:01 on the next day
        // are 1 day apart.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date1 = sdf.parse(sdf.format(date1));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            date2 = sdf.parse(sdf.format(date2));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date1);
        long time1 = c.getTimeInMillis();
        c.setTime(date2);
        long time2 = c.getTimeInMillis();

        // Positive when date2 is later. Rounded, so a midnight gap of 23 or 25 hours across a
        // daylight-saving change still counts as one day.
        long between_days = Math.round((time2 - time1) / (1000d * 3600 * 24));

        return Integer.parseInt(String.valueOf(between_days));
    }

    /**
     * 根据规则把字符串转成data
     *
     * @param timeStr 时间字符串
     * @param rule    规则
     */
    public static Date parseDate(String timeStr, String rule) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(rule);
        try {
            // Returns null when the text does not match the rule.
            return simpleDateFormat.parse(timeStr);
        } catch (ParseException e) {
            LogUtils.logException(e);
            return null;
        }
    }

    /**
     * 根据规则把字符串转成data再转long
     *
     * @param timeStr 时间字符串
     * @param rule    规则
     */
    public static long parseDateToMillis(String timeStr, String rule) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(rule);
        try {
            // Returns 0 on parse failure, which is also the epoch instant, so callers cannot tell
            // the two apart.
            return simpleDateFormat.parse(timeStr).getTime();
        } catch (ParseException e) {
            LogUtils.logException(e);
            return 0;
        }
    }

    /**
     * 返回格式 yyyy年MM月
     */
    public static String formatYearMonth(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月");
        return simpleDateFormat.format(new Date(time));
    }

    /**
     * 返回格式 yyyy-MM-dd
     */
    public static String formatDate(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date(time));
    }

    /**
     * 返回格式 yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateTime(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(new Date(time));
    }
}
