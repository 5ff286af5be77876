/*
 * Tests the reminders screen for class 11 against the stub server. setUp logs in, sets the current
 * class and builds the activity. The tests wait for the list rows, then check each row's texts and
 * state icon, confirm a pending reminder through its dialog, and switch dates with the date wheel
 * dialog. `row` and `pick` are public static so other screen tests can reuse them.
 */
package com.velneto.ui.home.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velneto.R;
import com.velneto.Stub;
import com.velneto.common.LebaosApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeRemindActivityTest {

    private StubServer server;
    private HomeRemindActivity activity;

    @Before
    public void setUp() {
        server = Stub.server();
        Stub.login("13800000001", "123456");
        // The current class is set before the activity is built, so it is in place when the screen
        // starts.
        LebaosApplication.setCurrentClassId("11");
        activity = Robolectric.buildActivity(HomeRemindActivity.class).setup().get();
    }

    /** The list's row (or its no-data page) that shows the text, or null. */
    public static View row(ListView list, String text) {
        // Only laid-out children are searched; the first match wins, and a no-data page counts as
        // a row when it shows the text.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Depth-first search: a TextView matches when its text contains the given text, so part of a
     * longer text matches; a ViewGroup matches through any child; any other view never matches.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().contains(text);
        }
        // The instanceof check sits in the loop condition, so a view that is not a group ends the
        // loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Picks the day in the open DateChooseWheelViewDialog and confirms. */
    public static void pick(LocalDate date) {
        // The latest dialog must be the date chooser opened just before the call, or the wheel ids
        // will not be found.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.id_year_wheel)).setValue(date.getYear());
        ((NumberPicker) dialog.findViewById(R.id.id_month_wheel)).setValue(date.getMonthValue());
        ((NumberPicker) dialog.findViewById(R.id.id_day_wheel)).setValue(date.getDayOfMonth());
        dialog.findViewById(R.id.id_date_confirm_tv).performClick();
    }

    private int stateIcon(View row) {
        // The resource id the background drawable was made from tells which state icon the adapter
        // set.
        return shadowOf(row.findViewById(R.id.id_state_tv).getBackground()).getCreatedFromResId();
    }

    @Test
    public void theDaysRemindersArePendingOrHandledAndOneIsConfirmed() {
        ListView list = activity.findViewById(R.id.id_xListView);
        Stub.waitFor(() -> row(list, "吃药") != null);
        String today = LocalDate.now().toString();
        View pending = row(list, "吃药");
        assertEquals("刘爸爸", ((TextView) pending.findViewById(R.id.id_user_name_tv)).getText().toString());
        assertEquals("小一班", ((TextView) pending.findViewById(R.id.id_class_name_tv)).getText().toString());
        // The expected time uses today's date, so the seeded reminder is dated for the day the
        // test runs.
        assertEquals("提醒时间:" + today + " 08:30", ((TextView) pending.findViewById(R.id.id_time_tv)).getText().toString());
        assertEquals(R.drawable.lebaos_pending, stateIcon(pending));
        assertEquals(R.drawable.lebaos_processed, stateIcon(row(list, "外套")));
        // A reminder from another day is not in today's list; it shows up under yesterday in the
        // next test.
        assertNull(row(list, "多喝水"));

        // Tapping the pending state opens a confirm dialog; its positive button confirms, the icon
        // turns to handled, and the server records account 101 as the one who confirmed reminder
        // 821.
        pending.findViewById(R.id.id_state_tv).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Stub.waitFor(() -> stateIcon(row(list, "吃药")) == R.drawable.lebaos_processed);
        assertEquals("101", Store.text(server.store.find("reminds", "id", "821"), "confirm_acc_id"));
    }

    @Test
    public void anotherDateShowsItsOwnRemindersOrNone() {
        ListView list = activity.findViewById(R.id.id_xListView);
        Stub.waitFor(() -> row(list, "吃药") != null);
        activity.findViewById(R.id.id_time_lin).performClick();
        // Yesterday has its own reminder and not today's; two days back has none, so the list
        // shows the no-data page instead.
        pick(LocalDate.now().minusDays(1));
        Stub.waitFor(() -> row(list, "多喝水") != null);
        assertNull(row(list, "吃药"));

        activity.findViewById(R.id.id_time_lin).performClick();
        pick(LocalDate.now().minusDays(2));
        Stub.waitFor(() -> row(list, "暂无家长留言") != null);
        assertNull(row(list, "多喝水"));
    }
}
