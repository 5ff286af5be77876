/*
 * Builds a one-week calendar strip in code. A header row puts back and forward arrows around the
 * month label, a second row names the weekdays from Monday, and a third row holds the day cells
 * that populate rebuilds. Week and selection state live in the CalendarManager passed to init. The
 * arrows move its week and redraw without changing the selection. Tapping a day goes through
 * select, which updates the manager, redraws and notifies the listener.
 */
package com.velneto.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.ui.widget.WeekCalendarView.manager.CalendarManager;
import com.velneto.ui.widget.WeekCalendarView.manager.Week;

import org.joda.time.LocalDate;

/**
 * 周日历: the month, arrows to the week before and after, and the seven days of the manager's
 * week. Tapping a day selects it and tells the listener; init() selects the manager's day.
 */
public class CollapseCalendarView extends LinearLayout {

    public interface OnDateSelect {
        void onDateSelected(LocalDate date);
    }

    private static final String[] WEEK_NAMES = {"一", "二", "三", "四", "五", "六", "日"};

    private CalendarManager mManager;
    private OnDateSelect mListener;
    private final TextView mMonth;
    private final LinearLayout mDays;

    public CollapseCalendarView(Context context) {
        this(context, null);
    }

    public CollapseCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = row();
        header.addView(cell("<", new OnClickListener() {
            @Override
            public void onClick(View v) {
                // prev() reports whether the week moved, and the strip is redrawn only then.
                // Before init the arrows do nothing.
                if (mManager != null && mManager.getWeek().prev()) populate();
            }
        }));
        // Month label cell, with no click handler.
        mMonth = cell("", null);
        header.addView(mMonth);
        header.addView(cell(">", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mManager != null && mManager.getWeek().next()) populate();
            }
        }));
        addView(header);
        LinearLayout names = row();
        for (String name : WEEK_NAMES) {
            names.addView(cell(name, null));
        }
        addView(names);
        // The day row starts empty until populate fills it.
        mDays = row();
        addView(mDays);
    }

    public void setDateSelectListener(OnDateSelect listener) {
        mListener = listener;
    }

    /** Shows the manager's week and selects its day; null empties the strip. */
    public void init(CalendarManager manager) {
        // Clearing first means a null manager leaves an empty strip and label.
        mManager = manager;
        mDays.removeAllViews();
        mMonth.setText("");
        if (manager != null) {
            // Selecting the manager's own day redraws and also fires the listener once.
            select(manager.getSelectedDay());
        }
    }

    private void select(LocalDate date) {
        mManager.selectDay(date);
        populate();
        if (mListener != null) {
            mListener.onDateSelected(date);
        }
    }

    private void populate() {
        Week week = mManager.getWeek();
        mDays.removeAllViews();
        // The label comes from the week's first day, so a week spanning two months shows the
        // earlier one.
        mMonth.setText(week.getmDates().get(0).toString("yyyy年M月"));
        for (final LocalDate date : week.getmDates()) {
            TextView day = cell(String.valueOf(date.getDayOfMonth()), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(date);
                }
            });
            // The selected style is checked first, so a selected today gets the filled background
            // rather than coloured text.
            if (date.equals(mManager.getSelectedDay())) {
                day.setBackgroundColor(getResources().getColor(R.color.theme_color));
                day.setTextColor(Color.WHITE);
            } else if (date.equals(week.getToday())) {
                day.setTextColor(getResources().getColor(R.color.theme_color));
            }
            mDays.addView(day);
        }
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private TextView cell(String text, OnClickListener listener) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        // The 12 is in pixels, not dp.
        cell.setPadding(0, 12, 0, 12);
        cell.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
        // Width 0 with weight 1 gives each cell an equal share: seven per day row, three in the
        // header.
        cell.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        if (listener != null) {
            cell.setOnClickListener(listener);
        }
        return cell;
    }
}
