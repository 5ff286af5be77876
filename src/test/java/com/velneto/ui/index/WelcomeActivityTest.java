/*
 * Tests the welcome screen: where it goes with and without a stored login, and how the launch
 * pages and their skip countdown behave. storedLogin rebuilds what a finished login leaves behind,
 * so WelcomeActivity can log in again on its own. homeOnce runs MainActivity once so the launch
 * configuration is cached for the account. Server-side effects, such as the "skipped" and "opened"
 * flags and the token count, are read back from the stub store.
 */
package com.velneto.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.common.lib.utils.CacheUtils;
import com.google.gson.JsonObject;
import com.velneto.R;
import com.velneto.Stub;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.main.MainActivity;
import com.velneto.ui.util.LebaoDataBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Stub.server();
    }

    /** A login as LoginActivity leaves it: the user with the password, the flag, the account. */
    public static UserInfoModel storedLogin() {
        // Stub.login stores the user, with the password, in the database and returns the model.
        UserInfoModel user = Stub.login("13800000001", "123456");
        LebaosApplication app = LebaosApplication.getInstance();
        // apply() changes the in-memory preferences at once, so a screen built right after sees
        // the flag.
        app.getSharedPreferences(StaticDataUtils.SPNAME, Context.MODE_PRIVATE).edit().putBoolean(StaticDataUtils.ISLOGIN, true).apply();
        CacheUtils.getInstance().saveCache(StaticDataUtils.USER_ACCOUNT, "13800000001");
        return user;
    }

    /** The screen the welcome screen goes on to, once it has. */
    private static Intent next(WelcomeActivity welcome) {
        // The started intent is read only once the screen has finished.
        Stub.waitFor(welcome::isFinishing);
        return shadowOf(welcome).getNextStartedActivity();
    }

    private static String token() {
        return LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo().getToken();
    }

    /** The welcome screen has logged in by itself (the countdown would not wait for it). */
    private static void loggedInAgain(String before) {
        // A token in the database that differs from before shows the automatic login has
        // completed.
        Stub.waitFor(() -> !before.equals(token()));
    }

    /** Home has cached the launch pages the server gives (the welcome screen shows them next time). */
    private static void homeOnce() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The cache key is LAUNCHCONF followed by the account.
        Stub.waitFor(() -> CacheUtils.getInstance().loadCache(StaticDataUtils.LAUNCHCONF + "13800000001") != null);
    }

    @Test
    public void withoutAStoredLoginTheLoginScreenShowsAndWithOneTheAppLogsInByItself() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), next(welcome).getComponent().getClassName());

        storedLogin();
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), next(welcome).getComponent().getClassName());
        // Two tokens exist: one from storedLogin and one from the welcome screen's own login.
        assertEquals(2, server.store.tokens.size()); // the stored login's and the new one
    }

    @Test
    public void theLaunchPageCountsDownAndASkipGoesOnAndIsCounted() {
        String token = storedLogin().getToken();
        homeOnce();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TextView skip = (TextView) welcome.findViewById(R.id.id_to_mian);
        // The countdown starts at 3 once the page shows, and one second of looper time lowers it
        // by one.
        Stub.waitFor(() -> "跳过 3".equals(skip.getText().toString()));
        assertEquals(View.VISIBLE, skip.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("跳过 2", skip.getText().toString());
        // The skip is pressed only after the automatic login has finished.
        loggedInAgain(token);
        skip.performClick();
        assertEquals(MainActivity.class.getName(), next(welcome).getComponent().getClassName());
        // The skip is reported to the server asynchronously, so the flag on page 1 is awaited.
        Stub.waitFor(() -> server.store.find("launch_pages", "id", "1").has("skipped"));

        // the end of the countdown goes on as well
        String second = token();
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        loggedInAgain(second);
        // Five seconds outlast the three-second countdown, so the screen moves on without a skip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void aPageIsTheAdItShowsWhenAnEntryHasNoPicture() {
        // The copy of page 1 is given id 9, an empty picture and 5 seconds.
        JsonObject bare = server.store.find("launch_pages", "id", "1").deepCopy();
        bare.addProperty("id", "9");
        bare.addProperty("pic", "");
        bare.addProperty("seconds", "5");
        server.store.table("launch_pages").add(bare);
        // Removing the first entry and adding it back at the end puts the picture-less copy ahead
        // of it in the table.
        server.store.table("launch_pages").add(server.store.table("launch_pages").remove(0));
        storedLogin();
        homeOnce();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Only one page is shown, and its countdown starts at 3 rather than the copy's 5.
        assertEquals(1, ((ViewPager) welcome.findViewById(R.id.id_view_paper)).getAdapter().getCount());
        Stub.waitFor(() -> "跳过 3".equals(((TextView) welcome.findViewById(R.id.id_to_mian)).getText().toString()));

        welcome.findViewById(R.id.id_view_paper).findViewById(R.id.id_loading_img).performClick();
        Intent browser = shadowOf(welcome).getNextStartedActivity();
        // Tapping the image opens page 1's link in a browser intent.
        assertEquals("http://www.kindergarten.example/open-day", browser.getDataString());
        Stub.waitFor(() -> server.store.find("launch_pages", "id", "1").has("opened"));
        // The open is counted on page 1 only, never on the picture-less entry.
        assertNull(server.store.find("launch_pages", "id", "9").get("opened"));
    }

    @Test
    public void aResumeGoesOnWithTheSameCountdown() {
        storedLogin();
        homeOnce();
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        TextView skip = (TextView) controller.get().findViewById(R.id.id_to_mian);
        Stub.waitFor(() -> "跳过 3".equals(skip.getText().toString()));
        // After a pause and resume, the count carries on from 2 and then 1, rather than restarting
        // at 3.
        controller.pause().resume(); // the screen goes off and on
        Stub.waitFor(() -> "跳过 2".equals(skip.getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("跳过 1", skip.getText().toString());
    }
}
