package com.common.lib.widget.xlistview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class XListViewTest {

    private final List<String> asked = new ArrayList<>();

    /** Drags a finger on the list from one height to another in small steps, then lifts it. */
    private void drag(XListView list, float fromY, float toY) {
        long start = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            float y = fromY + (toY - fromY) * i / 10;
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 50, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 600, MotionEvent.ACTION_UP, 100, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void scrollingBackToTheTopOrOnToTheEndInOneDragNeitherRefreshesNorLoadsMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XListView list = new XListView(activity);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            rows.add("row " + i);
        }
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
        list.setPullLoadEnable(true);
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                asked.add("refresh");
            }

            @Override
            public void onLoadMore() {
                asked.add("more");
            }
        });
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        // a pull down at the top refreshes
        drag(list, 400, 560);
        assertEquals("[refresh]", asked.toString());
        list.stopRefresh();

        // a few rows down, the same drag only scrolls back to the top
        list.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        drag(list, 400, 560);
        assertEquals(0, list.getFirstVisiblePosition());
        // a few rows before the end, a drag up only scrolls on to the end; a pull up there loads more
        list.setSelection(42);
        shadowOf(Looper.getMainLooper()).idle();
        drag(list, 400, 240);
        assertEquals(list.getCount() - 1, list.getLastVisiblePosition());
        assertEquals("[refresh]", asked.toString());
        drag(list, 400, 240);
        assertEquals("[refresh, more]", asked.toString());
    }
}
