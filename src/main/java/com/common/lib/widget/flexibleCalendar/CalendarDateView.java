package com.common.lib.widget.flexibleCalendar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;
import java.util.Date;

/**
 * 月历翻页: one page a month. Page 0 is the month of today; pages count from there (-1 the month
 * before), and a page change reports the first day of the month shown and its page.
 */
public class CalendarDateView extends ViewPager {

    public interface OnPageChangeListener {
        void onCurSelectPage(Date ymData, int position);
    }

    /** The pager's item of page 0: about a hundred years either way. */
    private static final int CENTER = 1200;

    private CaledarAdapter adapter;
    private CalendarView.OnItemClickListener onItemClickListener;
    private OnPageChangeListener pageChangeListener;

    public CalendarDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return CENTER * 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int item) {
                Calendar month = month(item - CENTER);
                CalendarView view = new CalendarView(getContext(), month.get(Calendar.YEAR),
                        month.get(Calendar.MONTH) + 1);
                view.setOnItemClickListener(onItemClickListener);
                view.setAdapter(adapter);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int item, Object object) {
                container.removeView((View) object);
            }
        });
        setCurrentItem(CENTER, false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int item) {
                if (pageChangeListener != null) {
                    pageChangeListener.onCurSelectPage(month(item - CENTER).getTime(), item - CENTER);
                }
            }
        });
    }

    /** The first day of the month page months away from today's. */
    private static Calendar month(int page) {
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 0);
        month.set(Calendar.MINUTE, 0);
        month.set(Calendar.SECOND, 0);
        month.set(Calendar.MILLISECOND, 0);
        month.add(Calendar.MONTH, page);
        return month;
    }

    public void setAdapter(CaledarAdapter adapter) {
        this.adapter = adapter;
        for (int i = 0; i < getChildCount(); i++) {
            ((CalendarView) getChildAt(i)).setAdapter(adapter);
        }
    }

    public void setOnItemClickListener(CalendarView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        for (int i = 0; i < getChildCount(); i++) {
            ((CalendarView) getChildAt(i)).setOnItemClickListener(onItemClickListener);
        }
    }

    public void setPageChangeListener(OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /** 重绘日历: the screen's data changed; every month page built so far (page among them) draws again. */
    public void refreshCalendarView(int page) {
        for (int i = 0; i < getChildCount(); i++) {
            ((CalendarView) getChildAt(i)).refresh();
        }
    }

    public void preMonth() {
        setCurrentItem(getCurrentItem() - 1);
    }

    public void nexMonth() {
        setCurrentItem(getCurrentItem() + 1);
    }

    /** As high as a month page: a pager does not measure its pages by itself. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec); // the pager builds its first pages as it measures
        }
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
