package com.velneto.ui.widget.WeekCalendarView.manager;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * 一周: the seven days, Monday first, of the week that holds a date. prev() and next() move it a
 * week at a time, as far as the first and last allowed dates.
 */
public class Week {

    private final LocalDate mToday;
    private final LocalDate mMinDate;
    private final LocalDate mMaxDate;
    private LocalDate mMonday;
    private final List<LocalDate> mDates = new ArrayList<>();

    public Week(LocalDate date, LocalDate today, LocalDate minDate, LocalDate maxDate) {
        mToday = today;
        mMinDate = minDate;
        mMaxDate = maxDate;
        setMonday(date.withDayOfWeek(DateTimeConstants.MONDAY));
    }

    private void setMonday(LocalDate monday) {
        mMonday = monday;
        mDates.clear();
        for (int i = 0; i < 7; i++) {
            mDates.add(monday.plusDays(i));
        }
    }

    /** 本周七天, Monday to Sunday. */
    public List<LocalDate> getmDates() {
        return new ArrayList<>(mDates);
    }

    public LocalDate getToday() {
        return mToday;
    }

    /** 上一周; false when the week before ends before the first allowed date. */
    public boolean prev() {
        if (mMinDate != null && mMonday.minusDays(1).isBefore(mMinDate)) {
            return false;
        }
        setMonday(mMonday.minusWeeks(1));
        return true;
    }

    /** 下一周; false when the week after starts after the last allowed date. */
    public boolean next() {
        if (mMaxDate != null && mMonday.plusWeeks(1).isAfter(mMaxDate)) {
            return false;
        }
        setMonday(mMonday.plusWeeks(1));
        return true;
    }
}
