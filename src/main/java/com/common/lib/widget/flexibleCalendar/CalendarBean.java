package com.common.lib.widget.flexibleCalendar;

import java.util.Date;

/**
 * 日历格子: one day of a month page. moth is 1-based; mothFlag is 0 for a day of the page's month,
 * -1 for a day of the month before and 1 for a day of the month after.
 */
public class CalendarBean {
    public int year;
    public int moth;
    public int day;
    public int mothFlag;
    /** The day at 00:00. */
    public Date data;

    public CalendarBean(int year, int moth, int day, int mothFlag, Date data) {
        this.year = year;
        this.moth = moth;
        this.day = day;
        this.mothFlag = mothFlag;
        this.data = data;
    }
}
