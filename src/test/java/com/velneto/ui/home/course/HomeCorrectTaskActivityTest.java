package com.velneto.ui.home.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.velneto.R;
import com.velneto.Stub;
import com.velneto.common.LebaosApplication;
import com.velneto.model.home.course.ParentingTaskInfoModel;
import com.velneto.presenter.home.course.ParentingTaskPresenter;
import com.velneto.ui.home.sign.SignScreens;
import com.velneto.ui.widget.ColoredRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeCorrectTaskActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = SignScreens.start();
    }

    @Test
    public void aSubmissionIsGradedWithStarsAndAComment() {
        Stub.Reply reply = new Stub.Reply();
        new ParentingTaskPresenter(reply).getParentingTaskInfo(LebaosApplication.getInstance(), "301");
        ParentingTaskInfoModel.DataBean.HandsBean recording = ((ParentingTaskInfoModel) reply.take()).getData().getHands().get(1);
        HomeCorrectTaskActivity activity = Robolectric.buildActivity(HomeCorrectTaskActivity.class,
                new Intent().putExtra("homework", recording)).setup().get();
        ColoredRatingBar stars = activity.findViewById(R.id.ratingBar);
        assertEquals(4f, stars.getRating(), 0);
        activity.findViewById(R.id.id_rightLay).performClick();
        assertEquals("请填写评语后再提交哦~", Stub.snack(activity));

        ((ViewGroup) stars).getChildAt(4).performClick();
        ((EditText) activity.findViewById(R.id.content_edtv)).setText("讲得很清楚");
        activity.findViewById(R.id.id_rightLay).performClick();
        Stub.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("bl", false));
        JsonObject graded = server.store.find("task_hands", "id", "402");
        assertEquals("2", graded.get("state").getAsString());
        assertEquals("100", graded.get("score").getAsString());
        assertEquals("讲得很清楚", graded.get("comment").getAsString());
    }
}
