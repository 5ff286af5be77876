/*
 * setUp logs in as teacher 101, selects class 11 and unwraps the XListView's adapter into notices.
 * waitTitles joins every row's title and compares the result, and openFirst clicks row 0 and
 * builds the detail screen from the captured intent, keeping its comment adapter in rows. The
 * tests like notices and mark selected ones read; untop and delete the teacher's own parent
 * notice; and, on the detail screen, check the read and confirm counts, like, delete a comment,
 * confirm and comment. has reads notice 1's reader and confirmer arrays straight from the store.
 */
package com.velneto.ui.home.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.common.lib.widget.xlistview.XListView;
import com.google.gson.JsonPrimitive;
import com.velneto.R;
import com.velneto.Stub;
import com.velneto.common.LebaosApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import stubserver.StubServer;

/** The notice list (teacher and parent tabs) and a notice's detail, opened from its row. */
@RunWith(RobolectricTestRunner.class)
public class HomeNoticeActivityTest {

    private StubServer server;
    private HomeNoticeActivity activity;
    /**
     * The adapter is captured once, so the later reloads and tab switches are only seen here if
     * they update this same adapter.
     */
    private ListAdapter notices;
    private NewHomeNoticeInfoActivity detail;
    /**
     * Set only by openFirst, so a test must open a detail before calling row.
     */
    private ListAdapter rows;

