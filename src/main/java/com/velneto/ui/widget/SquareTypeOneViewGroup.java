/*
 * Runs the same wrapping walk over the children twice: onMeasure adds up row heights to size the
 * group, and onLayout repeats it to place each child. Both loops must keep the same wrap rule. One
 * spacing value separates tags and rows, and setting it asks for a new layout.
 */
package com.velneto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 标签流式布局: the children (name tags) left to right, wrapping to a new row when one is full; the
 * margin (in pixels) stands between two tags and between two rows.
 */
public class SquareTypeOneViewGroup extends ViewGroup {

    private float marginRight;

    public SquareTypeOneViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMarginRight(float marginRight) {
        this.marginRight = marginRight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // A row breaks only when it already holds a child, so a tag wider than the row sits
            // alone. Example: width 300, spacing 10, tags 120 wide: x goes 0, 130, 260; the third
            // tag needs 380 > 300 and wraps.
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += rowHeight + (int) marginRight;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + (int) marginRight;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only the right padding is taken off because x starts at the left padding, which matches
        // the inner width used in onMeasure.
        int width = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > width) {
                x = getPaddingLeft();
                y += rowHeight + (int) marginRight;
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + (int) marginRight;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
