/*
 * Robolectric tests of the screen that publishes a task. setUp caches the classes for teacher 101
 * before building the activity. Tests fill in the title and content, set a date through the
 * activity's onDateSet callback and may attach a picture through CourseTests. A successful publish
 * starts the task list, which the test builds from the started intent. Other tests cover a picture
 * removed after its upload failed and the checks that run before anything is sent.
 */
package com.velneto.ui.home.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.velneto.R;
import com.velneto.Stub;
import com.velneto.common.Api;
import com.velneto.ui.home.sign.SignScreens;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomePublishTaskActivityTest {

    private StubServer server;
    private HomePublishTaskActivity activity;

    @Before
    public void setUp() {
        server = SignScreens.start();
        CourseTests.cacheClasses("101");
        activity = Robolectric.buildActivity(HomePublishTaskActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void pickDate(LocalDate date) {
        // getMonthOfYear runs from 1 to 12, but onDateSet takes a zero-based month like the
        // platform's date picker, so March (3) is passed as 2.
        activity.onDateSet(null, date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
    }

    @Test
    public void aTaskWithAPictureIsPublishedAndHeadsTheList() throws Exception {
        type(R.id.id_task_title_edtv, "画一画我的家");
        type(R.id.task_content_edtv, "和孩子一起画一幅家的画。");
        pickDate(LocalDate.now());
        CourseTests.pickPicture(activity, activity.findViewById(R.id.pic_recyView));
        activity.findViewById(R.id.id_rightLay).performClick();
        // The task list is started only after the upload and the publish succeed, so a started
        // intent marks the end of the work.
        Stub.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("发布亲子任务成功！", Stub.snack(activity));

        HomeTaskListActivity tasks = Robolectric.buildActivity(HomeTaskListActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ListView list = tasks.findViewById(R.id.id_xListView);
        // The new task joins two seeded tasks, which gives three rows with the new one first.
        Stub.waitFor(() -> HomeTaskListActivityTest.adapter(list).getCount() == 3);
        View first = HomeTaskListActivityTest.adapter(list).getView(0, null, list);
        assertEquals("画一画我的家", HomeTaskListActivityTest.text(first, R.id.id_work_title));
        // The task stores the picture as an upload key, and the key must be among the files the
        // stub received.
        String key = server.store.find("tasks", "title", "画一画我的家").getAsJsonArray("res").get(0).getAsString();
        assertTrue(server.store.files.containsKey(key));
    }

    @Test
    public void aPictureDroppedAfterAFailedUploadIsNotSentWithTheTask() throws Exception {
        type(R.id.id_task_title_edtv, "画一画我的家");
        type(R.id.task_content_edtv, "和孩子一起画一幅家的画。");
        pickDate(LocalDate.now());
        RecyclerView grid = activity.findViewById(R.id.pic_recyView);
        CourseTests.pickPicture(activity, grid);
        // Port 1 on the loopback address refuses the connection, so the picture upload fails. The
        // finally block restores the stub's address.
        System.setProperty(Api.SERVER_PROPERTY, "http://127.0.0.1:1");
        try {
            activity.findViewById(R.id.id_rightLay).performClick();
            Stub.waitFor(() -> "图片上传失败".equals(Stub.snack(activity)));
        } finally {
            System.setProperty(Api.SERVER_PROPERTY, server.url());
        }
        // Position 0 is the picked picture's cell, and the add cell comes last, so this holder's
        // delete icon removes that picture.
        RecyclerView.ViewHolder picture = grid.getAdapter().createViewHolder(grid, 0);
        grid.getAdapter().bindViewHolder(picture, 0);
        picture.itemView.findViewById(R.id.id_delpic_img).performClick();
        activity.findViewById(R.id.id_rightLay).performClick();
        Stub.waitFor(() -> server.store.find("tasks", "title", "画一画我的家") != null);
        // After the picture is removed, the task is published with an empty res array.
        assertEquals(0, server.store.find("tasks", "title", "画一画我的家").getAsJsonArray("res").size());
    }

    @Test
    public void aTaskNeedsATitleAContentAndADayNotPast() {
        activity.findViewById(R.id.id_rightLay).performClick();
        // The checks run in order and each stops the publish, so title, then content, then date
        // are reported in turn.
        assertEquals("标题不能为空", Stub.snack(activity));
        type(R.id.id_task_title_edtv, "画一画");
        activity.findViewById(R.id.id_rightLay).performClick();
        assertEquals("内容不能为空", Stub.snack(activity));
        type(R.id.task_content_edtv, "画一幅画");
        pickDate(LocalDate.now().minusDays(1));
        // A past date is refused as soon as it is set, so no date is chosen.
        assertEquals("不能选择已经过去的时间哦！", Stub.snack(activity));
        activity.findViewById(R.id.id_rightLay).performClick();
        // With no valid date, the submit tap raises a toast instead of a snack.
        assertEquals("请选择发布时间", ShadowToast.getTextOfLatestToast());
        // The store still holds only its three seeded tasks, so none of the refused attempts was
        // sent.
        assertEquals(3, server.store.table("tasks").size());
    }
}