    @Before
    public void setUp() {
        server = Stub.server();
        Stub.login("13800000001", "123456");
        LebaosApplication.setCurrentClassId("11");
        activity = Robolectric.buildActivity(HomeNoticeActivity.class).setup().get();
        notices = ((HeaderViewListAdapter) ((XListView) activity.findViewById(R.id.id_xListView)).getAdapter()).getWrappedAdapter();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the list shows these titles ("-" for the empty page). */
    private void waitTitles(String titles) {
        // Rows join as "A, B", and a row without a title view adds "-", so "-" alone means the
        // single empty-page placeholder.
        Stub.waitFor(() -> {
            StringBuilder shown = new StringBuilder();
            for (int i = 0; i < notices.getCount(); i++) {
                TextView title = notices.getView(i, null, null).findViewById(R.id.id_title);
                shown.append(i == 0 ? "" : ", ").append(title == null ? "-" : title.getText());
            }
            return titles.equals(shown.toString());
        });
        // After the titles match, pending work is allowed to finish before the test acts on the
        // rows.
        Stub.settle();
    }

    private View notice(int position) {
        return notices.getView(position, null, null);
    }

    private View row(int position) {
        return rows.getView(position, null, null);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private View menu() {
        // The row's delete button shows its menu in a popup window, so the latest popup's content
        // is that menu.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Opens the first notice's detail with the extras its row passes. */
    private void openFirst() {
        notice(0).performClick();
        detail = Robolectric.buildActivity(NewHomeNoticeInfoActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        rows = ((ListView) detail.findViewById(R.id.id_comment_list)).getAdapter();
    }

    private static void longClick(View view) {
        // The row's long-click listener is invoked directly, so this fails if the row has none.
        shadowOf(view).getOnLongClickListener().onLongClick(view);
    }

    /** Whether notice 1 has the teacher among its readers or confirmers. */
    private boolean has(String field, String teacherId) {
        // The arrays hold JSON strings, so the id is wrapped in a JsonPrimitive string; the number
        // 101 would not match.
        return server.store.find("notices", "id", "1").getAsJsonArray(field).contains(new JsonPrimitive(teacherId));
    }

    @Test
    public void teacherNoticesAreLikedAndSelectedOnesMarkedRead() {
        waitTitles("关于开展消防演练的通知, 小一班家长会安排");
        // The unread badge is read from the whole window, since it sits outside the list.
        assertEquals("2", text(activity.getWindow().getDecorView(), R.id.id_no_read_num));
        notice(1).findViewById(R.id.id_praise).performClick();
        Stub.waitFor(() -> "1".equals(text(notice(1), R.id.id_praise_num)));
        Stub.settle();

        // rightLay turns on selection mode, so the next two row clicks select notices instead of
        // opening them.
        click(R.id.id_rightLay);
        notice(0).performClick();
        notice(1).performClick();
        click(R.id.id_submit_tv);
        ShadowDialog.getLatestDialog().findViewById(R.id.cart_dialog_right).performClick();
        // Once both notices are marked read, the unread tab is empty and shows only the
        // placeholder.
        waitTitles("-");
        assertEquals("0", text(activity.getWindow().getDecorView(), R.id.id_no_read_num));
        click(R.id.id_read_lin);
        // The read tab then lists the two marked notices together with one that was already read.
        waitTitles("关于开展消防演练的通知, 小一班家长会安排, 园所开放日安排");
    }

    @Test
    public void ownParentNoticesAreUntoppedAndDeleted() {
        waitTitles("关于开展消防演练的通知, 小一班家长会安排");
        click(R.id.id_righttitle);
        waitTitles("春游报名通知, 本周亲子阅读推荐, 冬季作息时间调整");
        // The first parent notice isn't the teacher's own, so it has no delete button.
        assertEquals(View.GONE, notice(0).findViewById(R.id.id_delete_btn).getVisibility());
        click(R.id.id_read_lin);
        waitTitles("春游报名通知");
        assertEquals("2/5", text(notice(0), R.id.id_confirm_num));

        notice(0).findViewById(R.id.id_delete_btn).performClick();
        // For a topped notice the menu offers both delete and untop.
        assertEquals("删除/取消置顶", text(menu(), R.id.id_btn_1) + "/" + text(menu(), R.id.id_btn_2));
        menu().findViewById(R.id.id_btn_2).performClick();
        Stub.waitFor(() -> notice(0).findViewById(R.id.id_to_top).getVisibility() == View.GONE);
        Stub.settle();
        notice(0).findViewById(R.id.id_delete_btn).performClick();
        // Once untopped, the same menu hides its untop entry.
        assertEquals(View.GONE, menu().findViewById(R.id.id_btn_2).getVisibility());
        menu().findViewById(R.id.id_btn_1).performClick();
        waitTitles("-");
        // Notice 11 is removed from the store, not only from the list.
        assertNull(server.store.find("notices", "id", "11"));
    }

    @Test
    public void aParentNoticesDetailShowsWhoHasNotReadAndWhoConfirmedAndIsLikedAndUncommented() {
        waitTitles("关于开展消防演练的通知, 小一班家长会安排");
        click(R.id.id_righttitle);
        waitTitles("春游报名通知, 本周亲子阅读推荐, 冬季作息时间调整");
        openFirst();
        // Row 0 of the detail list is the header with the counts, and the rows after it are
        // comments.
        Stub.waitFor(() -> "已确认（2/5）".equals(text(row(0), R.id.id_confirm_num_tv)));
        Stub.settle();
        assertEquals("未阅读（2/5）", text(row(0), R.id.id_read_num_tv));
        assertEquals("请还没报名的家长抓紧时间。", text(row(2), R.id.id_comment_content));
        longClick(row(1));
        // Long-clicking row 1 opens no dialog, unlike row 2 below, which can be deleted.
        assertNull(ShadowDialog.getLatestDialog());

        detail.findViewById(R.id.id_praise_icon).performClick();
        Stub.waitFor(() -> "1".equals(text(detail.getWindow().getDecorView(), R.id.id_praise_num)));
        longClick(row(2));
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteTv).performClick();
        Stub.waitFor(() -> rows.getCount() == 2);
        assertEquals("1", text(detail.getWindow().getDecorView(), R.id.id_comment_num));
        // One comment of notice 11 is left in the store after the deletion.
        assertEquals(1, server.store.where("notice_comments", "notice_id", "11").size());
    }

    @Test
    public void aTeacherNoticesDetailWithoutCommentsIsReadConfirmedAndCommented() {
        waitTitles("关于开展消防演练的通知, 小一班家长会安排");
        openFirst();
        // Opening the detail alone is enough to add the teacher to notice 1's readers.
        Stub.waitFor(() -> has("readers", "101"));
        assertEquals(7, server.store.find("notices", "id", "1").get("read_num").getAsInt());
        Stub.settle();
        assertEquals("已阅读（2/3）", text(row(0), R.id.id_read_num_tv));

        row(0).findViewById(R.id.id_confirm_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cart_dialog_right).performClick();
        // Confirming goes through a dialog, and the store then lists the teacher among the
        // confirmers.
        Stub.waitFor(() -> has("confirmers", "101"));
        Stub.settle();
        ((EditText) detail.findViewById(R.id.id_comment_et)).setText("已安排");
        detail.findViewById(R.id.id_submit_comment).performClick();
        Stub.waitFor(() -> "1".equals(text(detail.getWindow().getDecorView(), R.id.id_comment_num)));
        // The new comment becomes row 1, right after the header.
        Stub.waitFor(() -> row(1).findViewById(R.id.id_comment_content) != null);
        assertEquals("已安排", text(row(1), R.id.id_comment_content));
    }
}
