/*
 * Drives the More tab of the main screen against the stub server. After a stub login it waits for
 * the class name to load, switches to the tab and checks the account label. It then clicks each
 * row and checks which activity that click started. Finally it opens the share popup and wraps the
 * popup's listener so the share result is recorded before being passed on. It taps the first
 * platform and checks three things: the shared link is the server's download page, the popup is
 * closed, and the More tab is still selected.
 */
package com.velneto.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.Stub;
import com.velneto.ui.common.CommonWebViewActivity;
import com.velneto.ui.main.MainActivity;
import com.velneto.ui.widget.SharePopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {

    @Test
    public void theRowsOpenTheirScreensAndTheAppIsSharedWithTheServersLink() {
        StubServer server = Stub.server();
        Stub.login("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A non-empty class name is taken as the sign that the logged-in data has reached the main
        // screen before the tab is switched.
        Stub.waitFor(() -> ((TextView) main.findViewById(R.id.id_class_name_tv)).length() > 0);
        main.findViewById(R.id.id_more_lin).performClick();
        // Runs the tasks the click posted to the main looper, so the tab's views exist before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("帐号：13800000001", ((TextView) main.findViewById(R.id.id_accounts_tv)).getText().toString());

        // rows and screens are parallel arrays: the click on rows[i] must start screens[i], so a
        // new row needs its activity at the same index.
        int[] rows = {R.id.id_userinfo_lin, R.id.id_classinfo_lin, R.id.id_classphoto_lin, R.id.id_feedback_lin,
                R.id.id_noice_lin, R.id.id_setting_lin};
        Class<?>[] screens = {MoreUserinfoActivity.class, MoreClassListsActivity.class, MoreAlbumActivity.class,
                MoreFeedbackActivity.class, CommonWebViewActivity.class, MoreSettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // activity its own click started.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        main.findViewById(R.id.id_share_lin).performClick();
        Stub.waitFor(() -> shadowOf(main.getApplication()).getLatestPopupWindow() != null);
        SharePopupWindow share = (SharePopupWindow) shadowOf(main.getApplication()).getLatestPopupWindow();
        // The fragment's own listener is kept so the wrapper can hand it the result, and the
        // fragment still receives the completion.
        final PlatformActionListener fragment = share.getPlatformActionListener();
        final HashMap<String, Object> shared = new HashMap<>();
        share.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                // The result is the copy of the ShareParams values that the stub Platform sends,
                // so "url" holds the link the app set.
                shared.putAll(result);
                fragment.onComplete(platform, action, result);
            }

            @Override
            public void onError(Platform platform, int action, Throwable error) {
            }

            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
        // Item 0 is the first platform in the grid. The stub Platform.share calls onComplete at
        // once, so the map is filled once the looper has run.
        shadowOf((GridView) share.getContentView().findViewById(R.id.share_gridView)).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(server.url() + "/down.php", shared.get("url"));
        assertFalse(share.isShowing());
        assertTrue(main.findViewById(R.id.id_more_img).isSelected());
    }
}
