/*
 * Drives the weekly parent-child task list against a stub server under Robolectric. setUp starts
 * the server and builds the screen, and the helpers read rows from the adapter inside the list's
 * header wrapper. Each test first waits for the asynchronous load. The tests delete one of the
 * user's own tasks through the confirm dialog, page to the previous and next week, and publish a
 * task from the list and see it on return. The assertions rely on seeded data with two tasks this
 * week, one task last week and none next week.
 */
package com.velneto.ui.home.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velneto.R;
import com.velneto.Stub;
import com.velneto.common.CommonUtil;
import com.velneto.ui.home.sign.SignScreens;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTaskListActivityTest {

    /**
     * Kept so a test can check the server's store directly after a UI action, as the delete test
     * does.
     */
    private StubServer server;
    private HomeTaskListActivity activity;
    private ListView list;

    @Before
    public void setUp() {
        server = SignScreens.start();
        // setup() runs create, start and resume, so the first week's load is already under way
        // when a test body begins.
        activity = Robolectric.buildActivity(HomeTaskListActivity.class).setup().get();
        list = activity.findViewById(R.id.id_xListView);
    }

    /**
     * The ListView's adapter is a HeaderViewListAdapter, so unwrapping it makes index 0 the first
     * task rather than a header row.
     */
    static BaseAdapter adapter(ListView list) {
        return (BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /**
     * The text is trimmed so padding in the bound strings doesn't affect the comparisons.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString().trim();
    }

    /**
     * Passing a null convertView inflates a fresh row on each call, so the result always shows the
     * adapter's current data and never a recycled view.
     */
    private View row(int index) {
        return adapter(list).getView(index, null, list);
    }

    @Test
    public void theWeeksTasksShowWithTheirCountsAndOneOfMineIsDeleted() {
        Stub.waitFor(() -> adapter(list).getCount() == 2);
        assertEquals("周末亲子运动", text(row(0), R.id.id_work_title));
        // The first task isn't the user's own, so its delete button stays hidden.
        assertEquals(View.GONE, row(0).findViewById(R.id.id_delete_btn).getVisibility());
        View mine = row(1);
        assertEquals("和爸爸妈妈一起读绘本", text(mine, R.id.id_work_title));
        assertEquals("3", text(mine, R.id.id_hand_num));
        assertEquals("1", text(mine, R.id.id_review_num));
        // Clicking delete opens a MaterialDialog, and only its positive button sends the delete
        // request.
        mine.findViewById(R.id.id_delete_btn).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Waiting for the success snackbar makes sure the request has finished before the count is
        // checked.
        Stub.waitFor(() -> "删除亲子任务成功！".equals(Stub.snack(activity)));
        assertEquals(1, adapter(list).getCount());
        assertEquals("周末亲子运动", text(row(0), R.id.id_work_title));
        // Checking the store shows that task 301 was deleted on the server and not only removed
        // from the list.
        assertNull(server.store.find("tasks", "id", "301"));
    }

    @Test
    public void theWeekBeforeAndAfterAreShown() {
        Stub.waitFor(() -> adapter(list).getCount() == 2);
        activity.findViewById(R.id.id_prev_lin).performClick();
        Stub.waitFor(() -> adapter(list).getCount() == 1 && "捡树叶".equals(text(row(0), R.id.id_work_title)));
        activity.findViewById(R.id.id_next_lin).performClick();
        Stub.waitFor(() -> adapter(list).getCount() == 2);
        activity.findViewById(R.id.id_next_lin).performClick();
        // An empty week renders a single placeholder row that has no title view, so the wait ends
        // on that row.
        Stub.waitFor(() -> row(0).findViewById(R.id.id_work_title) == null);
        assertEquals("暂无本周亲子任务信息", text(row(0), R.id.id_nodata_tv));
        // From a Wednesday, plusWeeks(1) lands on the next Wednesday, withDayOfWeek(1) moves back
        // to that week's Monday, and plusDays(6) gives its Sunday, which is the expected range
        // label.
        LocalDate monday = LocalDate.now().plusWeeks(1).withDayOfWeek(1);
        assertEquals(CommonUtil.FormatDate(monday) + "-" + CommonUtil.FormatDate(monday.plusDays(6)),
                ((TextView) activity.findViewById(R.id.id_time_tv)).getText().toString());
    }

    @Test
    public void aTaskPublishedFromTheListShowsInTheListOnReturn() {
        Stub.waitFor(() -> adapter(list).getCount() == 2);
        // Runs before the publish screen is built, so that screen starts with class "101" already
        // cached.
        CourseTests.cacheClasses("101");
        activity.findViewById(R.id.id_rightLay).performClick();
        // Robolectric doesn't launch started activities, so the test builds the publish screen
        // itself from the captured intent.
        Intent publishIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        HomePublishTaskActivity publish =
                Robolectric.buildActivity(HomePublishTaskActivity.class, publishIntent).setup().get();
        ((EditText) publish.findViewById(R.id.id_task_title_edtv)).setText("画一画我的家");
        ((EditText) publish.findViewById(R.id.task_content_edtv)).setText("和孩子一起画一幅家的画。");
        LocalDate today = LocalDate.now();
        // The month is reduced by one because onDateSet takes a zero-based month like
        // DatePickerDialog, while Joda's getMonthOfYear runs from 1 to 12.
        publish.onDateSet(null, today.getYear(), today.getMonthOfYear() - 1, today.getDayOfMonth());
        publish.findViewById(R.id.id_rightLay).performClick();
        Stub.waitFor(publish::isFinishing);
        // Once the publish screen finishes, its result code and intent are passed back by hand, as
        // the framework would do, which triggers the list to reload.
        shadowOf(activity).receiveResult(publishIntent, shadowOf(publish).getResultCode(),
                shadowOf(publish).getResultIntent());
        // Three rows with the new title first show that the list reloaded and put the newest task
        // on top.
        Stub.waitFor(() -> adapter(list).getCount() == 3);
        assertEquals("画一画我的家", text(row(0), R.id.id_work_title));
    }
}
