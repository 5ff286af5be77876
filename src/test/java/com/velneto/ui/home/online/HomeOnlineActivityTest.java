/*
 * Drives the online-camera screen under Robolectric against the stub server. setUp logs in and
 * builds the activity. Each test then finds a camera's row, taps it once the row shows the camera
 * online, and waits for the player to run. The helpers read the list and player views by id.
 * `until` moves the main looper's clock forward while it polls, and `periods` edits a camera's
 * watch periods under the store's lock. The tests check the list texts, the switch to full screen
 * and back, the flow report the server stores, the rest after the watch time, and the refusal
 * outside the watch periods.
 */
package com.velneto.ui.home.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velneto.R;
import com.velneto.Stub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class HomeOnlineActivityTest {

    private StubServer server;
    private ActivityController<HomeOnlineActivity> controller;
    private HomeOnlineActivity activity;

    @Before
    public void setUp() {
        server = Stub.server();
        // The login runs before the activity is built, so the screen's requests go out as this
        // account; the watch record later asserts account 101.
        Stub.login("13800000001", "123456");
        // setup() runs the activity up to resumed; the controller is kept so the full-screen test
        // can deliver configuration changes.
        controller = Robolectric.buildActivity(HomeOnlineActivity.class).setup();
        activity = controller.get();
    }

    /** Runs the main looper, its clock going on, until the condition holds. */
    private void until(BooleanSupplier condition) {
        // Each poll idles 100 ms of main-looper time before checking, so delayed posts and server
        // callbacks get to run; without moving the clock, timed checks on the screen would never
        // fire.
        Stub.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /**
     * Looks only at the ListView's current children, the rows actually laid out, and matches on
     * the name text; null means no such row, which the listing test uses for a camera that is not
     * listed.
     */
    private View row(String camera) {
        ListView list = activity.findViewById(R.id.id_xListView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.id_className_tv);
            // Children that lack the name view are skipped rather than failing.
            if (name != null && camera.equals(name.getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /** Whether the camera's row shows it online (its play button): only then does a tap play it. */
    private boolean online(String camera) {
        View row = row(camera);
        return row != null && row.findViewById(R.id.id_state_img).getVisibility() == View.VISIBLE;
    }

    /** Taps the camera's row once the online check has shown it online, as a teacher would. */
    private void tap(String camera) {
        // A tap made before the row shows online would not play, so the tap waits for the state
        // image.
        until(() -> online(camera));
        row(camera).performClick();
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String playerState() {
        return text(activity.findViewById(R.id.id_play_fr), R.id.id_state_tv);
    }

    private boolean playing() {
        // Any player message (rest, not viewable, off hours) fills the state text, so playing
        // needs both an empty text and the preview cover gone.
        return activity.findViewById(R.id.id_preview_lin).getVisibility() == View.GONE && playerState().isEmpty();
    }

    /** The player bar's play/stop button. */
    private void playAgain() {
        // The same button stops a playing camera and restarts a stopped one, so tests use it both
        // ways.
        activity.findViewById(R.id.id_leftLay1).performClick();
    }

    /** The camera's watch periods, changed as the school would. */
    private void periods(JsonObject camera, JsonArray periods) {
        // The server reads the store from its own thread; locking on it makes the swap of "time"
        // one step from the server's view.
        synchronized (server.store) {
            camera.add("time", periods);
        }
    }

    @Test
    public void theTeachersCamerasAreListed() {
        // Both cameras must show online before any text is read, or the rows may still be loading.
        until(() -> online("小一班教室") && online("中二班教室"));
        View classroom = row("小一班教室");
        assertEquals("所属班级： 小一班", text(classroom, R.id.id_cameraName_tv));
        assertEquals("观看时段:08:00~11:30、14:00~17:30", text(classroom, R.id.id_time_tv));
        // A camera watchable all day shows the single period 00:00~24:00.
        assertEquals("观看时段:00:00~24:00", text(row("中二班教室"), R.id.id_time_tv));
        // An offline camera is still listed, with its state text, while a camera not given to this
        // teacher has no row at all.
        assertEquals("不在线", text(row("小一班午睡室"), R.id.id_state_tv));
        assertNull(row("大一班教室"));
    }

    @Test
    public void aCameraPlaysGoesFullScreenAndBackAndReportsItsFlow() {
        tap("中二班教室");
        until(this::playing);
        assertEquals("中二班教室(中二班)", ((TextView) activity.findViewById(R.id.id_title)).getText().toString());
        assertEquals(View.VISIBLE, row("中二班教室").findViewById(R.id.id_playing_lin).getVisibility());
        // Starting play opens a watch record on the server for camera 203, tied to the logged-in
        // account.
        JsonObject watch = server.store.find("online_watches", "camera_id", "203");
        assertEquals("101", Store.text(watch, "account_id"));

        // The right button only requests landscape; Robolectric does not rotate by itself, so the
        // test sets the qualifiers and delivers the configuration change.
        activity.findViewById(R.id.id_rightLay1).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        View player = activity.findViewById(R.id.id_play_lin);
        // In landscape the player takes the full display height; back in portrait it returns to
        // 200dp converted by the activity's dip2px.
        assertEquals(activity.getWindowManager().getDefaultDisplay().getHeight(), player.getLayoutParams().height);
        activity.findViewById(R.id.id_leftLay).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertEquals(activity.dip2px(activity, 200), player.getLayoutParams().height);
        assertTrue(playing());

        // Stopping sends the flow report, linked to the watch by the watch's id, so the test polls
        // until that record appears.
        playAgain();
        until(() -> server.store.find("online_monitors", "watch_id", Store.text(watch, "id")) != null);
        JsonObject report = server.store.find("online_monitors", "watch_id", Store.text(watch, "id"));
        assertEquals("203", Store.text(report, "camera_id"));
        assertEquals("2", Store.text(report, "set_flow_pattern"));
        assertEquals("2", Store.text(report, "flow_pattern"));
    }

    @Test
    public void afterItsWatchTimeTheCameraRestsThenPlaysAgain() {
        tap("中二班教室");
        until(this::playing);
        // Idling 1800 s (30 minutes) of looper time in one step carries playback past the camera's
        // watch time, so the rest message shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1800));
        assertEquals("休息一会再看哦~", playerState());
        playAgain();
        // During the rest a replay is refused; after another 600 s of looper time the same button
        // plays again.
        assertEquals("当前摄像头不可观看~", playerState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(600));
        playAgain();
        until(this::playing);
    }

    @Test
    public void aStoppedCameraThatARefreshNoLongerListsIsNotPlayedAgain() {
        tap("中二班教室");
        until(this::playing);
        playAgain();
        // Camera 202 is the one listed as the nap room; removing it from the store makes the
        // refresh drop that row.
        synchronized (server.store) {
            server.store.delete("online_cameras", server.store.find("online_cameras", "id", "202"));
        }
        activity.onRefresh();
        until(() -> row("小一班午睡室") == null && row("中二班教室") != null);
        // After the refresh, pressing play on the stopped camera gives the not-viewable message
        // instead of playing.
        playAgain();
        assertEquals("当前摄像头不可观看~", playerState());
    }

    @Test
    public void outsideItsWatchPeriodsACameraIsRefusedOrStopped() {
        JsonObject camera = server.store.find("online_cameras", "id", "203");
        // The original periods are kept so they can be put back later in this test.
        JsonArray periods = camera.getAsJsonArray("time");
        // With no periods at all, the tap is refused with the off-hours message.
        periods(camera, new JsonArray());
        tap("中二班教室");
        until(() -> "不在开放时间".equals(playerState()));

        periods(camera, periods);
        camera.addProperty("check_time", 1);
        playAgain();
        until(this::playing);
        // Emptying the periods while the camera plays stops it with the same message and brings
        // back the preview cover.
        periods(camera, new JsonArray());
        until(() -> "不在开放时间".equals(playerState()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_preview_lin).getVisibility());
    }
}
