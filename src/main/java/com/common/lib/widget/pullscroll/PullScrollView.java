/*
 * Extends a scroll view so that a drag begun while scrolled to the very top slides a header view
 * down by half the finger's travel. On release the header snaps back, and a downward travel of
 * more than 150 pixels calls the turn listener. The header and listener are set separately; while
 * either is null, that part is skipped.
 */
package com.common.lib.widget.pullscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 下拉换图: at the top, pulling down stretches the header; pulled far enough and let go, it
 * tells the listener to turn to the next header.
 */
public class PullScrollView extends ScrollView {

    private static final float TURN_DISTANCE = 150;

    private View mHeader;
    private OnTurnListener mOnTurnListener;
    /**
     * Raw y of the touch-down, or -1 when the gesture did not start at the top, so it neither
     * stretches nor turns.
     */
    private float mDownY = -1;

    public PullScrollView(Context context) {
        super(context);
    }

    public PullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeader(View header) {
        mHeader = header;
    }

    public void setOnTurnListener(OnTurnListener listener) {
        mOnTurnListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch-down at scroll offset zero arms the pull.
                mDownY = getScrollY() == 0 ? ev.getRawY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDownY >= 0 && mHeader != null) {
                    // Halving makes the header lag the finger, and an upward drag clamps to 0: 100
                    // px down moves the header 50 px.
                    float pull = Math.max(0, ev.getRawY() - mDownY) / 2;
                    mHeader.setTranslationY(pull);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mHeader != null) {
                    mHeader.setTranslationY(0);
                }
                // The full travel is tested here, not the halved one: 200 px down moves the header
                // 100 px but passes the 150 limit.
                if (mDownY >= 0 && ev.getRawY() - mDownY > TURN_DISTANCE && mOnTurnListener != null) {
                    mOnTurnListener.onTurn();
                }
                mDownY = -1;
                break;
            default:
                break;
        }
        // The event still reaches the scroll view, so ordinary scrolling goes on.
        return super.onTouchEvent(ev);
    }

    public interface OnTurnListener {
        void onTurn();
    }
}
