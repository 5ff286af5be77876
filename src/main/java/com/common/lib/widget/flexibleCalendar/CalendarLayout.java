package com.common.lib.widget.flexibleCalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 日历和列表: a column of the month calendar and the list below it. Dragging up folds the month
 * away to leave the list the room; dragging down while the list is at its top (setInTop) opens it
 * again.
 */
public class CalendarLayout extends LinearLayout {

    private boolean inTop = true;
    private float downY;
    private final int touchSlop;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The list below tells whether it shows its first row at the top. */
    public void setInTop(boolean inTop) {
        this.inTop = inTop;
    }

    private View calendar() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CalendarDateView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View calendar = calendar();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && calendar != null) {
            float dy = ev.getY() - downY;
            if (dy < -touchSlop && calendar.getVisibility() == VISIBLE) {
                calendar.setVisibility(GONE);
                return true;
            }
            if (dy > touchSlop && inTop && calendar.getVisibility() != VISIBLE) {
                calendar.setVisibility(VISIBLE);
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
