/*
 * Formats times for display, using the China locale and the device's default time zone. It gives
 * today's date for the refresh stamp and relative labels for posted times.
 */
package com.velneto.ui.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间
 */
public class TimeUtils {

    public static String getTodayDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** 动态时间: how long ago a time given in seconds was. */
    public static String getCommunityTime(long seconds) {
        long now = System.currentTimeMillis() / 1000;
        // Future times give a negative ago and also fall into 刚刚.
        long ago = now - seconds;
        if (ago < 60) {
            return "刚刚";
        }
        if (ago < 3600) {
            // Whole minutes, rounded down: ago 150 gives "2分钟前".
            return ago / 60 + "分钟前";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(seconds * 1000);
        Calendar today = Calendar.getInstance();
        boolean sameYear = then.get(Calendar.YEAR) == today.get(Calendar.YEAR);
        if (sameYear && then.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            // Same calendar day and at least an hour old, e.g. ago 7200 gives "2小时前".
            return ago / 3600 + "小时前";
        }
        // Stepping back one day also handles the new year: on a year's first day, yesterday falls
        // in the previous year, so the year is compared again.
        today.add(Calendar.DAY_OF_YEAR, -1);
        if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(then.getTime());
        }
        return new SimpleDateFormat(sameYear ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm", Locale.CHINA)
                .format(then.getTime());
    }
}
