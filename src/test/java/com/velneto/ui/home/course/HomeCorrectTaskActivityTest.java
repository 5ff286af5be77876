/*
 * Robolectric test of grading a submission from end to end. It opens the submission list for
 * homework 301 and taps the grade button on row 2, then builds the grading screen from the intent
 * that the tap started. On that screen it checks that a grade needs a remark, sets five stars and
 * a remark, and submits. Robolectric does not deliver activity results on its own, so the test
 * passes the grading screen's result back to the list. It then checks that the row now reads 修改
 * and shows the new stars and remark, and that the list has set RESULT_OK itself.
 */
package com.velneto.ui.home.course;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.velneto.R;
import com.velneto.Stub;
import com.velneto.ui.home.sign.SignScreens;
import com.velneto.ui.widget.ColoredRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeCorrectTaskActivityTest {

    @Before
    public void setUp() {
        SignScreens.start();
    }

    @Test
    public void aSubmissionIsGradedWithStarsAndAComment() {
        HomeCheckTaskListActivity list = Robolectric.buildActivity(HomeCheckTaskListActivity.class,
                new Intent().putExtra("homework_id", "301")).setup().get();
        ListView rows = list.findViewById(R.id.id_xListView);
        Stub.waitFor(() -> HomeTaskListActivityTest.adapter(rows).getCount() == 4);
        // Row 2 is a submission still in the 批改 state, and its state button starts the grading
        // screen.
        HomeTaskListActivityTest.adapter(rows).getView(2, null, rows).findViewById(R.id.state_tv).performClick();
        Intent graded = shadowOf(list).getNextStartedActivity();
        HomeCorrectTaskActivity activity = Robolectric.buildActivity(HomeCorrectTaskActivity.class, graded).setup().get();
        ColoredRatingBar stars = activity.findViewById(R.id.ratingBar);
        // The grading screen opens with the submission's current rating of four stars.
        assertEquals(4f, stars.getRating(), 0);
        activity.findViewById(R.id.id_rightLay).performClick();
        // Submitting without a remark is refused with a snack message, and the screen stays open.
        assertEquals("请填写评语后再提交哦~", Stub.snack(activity));

        ((ViewGroup) stars).getChildAt(4).performClick();
        ((EditText) activity.findViewById(R.id.content_edtv)).setText("讲得很清楚");
        activity.findViewById(R.id.id_rightLay).performClick();
        // Submission is asynchronous, so the test waits for the screen to finish instead of
        // checking at once.
        Stub.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The list receives the same intent it started, so the result is matched to that request.
        shadowOf(list).receiveResult(graded, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        Stub.waitFor(() -> "修改".equals(HomeTaskListActivityTest.text(
                HomeTaskListActivityTest.adapter(rows).getView(2, null, rows), R.id.state_tv)));
        View row = HomeTaskListActivityTest.adapter(rows).getView(2, null, rows);
        assertEquals(5f, ((ColoredRatingBar) row.findViewById(R.id.ratingBar)).getRating(), 0);
        assertEquals("讲得很清楚", HomeTaskListActivityTest.text(row, R.id.teacher_comment_tv));
        // Once the list has taken in the grade, it sets RESULT_OK for whoever opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
    }
}
