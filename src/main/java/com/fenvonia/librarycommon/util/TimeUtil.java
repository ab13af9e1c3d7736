/*
 * Formats epoch-millisecond timestamps with four shared date patterns and turns durations into
 * Chinese hour, minute and second text or a zero-padded clock string. The duration methods share
 * one loop. For each unit from largest down, it divides out whole units, keeps the remainder and
 * appends the count with its label.
 */
package com.fenvonia.librarycommon.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
    /**
     * No time zone or locale is given, so the patterns use the device defaults.
     */
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd");

    public static final SimpleDateFormat DATE_FORMAT_M = new SimpleDateFormat("yy-MM-dd HH:mm");

    public static final SimpleDateFormat DATE_FORMAT_MONTH = new SimpleDateFormat("MM-dd");

    private TimeUtil() {
        throw new AssertionError();
    }

    public static String getTime(long time, SimpleDateFormat format) {
        return format.format(new Date(time));
    }

    public static String getMonthTime(long time) {
        return getTime(time, DATE_FORMAT_MONTH);
    }

    public static String getTime(long time) {
        return getTime(time, DEFAULT_DATE_FORMAT);
    }

    public static String getShortTime(long time) {
        return getTime(time, DATE_FORMAT_DATE);
    }

    public static String getMediumTime(long time) {
        return getTime(time, DATE_FORMAT_M);
    }

    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }


    /**
     * Example: 125 minutes gives "2小时5分钟". A unit whose count is zero is omitted, and zero or
     * negative input falls back to "0分钟".
     */
    public static String minute2FitTimeSpan(long minute) {
        String[] units = {"小时", "分钟"};
        StringBuilder sb = new StringBuilder();
        int[] timeInter = {60, 1};
        for (int i = 0; i < units.length; i++) {
            if (minute >= timeInter[i]) {
                long tmp = minute / timeInter[i];
                minute = minute - tmp * timeInter[i];
                sb.append(tmp + units[i]);
            }
        }
        return "".equals(sb.toString()) ? "0分钟" : sb.toString();
    }
    /**
     * Leftover seconds under a minute are dropped: 3725 gives "1小时2分钟", and anything below 60
     * returns "0分钟".
     */
    public static String second2FitTimeSpan(long second) {
        String[] units = {"小时", "分钟"};
        StringBuilder sb = new StringBuilder();
        int[] timeInter = {3600, 60};
        for (int i = 0; i < units.length; i++) {
            if (second >= timeInter[i]) {
                long tmp = second / timeInter[i];
                second = second - tmp * timeInter[i];
                sb.append(tmp + units[i]);
            }
        }
        return "".equals(sb.toString()) ? "0分钟" : sb.toString();
    }

    /**
     * Keeps the seconds as well, so 3725 becomes "1小时2分钟5秒". Zero or negative input gives "0秒".
     */
    public static String timeText(long second) {
        String[] units = {"小时", "分钟", "秒"};
        StringBuilder sb = new StringBuilder();
        int[] timeInter = {3600, 60, 1};
        for (int i = 0; i < units.length; i++) {
            if (second >= timeInter[i]) {
                long tmp = second / timeInter[i];
                second = second - tmp * timeInter[i];
                sb.append(tmp + units[i]);
            }
        }
        return "".equals(sb.toString()) ? "0秒" : sb.toString();
    }
    /**
     * Always emits three fields of at least two digits, filling skipped units with "00". For
     * example, 65 gives "00:01:05", zero or negative input gives "00:00:00", and hours above 99
     * print all their digits.
     */
    public static String clockText(long second) {
        String[] units = {":", ":",""};
        StringBuilder sb = new StringBuilder();
        int[] timeInter = {3600, 60, 1};
        for (int i = 0; i < units.length; i++) {
            if (second >= timeInter[i]) {
                long tmp = second / timeInter[i];
                second = second - tmp * timeInter[i];
                sb.append(tmp <= 9 ? "0" + tmp : tmp + "");
                sb.append(units[i]);
            } else {
                // The last field has no trailing colon, so its placeholder is plain "00".
                if (i == 2) {
                    sb.append("00");
                    continue;
                }
                sb.append("00:");
            }

        }
        return sb.toString();
    }
}
