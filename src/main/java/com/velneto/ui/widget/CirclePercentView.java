/*
 * Draws a ring for a percentage. setPercent clamps and stores the value and asks for a redraw, and
 * onDraw paints the full grey track, then the blue arc for the stored percent.
 */
package com.velneto.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 百分比圆环: a grey ring with the percent (0-100) drawn over it in blue, clockwise from the top.
 */
public class CirclePercentView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int percent;

    public CirclePercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setPercent(int percent) {
        // Clamped to 0..100: 150 becomes 100 and -5 becomes 0.
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        // Insetting by half the stroke keeps the stroke inside the view. A 200px view gets a 20px
        // stroke on an oval from 10 to 190.
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setColor(Color.parseColor("#e5e5e5"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#4e9dfe"));
        // -90 degrees is the top; 25 percent sweeps 90 degrees to the right side.
        canvas.drawArc(oval, -90, percent * 360 / 100f, false, paint);
    }
}
