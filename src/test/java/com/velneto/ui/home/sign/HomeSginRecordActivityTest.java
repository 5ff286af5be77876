/*
 * Tests a kid's monthly attendance record: a calendar of daily state icons and leave marks, above
 * a list with a header row and one card per day. open() builds the screen for yesterday's month,
 * checks the layout sizes before the records load, then waits for yesterday's card. Tests read
 * cells by weekday arithmetic and compare icons by resource id. They cover a full day's card,
 * paging to a month without records, replying to a leave comment, and leave marks staying in their
 * own month.
 */
package com.velneto.ui.home.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.lib.widget.flexibleCalendar.CalendarDateView;
import com.velneto.R;
import com.velneto.Stub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeSginRecordActivityTest {

    /**
     * Static so the static open() can lock its store; setUp replaces it before each test.
     */
    private static StubServer server;

    @Before
    public void setUp() {
        server = SignScreens.start();
    }

    private static Activity open(String kidId) {
        Activity record;
        synchronized (server.store) { // the month's records come after the first layout
            record = Robolectric.buildActivity(HomeSginRecordActivity.class,
                    SignScreens.yesterday().putExtra("kid_id", kidId)).setup().get();
            // the month is a month page high, and the list below it has the rest
            ViewGroup calendar = (ViewGroup) record.findViewById(R.id.calendarDateView);
            // The calendar's height must equal one month page's height.
            assertEquals(calendar.getChildAt(0).getHeight(), calendar.getHeight());
            // The list below must still get some height.
            assertTrue(record.findViewById(R.id.list).getHeight() > 0);
        }
        // Replacing the first two dashes turns yesterday's yyyy-MM-dd into the yyyy年MM月dd form the
        // cards use.
        Stub.waitFor(() -> rows(record).contains(SignScreens.YESTERDAY.replaceFirst("-", "年").replaceFirst("-", "月")));
        return record;
    }

    private static String rows(Activity record) {
        return SignScreens.rows((ListView) record.findViewById(R.id.list));
    }

    /** The calendar cell of a day: its state icon and whether it is marked as a leave. */
    private static View cell(Activity record, LocalDate day) {
        ViewGroup month = SignScreens.shownMonth((CalendarDateView) record.findViewById(R.id.calendarDateView));
        // Index = weekday of the first (Sunday 0) + day − 1; with the first on a Tuesday (2), day
        // 10 is child 11.
        return month.getChildAt(day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1);
    }

    private static int icon(View cell) {
        // Icons are compared by the resource id the drawable was created from, not by image
        // content.
        return shadowOf(((ImageView) cell.findViewById(R.id.id_bg_img)).getDrawable()).getCreatedFromResId();
    }

    /** 刘小米's month: yesterday all on time, the day before left early; yesterday's card shows it all. */
    @Test
    public void aKidsMonthByDay() {
        Activity record = open("1001");
        assertEquals(R.drawable.home_sign_perfect1_icon, icon(cell(record, LocalDate.now().minusDays(1))));
        // This is skipped on the first two days of a month, when the day before yesterday falls in
        // an earlier month.
        if (LocalDate.now().getDayOfMonth() > 2) {
            assertEquals(R.drawable.home_sign_early_icon, icon(cell(record, LocalDate.now().minusDays(2))));
        }
        String rows = rows(record);
        // The first row is the kid's header with the class-rank label.
        assertTrue(rows, rows.startsWith("刘小米|班级排名：|1|"));
        String cn = SignScreens.YESTERDAY.replaceFirst("-", "年").replaceFirst("-", "月") + "日|";
        // The card starts at yesterday's date, and only its own line is compared.
        String day = rows.substring(rows.indexOf(cn));
        assertEquals(cn + "签到|上午 08:05 卡号：10010001||"
                + "代接报备|" + SignScreens.YESTERDAY + " 14:00:00||报备家长：|刘爸爸|电话：|13900000011|今天爷爷来接，麻烦老师核对一下|"
                + "签退|下午 16:30 卡号：10010001||老师备注|下午 17:00|今天午睡很好，还帮小朋友收拾了玩具|",
                day.substring(0, day.indexOf('\n')));

        if (SignScreens.YESTERDAY_PAGE < 0) { // yesterday was last month: to this month first
            SignScreens.click(record.findViewById(R.id.id_nextweek_img));
            Stub.waitFor(() -> rows(record).contains(SignScreens.TODAY.replaceFirst("-", "年").replaceFirst("-", "月")));
        }
        SignScreens.click(record.findViewById(R.id.id_nextweek_img)); // next month: no records yet
        // A single trailing line break means the list holds just the header row.
        Stub.waitFor(() -> rows(record).indexOf('\n') == rows(record).length() - 1);
        assertTrue(rows(record), rows(record).startsWith("刘小米|"));
    }

    /** 赵天天 was on leave yesterday: the day is marked, the leave shows its thread, the teacher replies. */
    @Test
    public void aLeaveCommentIsAnswered() {
        Activity record = open("1003");
        View yesterday = cell(record, LocalDate.now().minusDays(1));
        // Yesterday's cell carries the leave mark along with the unsigned icon.
        assertEquals(View.VISIBLE, yesterday.findViewById(R.id.id_leave).getVisibility());
        assertEquals(R.drawable.home_sign_unsign1_icon, icon(yesterday));
        ListView list = (ListView) record.findViewById(R.id.list);
        // Row 1 is yesterday's card, whose comment thread lists the parent's comment and the
        // teacher's reply.
        ViewGroup comments = (ViewGroup) list.getAdapter().getView(1, null, list).findViewById(R.id.comment_lin);
        assertEquals("赵爷爷:谢谢老师关心|王老师回复赵爷爷:好好休息，多喝水|", SignScreens.texts(comments));

        // Tapping a comment's text makes its author the reply target, which the box's hint shows.
        SignScreens.click(comments.getChildAt(0).findViewById(R.id.id_content_tv));
        EditText box = (EditText) record.findViewById(R.id.id_comment_et);
        assertEquals("回复 赵爷爷:", box.getHint().toString());
        box.setText("明天见");
        SignScreens.click(record.findViewById(R.id.id_addcomment_tv));
        // The reply appears under the teacher's name after the list reloads.
        Stub.waitFor(() -> rows(record).contains("王老师回复赵爷爷:明天见|"));
    }

    /** The month before has no leave of 赵天天's: none of its days is marked. */
    @Test
    public void aLeaveMarkGoesWithItsMonth() {
        Activity record = open("1003");
        String cn = SignScreens.YESTERDAY.replaceFirst("-", "年").replaceFirst("-", "月");
        SignScreens.click(record.findViewById(R.id.id_preweek_img));
        // Yesterday's date leaving the list shows that the earlier month has loaded.
        Stub.waitFor(() -> !rows(record).contains(cn));
        ViewGroup month = SignScreens.shownMonth((CalendarDateView) record.findViewById(R.id.calendarDateView));
        for (int i = 0; i < month.getChildCount(); i++) {
            // Each cell of that month must have its leave mark GONE, not just hidden from view.
            assertEquals(View.GONE, month.getChildAt(i).findViewById(R.id.id_leave).getVisibility());
        }
    }
}
