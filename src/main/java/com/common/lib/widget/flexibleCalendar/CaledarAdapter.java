package com.common.lib.widget.flexibleCalendar;

import android.view.View;
import android.view.ViewGroup;

/**
 * 日历格子的视图: the screen draws each day; convertView is the cell's view from the last draw, or
 * null the first time.
 */
public interface CaledarAdapter {
    View getView(View convertView, ViewGroup parentView, CalendarBean bean);
}
