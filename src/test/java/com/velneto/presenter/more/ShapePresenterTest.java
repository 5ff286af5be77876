/*
 * Fetches the app's share link and the contact invite link from the stub through ShapePresenter.
 * It then feeds the share link into a SharePopupWindow shown on a bare Activity, clicks one
 * platform and checks that the listener receives the same URL. The stub builds the links from its
 * own address, so the expected values depend on server.url().
 */
package com.velneto.presenter.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Gravity;
import android.widget.GridView;

import com.velneto.R;
import com.velneto.Stub;
import com.velneto.common.LebaosApplication;
import com.velneto.model.more.ShapeModel;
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
public class ShapePresenterTest {

    @Test
    public void theAppIsSharedWithTheServersLinkOnAPlatformOfTheSheet() {
        StubServer server = Stub.server();
        Stub.login("13800000001", "123456");
        Stub.Reply reply = new Stub.Reply();
        new ShapePresenter(reply).getAppShape(LebaosApplication.getInstance());
        ShapeModel shape = (ShapeModel) reply.take();
        // The stub serves the download page at its own address, so the expected link is built from
        // server.url().
        assertEquals(server.url() + "/down.php", shape.getData().getUrl());

        // as the More tab shows it
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Collects the result map that the chosen platform passes to onComplete.
        final HashMap<String, Object> shared = new HashMap<>();
        SharePopupWindow share = new SharePopupWindow(host);
        // Only onComplete records anything; errors and cancels leave shared empty, and the last
        // assertion would then fail.
        share.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                shared.putAll(result);
            }

            @Override
            public void onError(Platform platform, int action, Throwable error) {
            }

            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
        // The share parameters come from the server's model, so the URL that reaches the platform
        // is the one the server returned.
        share.initShareParams(shape.getData());
        share.showShareWindow();
        share.showAtLocation(host.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        GridView platforms = (GridView) share.getContentView().findViewById(R.id.share_gridView);
        // The sheet's grid is expected to list five platforms.
        assertEquals(5, platforms.getCount());
        // Clicking position 1 shares through the second platform, whose completion result should
        // carry the URL under "url".
        shadowOf(platforms).performItemClick(1);
        assertEquals(shape.getData().getUrl(), shared.get("url"));
    }

    @Test
    public void theContactsShareLinkInvitesToTheAccount() {
        Stub.server();
        Stub.login("13800000001", "123456");
        Stub.Reply reply = new Stub.Reply();
        new ShapePresenter(reply).getContactShape(LebaosApplication.getInstance());
        // The contact link ends with the logged-in account as the invite parameter.
        assertTrue(((ShapeModel) reply.take()).getData().getUrl().endsWith("?invite=13800000001"));
    }
}
