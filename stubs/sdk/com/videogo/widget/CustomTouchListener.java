/*
 * Stand-in for the EZviz open SDK (com.videogo), the camera cloud's player SDK, which no registry
 * serves: the player surface's touch listener. The stand-in knows a tap (onSingleClick); it does
 * not zoom or drag.
 */
package com.videogo.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class CustomTouchListener implements View.OnTouchListener {

    private float downX;
    private float downY;

    public abstract boolean canZoom(float scale);

    public abstract boolean canDrag(int direction);

    public abstract void onSingleClick();

    public abstract void onDoubleClick(MotionEvent e);

    public abstract void onZoom(float scale);

    public abstract void onDrag(int direction, float distance, float rate);

    public abstract void onEnd(int mode);

    public abstract void onZoomChange(float scale, CustomRect oRect, CustomRect curRect);

    /** The largest zoom and the picture's bounds; the stand-in does not zoom. */
    public void setSacaleRect(float maxScale, int left, int top, int right, int bottom) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
                onSingleClick();
            }
        }
        return true;
    }
}
