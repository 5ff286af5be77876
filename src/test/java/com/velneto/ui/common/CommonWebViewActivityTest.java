/*
 * Opens CommonWebViewActivity with different extras and checks the title it shows, the URL its
 * WebView last loaded, and the share flow. loaded() also requests that URL and requires a 200
 * response from the server that Stub.server() returns. The expected URLs show that the page path
 * is kept while its host becomes server.url(). Each test begins with a login through Stub.login.
 */
package com.velneto.ui.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.Stub;
import com.velneto.model.home.ClassListModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Stub.server();
        Stub.login("13800000001", "123456");
    }

    /**
     * Reads the WebView's last loaded URL from its shadow, opens an HTTP connection to it, and
     * fails unless the status is 200.
     */
    private static String loaded(CommonWebViewActivity activity) throws Exception {
        String url = shadowOf((WebView) activity.findViewById(R.id.id_webview)).getLastLoadedUrl();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        return url;
    }

    @Test
    public void aPageShowsUnderItsTitle() throws Exception {
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, new Intent()
                .putExtra("title", "通知").putExtra("url", "http://www.company.example/Html5/school/1.html")).setup().get();
        assertEquals("通知", ((TextView) activity.findViewById(R.id.id_title)).getText().toString());
        // The URL passed in has a different host, yet the loaded URL is server.url() plus the same
        // path, so the activity swaps the host and keeps the path.
        assertEquals(server.url() + "/Html5/school/1.html", loaded(activity));
    }

    @Test
    public void theSchoolIntroductionIsShared() throws Exception {
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, new Intent()
                .putExtra("share", new ClassListModel())).setup().get();
        assertEquals("校园简介", ((TextView) activity.findViewById(R.id.id_title)).getText().toString());
        assertEquals(server.url() + "/Html5/school/1.html", loaded(activity));

        // The right button opens the share popup, which is found as the application's most recent
        // popup window.
        activity.findViewById(R.id.id_rightLay).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Clicking the first cell of the share grid performs the share; the outcome is read from
        // the snackbar.
        shadowOf((GridView) popup.getContentView().findViewById(R.id.share_gridView)).performItemClick(0);
        assertEquals("分享成功", Stub.snack(activity));
    }
}
