package com.velneto.ui.widget.WeekCalendarView.manager;

import org.joda.time.LocalDate;

/**
 * The state behind CollapseCalendarView: the selected day and the week shown.
 */
public class CalendarManager {

    /** 显示方式: the week strip. */
    public enum State {
        WEEK
    }

    private LocalDate mSelected;
    private final Week mWeek;

    public CalendarManager(LocalDate selected, State state, LocalDate minDate, LocalDate maxDate) {
        mSelected = selected;
        mWeek = new Week(selected, LocalDate.now(), minDate, maxDate);
    }

    public LocalDate getSelectedDay() {
        return mSelected;
    }

    public void selectDay(LocalDate date) {
        mSelected = date;
    }

    public Week getWeek() {
        return mWeek;
    }
}
