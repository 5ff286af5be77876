/*
 * Tests the leave-request screen, opened on the 12th of LAST with curPage -1, against the stub
 * server. setUp waits for that month's requests to show. The tests check each request's state and
 * which ones can be deleted. They delete a pending request, call the presenter directly on a
 * decided one, and page to a month with no requests. They also delete a month's only request to
 * clear its calendar mark, and add and delete comments.
 */
package com.velneto.ui.home.other;

import static com.velneto.ui.home.other.TeacherScreens.LAST;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.velneto.R;
import com.velneto.Stub;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.presenter.home.other.HomeTSignLeavePresenter;
import com.velneto.ui.home.sign.SignScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTSignLeaveActivityTest {

    private StubServer server;
    private HomeTSignLeaveActivity leave;
    private ListView list;

    @Before
    public void setUp() {
        server = SignScreens.start();
        leave = Robolectric.buildActivity(HomeTSignLeaveActivity.class, new Intent()
                .putExtra("date", LAST.atDay(12).toString()).putExtra("curPage", -1)).setup().get();
        list = (ListView) leave.findViewById(R.id.list);
        Stub.waitFor(() -> SignScreens.rows(list).contains("孩子发烧"));
    }

    @Test
    public void theRequestsShowTheirStatesAndOnlyAPendingOneCanBeDeleted() {
        String[] rows = SignScreens.rows(list).split("\n");
        // The month holds three requests: a pending one added on the 11th at 21:00, a refused one
        // and an approved one.
        assertEquals(3, rows.length);
        assertTrue(rows[0].startsWith("王老师|" + LAST.atDay(11) + " 21:00:00|审核 - 待处理|参加区里的培训|"));
        assertTrue(rows[1].contains("审核 - 拒绝|家里有事"));
        assertTrue(rows[2].contains("审核 - 同意|孩子发烧"));
        // Only the pending request has a delete button; the refused and approved ones hide it.
        assertEquals(View.GONE, TeacherScreens.row(list, "家里有事").findViewById(R.id.id_delete_btn).getVisibility());
        assertEquals(View.GONE, TeacherScreens.row(list, "孩子发烧").findViewById(R.id.id_delete_btn).getVisibility());

        TeacherScreens.row(list, "参加区里的培训").findViewById(R.id.id_delete_btn).performClick();
        // The dialog's right button confirms the delete; a snack appears, the row goes away, and
        // request 9103 is gone from the store.
        ShadowDialog.getLatestDialog().findViewById(R.id.cart_dialog_right).performClick();
        Stub.waitFor(() -> "删除成功".equals(Stub.snack(leave)));
        Stub.waitFor(() -> !SignScreens.rows(list).contains("参加区里的培训"));
        assertNull(server.store.find("teacher_leaves", "id", "9103"));

        // a decided request stays, whoever asks
        Stub.Reply reply = new Stub.Reply();
        // The presenter is called directly, without the hidden button; for the decided request
        // 9101 the reply is an HttpErrorModel with state 40020.
        new HomeTSignLeavePresenter(reply).delLeave(LebaosApplication.getInstance(), "9101");
        assertEquals("40020", ((HttpErrorModel) reply.take()).getState());

        // a month without requests says so
        leave.findViewById(R.id.id_nextweek_img).performClick();
        // The next month, the current one, has no requests, so the list holds only the no-record
        // row.
        Stub.waitFor(() -> SignScreens.rows(list).equals("暂无请假记录|\n"));
    }

    /**
     * An AssertionError from TeacherScreens.cell is taken to mean the day has no marked cell.
     */
    private static boolean marked(View calendar, int day) {
        try {
            TeacherScreens.cell(calendar, day);
            return true;
        } catch (AssertionError none) {
            return false;
        }
    }

    @Test
    public void deletingTheMonthsOnlyRequestTakesItsMarkOffTheCalendar() {
        // Day 1, or day 2 when today is the 1st, so the inserted request's day is never today; for
        // example, on the 1st it uses the 2nd.
        int day = LocalDate.now().getDayOfMonth() == 1 ? 2 : 1;
        // A deep copy keeps the pending request 9103 unchanged while its copy is moved to the
        // chosen day and stored as a new request.
        JsonObject only = server.store.find("teacher_leaves", "id", "9103").deepCopy();
        only.addProperty("add_time", String.format("M0/%02d 08:00:00", day));
        only.addProperty("start_time", String.format("M0/%02d 13:00:00", day));
        only.addProperty("end_time", String.format("M0/%02d 17:00:00", day));
        server.store.insert("teacher_leaves", only);
        leave.findViewById(R.id.id_nextweek_img).performClick();
        // The current month now holds just this copy, which must also put a mark on its day.
        Stub.waitFor(() -> SignScreens.rows(list).split("\n").length == 1 && SignScreens.rows(list).contains("参加区里的培训"));
        View calendar = leave.findViewById(R.id.calendarDateView);
        assertTrue(marked(calendar, day));

        TeacherScreens.row(list, "参加区里的培训").findViewById(R.id.id_delete_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cart_dialog_right).performClick();
        // Deleting the month's only request leaves the no-record row and takes the day's mark off
        // the calendar.
        Stub.waitFor(() -> SignScreens.rows(list).equals("暂无请假记录|\n"));
        assertFalse(marked(calendar, day));
    }

    @Test
    public void aCommentOnARequestShowsAndOnesOwnCommentCanBeDeleted() {
        // The reply button opens the comment box with the general hint, not as a reply to anyone.
        TeacherScreens.row(list, "孩子发烧").findViewById(R.id.id_reply_btn).performClick();
        EditText box = (EditText) leave.findViewById(R.id.id_comment_et);
        assertEquals("说点什么吧...", box.getHint().toString());
        box.setText("已经退烧了");
        leave.findViewById(R.id.id_addcomment_tv).performClick();
        Stub.waitFor(() -> SignScreens.rows(list).contains("王老师:已经退烧了"));

        // Tapping one's own reply line opens a dialog with a delete action; once it is deleted,
        // the other comment stays.
        TeacherScreens.text(TeacherScreens.row(list, "谢谢园长"), "王老师回复张园长:谢谢园长").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteTv).performClick();
        Stub.waitFor(() -> "删除成功".equals(Stub.snack(leave)));
        Stub.waitFor(() -> !SignScreens.rows(list).contains("谢谢园长"));
        assertTrue(SignScreens.rows(list).contains("王老师:已经退烧了"));
    }
}
