/*
 * Tests the 我的考勤 attendance screen against the stub server that SignScreens.start prepares.
 * lastMonth opens the screen, waits for this month to load, then pages back to LAST and waits for
 * that month's entries. The tests read the list as "|"-joined row texts, one line per row, and the
 * calendar through TeacherScreens.cell. They check the month's counts, marks and entries, a reply
 * to the director's comment, and how a "404" answer is handled.
 */
package com.velneto.ui.home.other;

import static com.velneto.ui.home.other.TeacherScreens.LAST;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.velneto.R;
import com.velneto.Stub;
import com.velneto.common.LebaosApplication;
import com.velneto.ui.home.sign.SignScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;
import stubserver.TeacherSignRoutes;

@RunWith(RobolectricTestRunner.class)
public class HomeSignActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = SignScreens.start();
    }

    /** 我的考勤 paged back to last month, once this month's two loads have come. */
    private HomeSignActivity lastMonth() {
        HomeSignActivity sign = Robolectric.buildActivity(HomeSignActivity.class).setup().get();
        ListView list = (ListView) sign.findViewById(R.id.list);
        Stub.waitFor(() -> SignScreens.rows(list).startsWith("王老师"));
        // The extra 300 ms of wall time gives this month's second load a chance to arrive before
        // the page turn.
        long settled = System.currentTimeMillis() + 300;
        Stub.waitFor(() -> System.currentTimeMillis() > settled);
        sign.findViewById(R.id.id_preweek_img).performClick();
        Stub.waitFor(() -> SignScreens.rows(list).contains("孩子发烧"));
        return sign;
    }

    private static int mark(View calendar, int day) {
        // The resource id that the day cell's background image was made from tells which mark the
        // calendar drew.
        return shadowOf(((ImageView) TeacherScreens.cell(calendar, day).findViewById(R.id.id_bg_img)).getDrawable())
                .getCreatedFromResId();
    }

    @Test
    public void theMonthShowsItsCountsItsMarksAndTheDaysWithEntries() {
        // The model's counters are set beforehand; after the month loads, the check-in count reads
        // 0 and the safe count is still 3.
        LebaosApplication.getHomeRemindModel().setSafe(3);
        LebaosApplication.getHomeRemindModel().setCheckin(2);
        HomeSignActivity sign = lastMonth();
        assertEquals(0, LebaosApplication.getHomeRemindModel().getCheckin());
        assertEquals(3, LebaosApplication.getHomeRemindModel().getSafe());

        String[] rows = SignScreens.rows((ListView) sign.findViewById(R.id.list)).split("\n");
        // The summary row comes first. One count is LAST.lengthOfMonth() - 6, so it changes with
        // the month's length; for example, a 30-day month gives 24.
        assertEquals("王老师|园内排名：|2|5|签到|4|签退|2|迟到|2|早退|" + (LAST.lengthOfMonth() - 6) + "|缺勤|1|请假|考勤规则 >|",
                rows[0]);
        // Nine rows are the summary plus eight more; the last one is the day-3 entry with the year
        // and a zero-padded month.
        assertEquals(9, rows.length);
        assertEquals(String.format("王老师|%d年%02d月03日|签到|上午 07:45 卡号：20010001||签退|下午 17:10 卡号：20010001||",
                LAST.getYear(), LAST.getMonthValue()), rows[8]);

        View calendar = sign.findViewById(R.id.calendarDateView);
        // Days 3 to 7 and 11 each carry a different mark; the leave flag shows on day 10 but not
        // on day 9.
        assertEquals(R.drawable.home_sign_perfect1_icon, mark(calendar, 3));
        assertEquals(R.drawable.home_sign_late_icon, mark(calendar, 4));
        assertEquals(R.drawable.home_sign_early_icon, mark(calendar, 5));
        assertEquals(R.drawable.home_sign_late_early, mark(calendar, 6));
        assertEquals(R.drawable.home_sign_signin1_icon, mark(calendar, 7));
        assertEquals(R.drawable.home_sign_unsign1_icon, mark(calendar, 11));
        assertEquals(View.VISIBLE, TeacherScreens.cell(calendar, 10).findViewById(R.id.id_leave).getVisibility());
        assertEquals(View.GONE, TeacherScreens.cell(calendar, 9).findViewById(R.id.id_leave).getVisibility());
    }

    @Test
    public void aReplyToTheDirectorsCommentOnALeaveIsAddressedToTheDirector() {
        HomeSignActivity sign = lastMonth();
        ListView list = (ListView) sign.findViewById(R.id.list);
        // Tapping the director's comment turns the comment box into a reply to that person, and
        // the sent reply line names both people.
        TeacherScreens.text(TeacherScreens.row(list, "张园长:注意休息"), "张园长:注意休息").performClick();
        EditText box = (EditText) sign.findViewById(R.id.id_comment_et);
        assertEquals("回复 张园长:", box.getHint().toString());
        box.setText("好的，谢谢园长");
        sign.findViewById(R.id.id_addcomment_tv).performClick();
        Stub.waitFor(() -> SignScreens.rows(list).contains("王老师回复张园长:好的，谢谢园长"));
        assertTrue(SignScreens.rows(list).contains("孩子发烧"));
    }

    /** A server may answer a month without records with "404": the month shows empty, asked once. */
    @Test
    public void aMonthAnswered404ShowsEmptyAndIsAskedOnce() {
        HomeSignActivity sign = lastMonth();
        ListView list = (ListView) sign.findViewById(R.id.list);
        AtomicInteger asked = new AtomicInteger();
        // Replaces the list route for this test, counting every call and answering with an error
        // whose state is "404".
        server.route("/api/gettsignlist", r -> {
            asked.incrementAndGet();
            return StubServer.error("暂无考勤记录", "404");
        });
        try {
            sign.findViewById(R.id.id_preweek_img).performClick();
            // The test waits until either a second request arrives or the old entries are gone,
            // then waits 300 ms more so a repeat request would still be counted; exactly one
            // request and a single row must remain.
            Stub.waitFor(() -> asked.get() > 1 || !SignScreens.rows(list).contains("孩子发烧"));
            long settled = System.currentTimeMillis() + 300;
            Stub.waitFor(() -> System.currentTimeMillis() > settled);
            assertEquals(1, asked.get());
            assertEquals(1, SignScreens.rows(list).split("\n").length);
        } finally {
            // Restores the normal sign routes so the override does not outlast this test, even
            // when an assertion fails.
            TeacherSignRoutes.register(server);
        }
    }
}
