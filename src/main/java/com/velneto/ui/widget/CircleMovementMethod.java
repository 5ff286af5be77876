package com.velneto.ui.widget;

import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.BaseMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 评论、点赞里名字的点击: a name (a ClickableSpan) under the finger is shown pressed and clicked on
 * release; a touch elsewhere shows the whole text pressed and is left to the TextView's own click
 * listener, which asks {@link #isPassToTv()}.
 */
public class CircleMovementMethod extends BaseMovementMethod {

    private final int clickedNameColor;
    private final int clickedTextColor;
    private ClickableSpan pressedSpan;
    private BackgroundColorSpan pressedBackground;
    private boolean passToTv = true;

    /**
     * @param clickedNameColor 名字按下时的底色 (a colour resource)
     * @param clickedTextColor 整条按下时的底色 (a colour resource)
     */
    public CircleMovementMethod(int clickedNameColor, int clickedTextColor) {
        this.clickedNameColor = clickedNameColor;
        this.clickedTextColor = clickedTextColor;
    }

    /** True when the last touch was not on a name, so the TextView's click should act. */
    public boolean isPassToTv() {
        return passToTv;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            pressedSpan = spanAt(widget, buffer, event);
            passToTv = pressedSpan == null;
            if (passToTv) {
                widget.setBackgroundColor(widget.getResources().getColor(clickedTextColor));
            } else {
                pressedBackground = new BackgroundColorSpan(widget.getResources().getColor(clickedNameColor));
                buffer.setSpan(pressedBackground, buffer.getSpanStart(pressedSpan),
                        buffer.getSpanEnd(pressedSpan), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            widget.setBackgroundColor(0);
            if (pressedBackground != null) {
                buffer.removeSpan(pressedBackground);
                pressedBackground = null;
            }
            if (action == MotionEvent.ACTION_UP && pressedSpan != null
                    && pressedSpan == spanAt(widget, buffer, event)) {
                pressedSpan.onClick(widget);
            }
            pressedSpan = null;
        }
        return pressedSpan != null;
    }

    private static ClickableSpan spanAt(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
