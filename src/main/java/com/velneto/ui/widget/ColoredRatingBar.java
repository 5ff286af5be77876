package com.velneto.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 评分: five stars, filled up to the rating in one of two colours. Unless it is an indicator,
 * tapping a star sets the rating to that star.
 */
public class ColoredRatingBar extends LinearLayout {

    private static final int NUM_STARS = 5;
    /** Filled-star colours, picked by setRating's second argument. */
    private static final int[] COLORS = {Color.parseColor("#ffb400"), Color.parseColor("#fe4e4e")};
    private static final int EMPTY = Color.parseColor("#dddddd");

    private float mRating;
    private int mColor;
    private boolean mIndicator;

    public ColoredRatingBar(Context context) {
        this(context, null);
    }

    public ColoredRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < NUM_STARS; i++) {
            final int stars = i + 1;
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(22);
            star.setGravity(Gravity.CENTER);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mIndicator) setRating(stars, mColor);
                }
            });
            addView(star);
        }
        setRating(0, 0);
    }

    public void setIndicator(boolean indicator) {
        mIndicator = indicator;
    }

    /** rating from 0 to 5; color 0 or 1 picks the filled stars' colour. */
    public void setRating(float rating, int color) {
        mRating = Math.max(0, Math.min(NUM_STARS, rating));
        mColor = color;
        for (int i = 0; i < NUM_STARS; i++) {
            ((TextView) getChildAt(i)).setTextColor(i < mRating ? COLORS[color % COLORS.length] : EMPTY);
        }
    }

    public float getRating() {
        return mRating;
    }
}
