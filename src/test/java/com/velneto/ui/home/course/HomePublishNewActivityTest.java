/*
 * Robolectric tests of the weekly plan editor for one class, which is opened with a class id and
 * name. The screen lists seven day rows, or a single week-level entry, and each add or change tap
 * starts a separate editor activity. editor() builds that editor from the started intent. After
 * the editor finishes, back() pauses and resumes the plan's controller so that the plan reloads.
 * Confirmation dialogs are answered through their right (confirm) and left (decline) buttons. The
 * tests check what each edit leaves on the screen, in the stub store, and on the course view.
 */
package com.velneto.ui.home.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.Stub;
import com.velneto.ui.home.sign.SignScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomePublishNewActivityTest {

    private StubServer server;
    /**
     * The controller is kept so that back() can drive the plan's lifecycle after the editor has
     * finished.
     */
    private ActivityController<HomePublishNewActivity> controller;
    private HomePublishNewActivity activity;
    private ListView days;

    @Before
    public void setUp() {
        server = SignScreens.start();
    }

    private void open(String classId, String className) {
        controller = Robolectric.buildActivity(HomePublishNewActivity.class, new Intent()
                .putExtra("class_id", classId).putExtra("class_name", className)).setup();
        activity = controller.get();
        // Each call to open() replaces the controller, activity and day list, so a test can move
        // on to a second class.
        days = activity.findViewById(R.id.id_list);
    }

    private View day(int index) {
        // A fresh row is inflated from the current data on each call.
        return days.getAdapter().getView(index, null, days);
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The editor the last tap started, as the plan's screen starts it. */
    private HomePublishCourseNewActiviy editor() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(HomePublishCourseNewActiviy.class, intent).setup().get();
    }

    /** Back from the editor: the plan reloads. */
    private void back() {
        // The editor is built on its own and never actually covers the plan, so a pause followed
        // by a resume stands in for returning to it.
        controller.pause().resume();
    }

    private void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.cart_dialog_right).performClick();
    }

    private void decline() {
        ShadowDialog.getLatestDialog().findViewById(R.id.cart_dialog_left).performClick();
    }

    @Test
    public void aDayIsWrittenAndTheCourseScreenShowsIt() {
        open("12", "中二班");
        assertEquals("中二班课程安排", ((TextView) activity.findViewById(R.id.id_title)).getText().toString());
        Stub.waitFor(() -> days.getAdapter().getCount() == 7);
        day(0).findViewById(R.id.id_add_course).performClick();
        HomePublishCourseNewActiviy editor = editor();
        ((EditText) editor.findViewById(R.id.id_morning_course)).setText("语言：春天来了");
        editor.findViewById(R.id.id_rightLay).performClick();
        Stub.waitFor(editor::isFinishing);
        back();
        Stub.waitFor(() -> "语言：春天来了".equals(text(day(0), R.id.id_morning_tv)));
        // Only day 0 was written, so day 1 still offers its add button.
        assertEquals(View.VISIBLE, day(1).findViewById(R.id.id_add_course).getVisibility());

        // The course view is a separate screen, so the check shows the day was saved, not just
        // drawn.
        HomeCourseNewActivity course = HomeCourseNewActivityTest.open("中二班");
        HomeCourseNewActivityTest.tapDay(course, 0);
        Stub.waitFor(() -> "语言：春天来了".equals(HomeCourseNewActivityTest.text(course, R.id.id_morning_content_tv)));
    }

    @Test
    public void theWeekIsWrittenWithAPictureInPlaceOfTheDays() throws Exception {
        open("11", "小一班");
        // Class 11 already has day plans, so the wait also needs day 0's text and does not stop at
        // the row count alone.
        Stub.waitFor(() -> days.getAdapter().getCount() == 7 && !text(day(0), R.id.id_morning_tv).isEmpty());
        // Day 6's switch asks for confirmation before the plan turns into a single week entry.
        day(6).findViewById(R.id.id_transle_to_week).performClick();
        confirm();
        HomePublishCourseNewActiviy editor = editor();
        ((EditText) editor.findViewById(R.id.id_content_tv)).setText("本周：认识颜色");
        CourseTests.pickPicture(editor, editor.findViewById(R.id.pic_recyView));
        editor.findViewById(R.id.id_rightLay).performClick();
        Stub.waitFor(editor::isFinishing);
        back();
        Stub.waitFor(() -> "本周：认识颜色".equals(((TextView) activity.findViewById(R.id.id_week_content)).getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_list_by_week).getVisibility());
        // The store keeps the picture as an upload key, and that key must also be among the
        // uploaded files.
        String key = server.store.find("courses", "id", "501").getAsJsonArray("pics").get(0).getAsString();
        assertTrue(key.startsWith("k-course/"));
        assertTrue(server.store.files.containsKey(key));
        // The week entry shows the one picture that was picked.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.id_imgs_recy)).getAdapter().getItemCount());
    }

    @Test
    public void lastWeekIsCopiedAndADayIsDeleted() {
        open("12", "中二班");
        Stub.waitFor(() -> days.getAdapter().getCount() == 7);
        // Copying last week asks for confirmation, and class 12's copied plan is a week entry, as
        // the next wait shows.
        activity.findViewById(R.id.id_copy_btn).performClick();
        confirm();
        Stub.waitFor(() -> ((TextView) activity.findViewById(R.id.id_week_content)).getText().toString().startsWith("本周主题"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_list_by_week).getVisibility());

        open("11", "小一班");
        Stub.waitFor(() -> days.getAdapter().getCount() == 7 && !text(day(0), R.id.id_morning_tv).isEmpty());
        day(0).findViewById(R.id.id_delete_btn).performClick();
        // Deleting day 0 brings back its add button, while day 1 keeps its content.
        Stub.waitFor(() -> day(0).findViewById(R.id.id_add_course).getVisibility() == View.VISIBLE);
        assertEquals("数学：认识1到5", text(day(1), R.id.id_morning_tv));
    }

    @Test
    public void aDeclinedSwitchToDaysLeavesTheWeekToBeChanged() {
        open("13", "大一班");
        Stub.waitFor(() -> ((TextView) activity.findViewById(R.id.id_week_content)).getText().toString().startsWith("大一班本周"));
        // Class 13 starts as a week entry, so here the switch goes from the week back to days.
        activity.findViewById(R.id.id_transle_to_day).performClick();
        decline();
        // A declined dialog gives no change to wait for, so the test settles the stub before
        // checking that the week entry is still shown.
        Stub.settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_list_by_week).getVisibility());
        activity.findViewById(R.id.id_change_btn).performClick();
        HomePublishCourseNewActiviy editor = editor();
        // The change button opens the editor in week mode, which shows the week is still the
        // plan's form.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.id_publish_by_week).getVisibility());
    }
}
