/*
 * Tests the settings screen with a stored login: the cache size and clearing it, the about and
 * change-password rows, the update check with and without a release, and logging out. open builds
 * the screen into the activity field, so it must run before tap. tap runs the main looper before
 * each click. confirm presses the positive button of the latest dialog, which must be a
 * MaterialDialog or the cast throws. started reads and removes the next started intent and returns
 * its class name.
 */
package com.velneto.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.velneto.R;
import com.velneto.Stub;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.ui.common.CommonWebViewActivity;
import com.velneto.ui.index.LoginActivity;
import com.velneto.ui.index.WelcomeActivity;
import com.velneto.ui.index.WelcomeActivityTest;
import com.velneto.ui.main.MainActivity;
import com.velneto.ui.main.MainActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.nio.file.Files;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MoreSettingActivityTest {

    private StubServer server;
    private MoreSettingActivity activity;

    @Before
    public void setUp() {
        // Each test gets its own stub server, kept to build expected URLs and to inspect its
        // store.
        server = Stub.server();
        WelcomeActivityTest.storedLogin();
    }

    private void open() {
        activity = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
    }

    private void tap(int id) {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        activity.findViewById(id).performClick();
    }

    private static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    private static String started(android.app.Activity from) {
        // Fails with a NullPointerException if nothing was started, since getNextStartedActivity
        // then returns null.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theCacheIsShownAndClearedAndTheRowsOpenAboutAndChangePassword() throws Exception {
        // Glide keeps the cache folder of the test that first asked for it; each test has its own
        for (Field kept : new Field[]{Glide.class.getDeclaredField("glide"), DiskLruCacheWrapper.class.getDeclaredField("wrapper")}) {
            kept.setAccessible(true);
            // The fields are static, so the target object is null; clearing them leaves Glide to
            // set itself up again on its next use.
            kept.set(null, null);
        }
        File cache = Glide.getPhotoCacheDir(LebaosApplication.getInstance());
        // 2048 zero bytes are 2048 / 1024 = 2 Kb, shown with two decimals as 2.00Kb. After
        // clearing, the empty cache is shown as 0Kb with no decimals.
        Files.write(new File(cache, "picture.0").toPath(), new byte[2048]);
        open();
        TextView size = (TextView) activity.findViewById(R.id.id_cachesize_tv);
        assertEquals("2.00Kb", size.getText().toString());
        assertEquals("4.5.7", ((TextView) activity.findViewById(R.id.id_version_tv)).getText().toString());
        tap(R.id.id_clear_cache_lin);
        confirm();
        // The size is polled rather than read at once, as the cleared value arrives after the
        // confirm.
        Stub.waitFor(() -> "0Kb".equals(size.getText().toString()));

        tap(R.id.id_about_lin);
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("关于我们", about.getStringExtra("title"));
        // Only the prefix is checked: the about URL is the stub server's base plus the about path,
        // followed by a query string.
        assertTrue(about.getStringExtra("url").startsWith(server.url() + "/Html5/AppTeacher/about?"));
        tap(R.id.id_changepsw_lin);
        assertEquals(MoreChangepswActivity.class.getName(), started(activity));
    }

    @Test
    public void theVersionRowFindsNoUpdateThenOffersOneAndRefusesAFileNotSignedLikeTheApp() {
        open();
        // With no release set up on the server yet, the check only shows the up-to-date toast.
        tap(R.id.id_version_lin);
        Stub.waitFor(() -> "已经是最新版本了！".equals(ShadowToast.getTextOfLatestToast()));

        // After the release helper has run, the same tap brings up the update dialog instead.
        MainActivityTest.release(server, "0");
        tap(R.id.id_version_lin);
        Stub.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && "检测到新的版本更新".equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString()));
        confirm();
        // The downloaded file is refused and a download-failed snackbar is shown.
        Stub.waitFor(() -> "下载失败".equals(Stub.snack(activity)));
        // No activity is started, so nothing is handed on after the refused download.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loggingOutOpensTheLoginScreenAndTheNextStartDoesNotLogInByItself() {
        // Starting the main screen stores the push alias, which the JPush stub keeps under "alias"
        // in the "jpush" preferences.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("t101", LebaosApplication.getInstance().getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null));
        open();
        tap(R.id.id_logout_tv);
        confirm();
        assertEquals(LoginActivity.class.getName(), started(activity));
        // The default is true, so the check passes only if the flag is stored as false, not merely
        // missing.
        assertFalse(activity.getSharedPreferences(StaticDataUtils.SPNAME, Context.MODE_PRIVATE).getBoolean(StaticDataUtils.ISLOGIN, true));
        // The stub's deleteAlias removes the key, so the alias reads back as null.
        assertNull(activity.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null));

        // Home had cached the launch page: it shows out its seconds first
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Stub.waitFor(() -> ((TextView) welcome.findViewById(R.id.id_to_mian)).length() > 0);
        // Moves the clock past the countdown, so the welcome screen moves on by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Stub.waitFor(welcome::isFinishing);
        assertEquals(LoginActivity.class.getName(), started(welcome));
        // A single token on the server shows the restart did not obtain a new one by logging in.
        assertEquals(1, server.store.tokens.size());
    }
}
