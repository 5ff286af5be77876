/*
 * Banner that fills itself with a ViewPager showing a list of views. build sets the adapter and,
 * with autoPlay, starts a self-reposting Runnable that moves to the next page every four seconds.
 * onDetachedFromWindow and every later build cancel that Runnable first.
 */
package com.common.lib.widget.advview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * 轮播图: pages of views; with autoPlay it turns to the next page every few seconds.
 */
public class ScrollAdvView extends FrameLayout {

    private static final long INTERVAL = 4000;

    private final ViewPager mPager;
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            // Reads the count on each tick, so it follows whichever adapter build set most
            // recently.
            int count = mPager.getAdapter() == null ? 0 : mPager.getAdapter().getCount();
            if (count > 1) {
                // Wraps around: with 3 pages, page 2 goes to page 0.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % count);
            }
            // Reposts even with one page or none, so the loop keeps running until it is removed.
            postDelayed(this, INTERVAL);
        }
    };

    public ScrollAdvView(Context context) {
        this(context, null);
    }

    public ScrollAdvView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the pages; the titles, when given, become the pages' descriptions. */
    public void build(final List<View> views, List<String> titles, boolean autoPlay) {
        if (titles != null) {
            // Stops at the shorter list, so extra titles or views are simply left unpaired.
            for (int i = 0; i < views.size() && i < titles.size(); i++) {
                views.get(i).setContentDescription(titles.get(i));
            }
        }
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The caller's view is added directly, so each view must not already have a
                // parent.
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Cancels any loop from an earlier build, so two builds never turn pages twice as fast.
        removeCallbacks(mNext);
        if (autoPlay) {
            postDelayed(mNext, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
