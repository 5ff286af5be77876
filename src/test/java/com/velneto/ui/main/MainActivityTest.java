/*
 * Tests MainActivity with a logged-in teacher: the update offer at start, a forced update, the
 * exit dialog and recreation. release publishes version 4.5.8 and its file in the stub store.
 * installerGets waits for the download, then checks two things: the bytes are in the app's
 * external "apk" folder, and an ACTION_VIEW intent with the package-archive type points at them
 * through a FileProvider uri. setUp clears FileProvider's static root cache by reflection, so each
 * test resolves its paths afresh.
 */
package com.velneto.ui.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.velneto.R;
import com.velneto.Stub;
import com.velneto.ui.more.MoreSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Fixed bytes let the downloaded file be compared byte for byte.
     */
    static final byte[] APK = "a newer build of the app".getBytes(StandardCharsets.UTF_8);

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps the folders it found for the first test; each test has its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        server = Stub.server();
        Stub.login("13800000001", "123456");
    }

    /** The server publishes 4.5.8 (forced when update is "1") with its file. */
    public static void release(StubServer server, String update) {
        // An update value of "1" makes the offer forced; "0" leaves it optional.
        JsonObject version = new JsonObject();
        version.addProperty("version", "4.5.8");
        version.addProperty("info", "班级相册可以分享了");
        version.addProperty("appurl", "apk/lebaos-4.5.8.apk");
        version.addProperty("update", update);
        server.store.insert("versions", version);
        server.store.files.put("apk/lebaos-4.5.8.apk", APK);
    }

    /** The installer is handed the downloaded file. */
    static void installerGets(android.app.Activity activity) throws Exception {
        // The download is asynchronous. peek waits without taking the intent, and the next line
        // takes it.
        Stub.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The uri comes from the content provider with this authority, not from a file path.
        assertEquals("com.valvitia", install.getData().getAuthority());
        // The uri path is the provider's "apk" root plus a file name that includes the version.
        assertEquals("/apk/乐宝视4.5.8.apk", install.getData().getPath());
        // The file must hold exactly the bytes the server published.
        assertArrayEquals(APK, Files.readAllBytes(new File(activity.getExternalFilesDir("apk"), "乐宝视4.5.8.apk").toPath()));
    }

    @Test
    public void aNewerVersionIsOfferedAtStartAndItsFileGoesToTheInstaller() throws Exception {
        release(server, "0");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The optional offer is a MaterialDialog, whereas the forced one below is a plain
        // AlertDialog.
        Stub.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog offer = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("检测到新的版本更新", offer.getTitleView().getText().toString());
        assertTrue(offer.getContentView().getText().toString().startsWith("版本:4.5.8"));
        // The positive button starts the download.
        offer.getActionButton(DialogAction.POSITIVE).performClick();
        installerGets(activity);
    }

    @Test
    public void aForcedUpdateCannotBePutOff() throws Exception {
        release(server, "1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Stub.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // Back does not dismiss a forced offer, and its positive button is hidden, so the only way
        // on is the negative button, which downloads.
        offer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(offer.isShowing());
        assertFalse(offer.getButton(DialogInterface.BUTTON_POSITIVE).isShown());
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        installerGets(activity);
    }

    @Test
    public void theBackDialogExitsTheApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A second open activity shows that exiting also finishes screens other than MainActivity.
        MoreSettingActivity settings = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("你确定退出乐宝视吗？", ask.getContentView().getText().toString());
        // The negative button keeps the app open.
        ask.getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aRecreatedMainScreenShowsOneHomePage() {
        // After recreate and settle, the content container holds a single child, so the recreated
        // screen does not show a second home page.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        Stub.settle();
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.content_lay)).getChildCount());
    }
}
