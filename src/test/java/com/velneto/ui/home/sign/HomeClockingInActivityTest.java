/*
 * Tests the class attendance overview and a class's roster against the stub server's seed. The
 * overview shows per-class counts for a day and moves between days through its calendar. Tapping a
 * class starts the roster with the day, the page and the current class id set. The roster tests
 * cover bulk make-up of absent kids from a popup, a tick left in a dismissed popup, and a class
 * without kids.
 */
package com.velneto.ui.home.sign;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.common.lib.widget.flexibleCalendar.CalendarDateView;
import com.google.gson.JsonObject;
import com.velneto.R;
import com.velneto.Stub;
import com.velneto.common.LebaosApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeClockingInActivityTest {

    /**
     * Kept per test so a test can add rows to the server's store.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = SignScreens.start();
    }

    private static String rows(Activity activity) {
        return SignScreens.rows((ListView) activity.findViewById(R.id.list));
    }

    /** Today's counts per class, then yesterday's; a class opens its roster on the chosen day. */
    @Test
    public void theDaysCountsPerClass() {
        Activity overview = Robolectric.buildActivity(HomeClockingInActivity.class).setup().get();
        // Counts load asynchronously; the first non-empty list means the answer arrived.
        Stub.waitFor(() -> !rows(overview).isEmpty());
        // Today's seed: 小一班 has 4 kids, 2 present and 2 absent; 中二班 has 3, 2 and 1.
        assertEquals("小一班|人数:4|实到:2|缺勤:2|\n中二班|人数:3|实到:2|缺勤:1|\n", rows(overview));

        // When yesterday lies in last month (negative page), the calendar is paged back first so
        // that yesterday's cell is on the shown month.
        if (SignScreens.YESTERDAY_PAGE < 0) {
            SignScreens.click(overview.findViewById(R.id.id_preweek_img));
        }
        SignScreens.tapDay((CalendarDateView) overview.findViewById(R.id.calendarDateView), LocalDate.now().minusDays(1));
        // For yesterday, 小一班 reads 3 present and 1 absent.
        Stub.waitFor(() -> rows(overview).startsWith("小一班|人数:4|实到:3|缺勤:1|"));
        ListView list = (ListView) overview.findViewById(R.id.list);
        // An item click at position 1 opens the second class's roster.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent roster = shadowOf(overview).getNextStartedActivity();
        assertEquals(SignScreens.YESTERDAY, roster.getStringExtra("date"));
        // The default 9 makes a missing curPage extra fail this check.
        assertEquals(SignScreens.YESTERDAY_PAGE, roster.getIntExtra("curPage", 9));
        // Opening a class also makes its id the application's current class id.
        assertEquals("12", LebaosApplication.getCurrentClassId());
    }

    /** A future day has no attendance. */
    @Test
    public void aDayAfterTodayIsRefused() {
        Activity overview = Robolectric.buildActivity(HomeClockingInActivity.class).setup().get();
        Stub.waitFor(() -> !rows(overview).isEmpty());
        SignScreens.click(overview.findViewById(R.id.id_nextweek_img));
        // After paging a month ahead, a day one month from today is in the future, so the snack
        // refuses it.
        SignScreens.tapDay((CalendarDateView) overview.findViewById(R.id.calendarDateView), LocalDate.now().plusMonths(1));
        Stub.waitFor(() -> "只能查看今天之前的考勤".equals(Stub.snack(overview)));
    }

    /** The class's headcount, signed in, not signed in and signed out. */
    private static String counts(View day) {
        // Each texts result ends in "|", so the four ids give e.g. "4|3|1|2|": headcount 4, 3
        // signed in, 1 not, 2 signed out.
        StringBuilder counts = new StringBuilder();
        for (int id : new int[]{R.id.id_class_num, R.id.id_sign_in_num, R.id.id_no_sign_in_num, R.id.id_sign_out_num}) {
            counts.append(SignScreens.texts(day.findViewById(id)));
        }
        return counts.toString();
    }

    /** Yesterday 赵天天 was away: ticked, he is made up in bulk and the counts change. */
    @Test
    public void absentKidsAreMadeUpInBulk() {
        Activity roster = Robolectric.buildActivity(HomeClockingInInfoActivity.class,
                SignScreens.yesterday()).setup().get();
        ListView list = (ListView) roster.findViewById(R.id.list);
        // Waits for a kid's name, because the roster arrives after the first layout.
        Stub.waitFor(() -> SignScreens.rows(list).contains("刘小米"));
        // Position 0 holds the day's counts and the grid of kids.
        View day = list.getAdapter().getView(0, null, list);
        assertEquals("4|3|1|2|", counts(day));
        assertEquals("刘小米|陈乐乐|赵天天|孙朵朵|", SignScreens.texts(day.findViewById(R.id.myviewgroup)));

        SignScreens.click(day.findViewById(R.id.id_add_sign_btn));
        // The make-up button opens a popup that lists only the absent kids, here just 赵天天.
        View popup = shadowOf(roster.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup absent = (ViewGroup) popup.findViewById(R.id.myviewgroup);
        assertEquals("赵天天|", SignScreens.texts(absent));
        SignScreens.click(absent.getChildAt(0));
        SignScreens.click(popup.findViewById(R.id.id_confirm));
        // The list reloads after confirming: signed in goes from 3 to 4, not signed in from 1 to
        // 0, and signed out stays 2.
        Stub.waitFor(() -> counts(list.getAdapter().getView(0, null, list)).equals("4|4|0|2|"));
    }

    /** A tick in the popup closed without confirming is not made up with a later confirm. */
    @Test
    public void aTickLeftInAClosedPopupIsNotSent() {
        Activity roster = Robolectric.buildActivity(HomeClockingInInfoActivity.class,
                SignScreens.yesterday()).setup().get();
        ListView list = (ListView) roster.findViewById(R.id.list);
        Stub.waitFor(() -> SignScreens.rows(list).contains("刘小米"));
        View day = list.getAdapter().getView(0, null, list);
        SignScreens.click(day.findViewById(R.id.id_add_sign_btn));
        PopupWindow closed = shadowOf(roster.getApplication()).getLatestPopupWindow();
        SignScreens.click(((ViewGroup) closed.getContentView().findViewById(R.id.myviewgroup)).getChildAt(0));
        // The kid is ticked and the popup is dismissed without confirming.
        closed.dismiss();

        SignScreens.click(day.findViewById(R.id.id_add_sign_btn));
        // A new popup is confirmed straight away; the old tick must not carry over, so the screen
        // asks for a kid to be picked.
        SignScreens.click(shadowOf(roster.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.id_confirm));
        Stub.waitFor(() -> "请选择你要补签的学员".equals(Stub.snack(roster)));
        // Settling after the snack gives a make-up sent by mistake time to show before the counts
        // are compared.
        Stub.settle();
        assertEquals("4|3|1|2|", counts(list.getAdapter().getView(0, null, list)));
    }

    /** A class without kids yet opens its roster with nobody in it. */
    @Test
    public void aClassWithoutKidsOpensItsRoster() {
        JsonObject empty = new JsonObject();
        empty.addProperty("name", "小二班");
        empty.addProperty("kindergarten_id", "1");
        // The inserted row comes back with its generated id, and that id is made the current class
        // before the roster opens.
        LebaosApplication.setCurrentClassId(Store.text(server.store.insert("classes", empty), "id"));
        Activity roster = Robolectric.buildActivity(HomeClockingInInfoActivity.class,
                SignScreens.yesterday()).setup().get();
        ListView list = (ListView) roster.findViewById(R.id.list);
        // An empty class gives zero for all four counts rather than leaving the header unfilled.
        Stub.waitFor(() -> counts(list.getAdapter().getView(0, null, list)).equals("0|0|0|0|"));
    }
}
