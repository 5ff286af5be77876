/*
 * Static helpers that keep view code working on old Android versions: view id generation and
 * background setting, plus a lookup in a view state array.
 */
package com.common.lib.widget.material;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings("ALL")
public class ViewUtil {

    /**
     * 1000 / 60 in integer arithmetic gives 16 ms, about one frame at 60 fps.
     */
    public static final long FRAME_DURATION = 1000 / 60;
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    /**
     * Generate a value suitable for use in {@link View#setId(int)} Compatibility for versions < JELLY_BEAN_MR1.
     *
     * @return a generated ID value
     */
    /**
     * {@link View#generateViewId()}
     */
    @SuppressLint("NewApi")
    public static int generateViewId() {
        if (Build.VERSION.SDK_INT < 17) {
            // The compare-and-set retry gives each concurrent caller a distinct id without a lock.
            // Ids wrap from 0x00FFFFFF back to 1, which keeps them below the high-byte range used
            // by resource ids.
            for (; ; ) {
                final int result = sNextGeneratedId.get();
                int newValue = result + 1;
                if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
                if (sNextGeneratedId.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        }

        return View.generateViewId();
    }

    public static boolean hasState(final int[] states, final int value) {
        // A null states array is treated as not containing the value.
        if (states != null)
            for (int state : states) if (state == value) return true;
        return false;
    }

    @SuppressWarnings("deprecation")
    public static void setBackground(View v, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= 16) v.setBackground(drawable);
        else //noinspection deprecation
            v.setBackgroundDrawable(drawable);
    }
}
