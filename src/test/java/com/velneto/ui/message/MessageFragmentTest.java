/*
 * Simulates JPush notification broadcasts to the app and checks how MainActivity and its message
 * tab show them. push sends each broadcast and runs the main looper, so it is handled before the
 * test goes on. The first test follows the stored pushes through the unread badge, the list order,
 * a tap that marks one read and opens its screen, and a delete that shrinks the cache. The second
 * test checks that an opened notification starts MainActivity on the message tab.
 */
package com.velneto.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.common.lib.utils.CacheUtils;
import com.velneto.R;
import com.velneto.Stub;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.message.JPushModel;
import com.velneto.ui.home.mail.HomeMailActivity;
import com.velneto.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    @Before
    public void setUp() {
        Stub.server();
        Stub.login("13800000001", "123456");
    }

    /** The push service hands a notification to the app. */
    static void push(String action, String code, String alert) {
        // The "com.velneto" category and the JSON extra holding the code are what the app's
        // receiver reads; the code picks the row's type and the screen a tap opens, as the first
        // test shows for 208 and 212.
        LebaosApplication.getInstance().sendBroadcast(new Intent(action).addCategory("com.velneto")
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "乐宝视").putExtra(JPushInterface.EXTRA_ALERT, alert)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"code\":\"" + code + "\"}"));
        // Broadcasts are delivered through the main looper, so idling it runs the receiver before
        // push returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void pushesAreListedNewestFirstATapReadsOneAndOpensItsScreenAndOneIsDeleted() {
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "212", "新的园区通知");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "208", "您有一封新的信件");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        TextView badge = (TextView) activity.findViewById(R.id.unread_msg_number);
        // Both pushes are unread, so the badge counts 2.
        assertEquals("2", badge.getText().toString());

        activity.findViewById(R.id.id_message_lin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) activity.findViewById(R.id.id_xListView);
        // The list view wraps the screen's adapter with header and footer views; the wrapped
        // adapter holds just the messages.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(2, rows.getCount());
        // Row 0 is the push sent last, code 208, which newest-first order puts on top.
        View first = rows.getView(0, null, list);
        assertEquals("园长信箱", text(first, R.id.id_notice_type_text));
        assertEquals("您有一封新的信件", text(first, R.id.id_notice_content));
        assertEquals("园区通知", text(rows.getView(1, null, list), R.id.id_notice_type_text));

        first.performClick();
        assertEquals(HomeMailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Pausing and resuming makes the main screen count the unread pushes again, now 1 after
        // the tap.
        main.pause().resume();
        assertEquals("1", badge.getText().toString());
        assertEquals(View.GONE, rows.getView(0, null, list).findViewById(R.id.id_notice_no_read).getVisibility());

        // Deleting row 1 removes the 212 push, so the cache keeps only 208.
        rows.getView(1, null, list).findViewById(R.id.id_delete_btn).performClick();
        List<JPushModel> kept = (List<JPushModel>) CacheUtils.getInstance().loadCache(StaticDataUtils.JPUSHDATAINFO);
        assertEquals(1, kept.size());
        assertEquals("208", kept.get(0).getCode());
        assertEquals(1, rows.getCount());
    }

    @Test
    public void aTappedNotificationOpensTheMessageTab() {
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "212", "新的园区通知");
        // The opened action starts an activity from the application context, so its intent is read
        // from the application's shadow.
        Intent opened = shadowOf(LebaosApplication.getInstance()).getNextStartedActivity();
        assertEquals("JPUSH", opened.getStringExtra("from"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        assertTrue(activity.findViewById(R.id.id_message_img).isSelected());
        assertTrue(activity.findViewById(R.id.id_xListView).isShown());
        assertFalse(activity.findViewById(R.id.id_my_gridview).isShown());
    }
}
