/*
 * Checks the home screen inside MainActivity: the school and class header, which module tiles are
 * shown, the reminder dot, the screen each tile opens, and switching between the account's two
 * classes. Before launch, the school's modules record on the server is edited to turn two modules
 * off. A push broadcast is also delivered first, so reminder state exists when the screen loads.
 * Static LebaosApplication state carries the reminder model and the current class id between the
 * broadcast, the screen and the assertions.
 */
package com.velneto.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velneto.R;
import com.velneto.Stub;
import com.velneto.common.LebaosApplication;
import com.velneto.ui.common.CommonWebViewActivity;
import com.velneto.ui.home.community.HomeCommunityNewActivity;
import com.velneto.ui.home.course.HomeSelectClassActivity;
import com.velneto.ui.home.course.HomeTaskListActivity;
import com.velneto.ui.home.food.HomeFoodActivity;
import com.velneto.ui.home.mail.HomeMailActivity;
import com.velneto.ui.home.notice.HomeNoticeActivity;
import com.velneto.ui.home.other.HomeRemindActivity;
import com.velneto.ui.home.sign.HomeClockingInActivity;
import com.velneto.ui.main.MainActivity;
import com.velneto.ui.main.kidplayground.KidPlayActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Stub.server();
        // The reminder model is static on the application, so it is cleared to stop a value from
        // an earlier test leaking in.
        LebaosApplication.setHomeRemindModel(null); // a fresh process: no dots yet
        Stub.login("13800000001", "123456");
    }

    @Test
    public void homeShowsTheSchoolAndClassTheAllowedTilesAndTheirDotsAndSwitchesClass() {
        // Setting live_model and teacher_sign_model to "0" for school 1 should drop those tiles
        // and leave the ten listed below.
        JsonObject modules = server.store.find("kindergartens", "id", "1").getAsJsonObject("modules");
        modules.addProperty("live_model", "0");
        modules.addProperty("teacher_sign_model", "0");
        // a parent's message arrives by push
        LebaosApplication.getInstance().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .addCategory("com.velneto").putExtra(JPushInterface.EXTRA_EXTRA, "{\"code\":\"209\"}"));
        // Idling the main looper delivers the push broadcast before MainActivity is built.
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        TextView header = (TextView) activity.findViewById(R.id.id_class_name_tv);
        GridView grid = (GridView) activity.findViewById(R.id.id_my_gridview);
        // The header and the tiles load asynchronously; the test waits for class "小一班" with 4
        // students and for 10 tiles.
        Stub.waitFor(() -> "小一班 | 学员 4".equals(header.getText().toString()) && grid.getAdapter().getCount() == 10);
        assertEquals("阳光幼儿园", ((TextView) activity.findViewById(R.id.id_park_tv)).getText().toString());

        // Titles are looked up by name, so the order of the grid does not affect the check.
        Map<String, Class<?>> tiles = new LinkedHashMap<>();
        tiles.put("班级考勤", HomeClockingInActivity.class);
        tiles.put("园区通知", HomeNoticeActivity.class);
        tiles.put("园区圈子", HomeCommunityNewActivity.class);
        tiles.put("课程安排", HomeSelectClassActivity.class);
        tiles.put("亲子任务", HomeTaskListActivity.class);
        tiles.put("营养餐谱", HomeFoodActivity.class);
        tiles.put("儿童乐园", KidPlayActivity.class);
        tiles.put("家长留言", HomeRemindActivity.class);
        tiles.put("园长信箱", HomeMailActivity.class);
        tiles.put("校园简介", CommonWebViewActivity.class);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each tile is built straight from the adapter rather than taken from laid-out
            // children, so every position is checked even if it is off screen.
            View tile = grid.getAdapter().getView(i, null, grid);
            String title = ((TextView) tile.findViewById(R.id.item_title)).getText().toString();
            // After the push with code 209, only "家长留言" shows the dot; the title is used as the
            // assertion message, so a failure names the tile.
            assertEquals(title, "家长留言".equals(title) ? View.VISIBLE : View.GONE, tile.findViewById(R.id.id_remind).getVisibility());
            tile.performClick();
            // getNextStartedActivity consumes the intent, so each pass of the loop sees only the
            // activity its own click started.
            assertEquals(title, tiles.get(title).getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // Once every tile has been opened, the reminder model's realtime count is 0.
        assertEquals(0, LebaosApplication.getHomeRemindModel().getRealtime());

        // the arrows show from the first login for two classes and switch between them
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_ic_right).getVisibility());
        // The right arrow moves to the second class, "中二班" with 3 students, and sets the current
        // class id to "12".
        activity.findViewById(R.id.img_ic_right).performClick();
        assertEquals("中二班 | 学员 3", header.getText().toString());
        assertEquals("12", LebaosApplication.getCurrentClassId());
        Stub.snack(activity);
        // The left arrow returns to the first class.
        activity.findViewById(R.id.img_ic_left).performClick();
        assertEquals("小一班 | 学员 4", header.getText().toString());
    }
}
