/*
 * A list view with a text header and a text footer, both hidden at first. On touch-up the finger's
 * travel is compared with the touch-down. More than 120 pixels down, begun and ended at the first
 * position, starts a refresh. More than 120 up, begun and ended with the last position shown,
 * starts a load, and tapping the footer loads too. Each start sets a busy flag and calls the
 * listener once, and the caller must call stopRefresh or stopLoadMore before the next. Scroll
 * events are passed on to the listener given to setOnScrollListener.
 */
package com.common.lib.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的列表: pulling down at the top asks for a refresh, pulling up at the end
 * (or tapping the footer) asks for more.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    private static final int PULL_DISTANCE = 120;

    private IXListViewListener mListViewListener;
    private OnScrollListener mScrollListener;
    private final TextView mHeaderView;
    private final TextView mFooterView;
    /**
     * Pull to refresh is on by default; loading stays off until setPullLoadEnable(true), which
     * also shows the footer.
     */
    private boolean mEnablePullRefresh = true;
    private boolean mEnablePullLoad;
    /**
     * Busy flags: while one is set, further refresh or load requests are ignored until the
     * matching stop call clears it.
     */
    private boolean mPullRefreshing;
    private boolean mPullLoading;
    /**
     * -1 when no gesture is being tracked.
     */
    private float mDownY = -1;
    /**
     * Where the list stood at touch-down; the same condition must still hold at touch-up for the
     * action to start.
     */
    private boolean mDownAtTop;
    private boolean mDownAtEnd;
    private String mRefreshTime = "";

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 12 dp turned into pixels for the header and footer padding.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setPadding(0, padding, 0, padding);
        mHeaderView.setVisibility(View.GONE);
        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setPadding(0, padding, 0, padding);
        mFooterView.setText("查看更多");
        mFooterView.setVisibility(View.GONE);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Added with isSelectable false, so they are not treated as selectable items; the footer's
        // own click listener still handles its taps.
        addHeaderView(mHeaderView, null, false);
        addFooterView(mFooterView, null, false);
        // Registers through super because the public setOnScrollListener is overridden to store
        // the caller's listener, which onScroll and onScrollStateChanged forward to.
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        // Turning loading off also clears the busy flag, so loading can start at once after it is
        // turned back on.
        mFooterView.setVisibility(enable ? View.VISIBLE : View.GONE);
        if (!enable) {
            mPullLoading = false;
        }
    }

    public void setRefreshTime(String time) {
        // null becomes empty, so startRefresh can test isEmpty safely.
        mRefreshTime = time == null ? "" : time;
    }

    public void stopRefresh() {
        mPullRefreshing = false;
        // The header is shown only while a refresh is in progress.
        mHeaderView.setVisibility(View.GONE);
    }

    public void stopLoadMore() {
        mPullLoading = false;
        mFooterView.setText("查看更多");
    }

    private void startRefresh() {
        if (mPullRefreshing || !mEnablePullRefresh) {
            return;
        }
        mPullRefreshing = true;
        // With a refresh time of "10:30" the header reads 正在刷新… 上次更新 10:30; with none it shows
        // only 正在刷新….
        mHeaderView.setText(mRefreshTime.isEmpty() ? "正在刷新…" : "正在刷新… 上次更新 " + mRefreshTime);
        mHeaderView.setVisibility(View.VISIBLE);
        if (mListViewListener != null) {
            mListViewListener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (mPullLoading || !mEnablePullLoad) {
            return;
        }
        mPullLoading = true;
        mFooterView.setText("正在加载…");
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getRawY();
                mDownAtTop = getFirstVisiblePosition() == 0;
                // getCount includes the header and footer, so this asks whether the last position,
                // the footer, is among the visible ones.
                mDownAtEnd = getLastVisiblePosition() == getCount() - 1;
                break;
            case MotionEvent.ACTION_UP:
                // Raw y grows downward, so a positive travel over 120 means a pull down and a
                // negative one a pull up.
                if (mDownY >= 0 && mDownAtTop && getFirstVisiblePosition() == 0 && ev.getRawY() - mDownY > PULL_DISTANCE) {
                    startRefresh();
                } else if (mDownY >= 0 && mDownAtEnd && getLastVisiblePosition() == getCount() - 1
                        && mDownY - ev.getRawY() > PULL_DISTANCE) {
                    startLoadMore();
                }
                // Clearing the start ends tracking until the next touch-down.
                mDownY = -1;
                break;
            default:
                break;
        }
        // The event still goes to the list, so scrolling and item taps carry on as usual.
        return super.onTouchEvent(ev);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // Only stores the listener, so the list's own registration made in the constructor stays
        // in place.
        mScrollListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A listener of the extended type also hears onXScrolling with this list, before the usual
        // onScroll.
        if (mScrollListener instanceof OnXScrollListener) {
            ((OnXScrollListener) mScrollListener).onXScrolling(this);
        }
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /** 滚动时另外通知 */
    public interface OnXScrollListener extends OnScrollListener {
        void onXScrolling(View view);
    }

    /** 刷新和加载更多 */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
