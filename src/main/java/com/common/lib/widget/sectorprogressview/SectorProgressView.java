/*
 * Draws a translucent white disc and, over it, a solid white wedge running clockwise from straight
 * up and covering the set share of the circle. setPercent clamps the value and asks for a redraw,
 * and onDraw then sizes the circle to fit the padded area.
 */
package com.common.lib.widget.sectorprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扇形进度: a circle filled clockwise from the top as far as the percent.
 */
public class SectorProgressView extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Kept within 0–100 by setPercent; it starts at 0, so only the backdrop shows.
     */
    private int percent;

    public SectorProgressView(Context context) {
        this(context, null);
    }

    public SectorProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(0x66FFFFFF);
        fgPaint.setColor(Color.WHITE);
    }

    public void setPercent(int percent) {
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The diameter is the shorter side of the padded content area, and left and top centre the
        // circle in that area: a 200×100 content area gives a circle of 100 placed 50 in from the
        // left.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        oval.set(left, top, left + size, top + size);
        canvas.drawOval(oval, bgPaint);
        // Start angle -90 points straight up, and the sweep is 360 × percent / 100, so 25 gives a
        // 90° quarter.
        canvas.drawArc(oval, -90, 360f * percent / 100, true, fgPaint);
    }
}
