/*
 * Month grid of 42 cells, six rows of seven days starting on Sunday, laid out with equal column
 * and row sizes. The constructor builds one bean per cell, including spill-over days from the
 * months before and after. refresh asks the adapter for each cell's view and attaches click
 * handling. onMeasure and onLayout then centre each cell in its slot.
 */
package com.common.lib.widget.flexibleCalendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 一个月的日历: six weeks of seven days (Sunday first) around the given month, each cell drawn by
 * the adapter.
 */
public class CalendarView extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(View view, int postion, CalendarBean bean);
    }

    private final List<CalendarBean> beans = new ArrayList<>();
    private CaledarAdapter adapter;
    private OnItemClickListener onItemClickListener;

    public CalendarView(Context context, int year, int month) {
        super(context);
        Calendar day = Calendar.getInstance();
        // Clearing first leaves the time at midnight, so every bean's date starts at 00:00.
        day.clear();
        day.set(year, month - 1, 1);
        // Steps back to the Sunday on or before the 1st: if the 1st is a Wednesday (DAY_OF_WEEK
        // 4), it moves back 3 days; if the 1st is a Sunday, the grid starts on the 1st.
        day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
        for (int i = 0; i < 42; i++) {
            int y = day.get(Calendar.YEAR), m = day.get(Calendar.MONTH) + 1;
            // Comparing year*12+month orders months across years: a January page starting in the
            // previous December gets -1 for those days, and days spilling into the next month get
            // 1.
            int flag = y * 12 + m < year * 12 + month ? -1 : y * 12 + m > year * 12 + month ? 1 : 0;
            beans.add(new CalendarBean(y, m, day.get(Calendar.DAY_OF_MONTH), flag, day.getTime()));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    public void setAdapter(CaledarAdapter adapter) {
        this.adapter = adapter;
        // Redraws at once; a null adapter leaves the cells as they are.
        refresh();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** 重绘: asks the adapter again for every cell, handing back the cell's view. */
    public void refresh() {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < beans.size(); i++) {
            final int position = i;
            // Null on the first refresh, so the adapter creates every cell then; later calls pass
            // back the view built last time.
            View old = getChildAt(i);
            View cell = adapter.getView(old, this, beans.get(i));
            // A different view takes over the same index, keeping child i paired with bean i for
            // layout and clicks; the adapter must not return null.
            if (cell != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(cell, i);
            }
            // The listener is set again on each refresh, reading onItemClickListener at click
            // time, so a listener set later is still used.
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position, beans.get(position));
                    }
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // Cells with a fixed size get that exact size; others may use up to a seventh of the
            // width, e.g. 100px of 700, with no height limit.
            child.measure(childSpec(lp.width, width / 7), childSpec(lp.height, 0));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Height is six rows of the tallest cell, regardless of the height spec.
        setMeasuredDimension(width, rowHeight * 6);
    }

    private static int childSpec(int size, int available) {
        if (size >= 0) {
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }
        // With no width known (0), the child may size itself freely.
        return available > 0 ? MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int column = (r - l) / 7, row = (b - t) / 6;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Cell i goes to column i%7 and row i/7, centred in its slot: i = 9 lands in column 2,
            // row 1.
            int left = (i % 7) * column + (column - child.getMeasuredWidth()) / 2;
            int top = (i / 7) * row + (row - child.getMeasuredHeight()) / 2;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
