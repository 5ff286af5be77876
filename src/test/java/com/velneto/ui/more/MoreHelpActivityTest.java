/*
 * Checks that the help pages open and are served. Each row of the help screen starts an intent,
 * and page feeds that intent's extras to the web view screen. page then checks the title and
 * fetches the URL the web view was told to load, returning the body. The body must contain the
 * row's title. The last check builds by hand the extras that the More tab's help row uses.
 */
package com.velneto.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.Stub;
import com.velneto.ui.common.CommonWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class MoreHelpActivityTest {

    /**
     * Each test starts the stub server and logs in, so the help URLs point at a running server.
     */
    @Before
    public void setUp() {
        Stub.server();
        Stub.login("13800000001", "123456");
    }

    /** The page the web view opens for these extras, as the server serves it. */
    private static String page(Intent intent) throws Exception {
        // The intent's "title" and "url" extras reach the web view screen through the built
        // activity.
        CommonWebViewActivity web = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        assertEquals(intent.getStringExtra("title"), ((TextView) web.findViewById(R.id.id_title)).getText().toString());
        // The web view does not really load under Robolectric; its shadow only records the last
        // URL, so the page is fetched here over HTTP.
        String url = shadowOf((WebView) web.findViewById(R.id.id_webview)).getLastLoadedUrl();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        assertTrue(connection.getContentType().startsWith("text/html"));
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = connection.getInputStream();
        // Copies the body one byte at a time until read returns -1 at end of stream.
        for (int b; (b = in.read()) != -1; ) {
            body.write(b);
        }
        // Decoded as UTF-8 so the Chinese title in the page can be matched.
        return body.toString("UTF-8");
    }

    @Test
    public void eachHelpRowAndTheHelpRowOfTheMoreTabOpenAHelpPage() throws Exception {
        MoreHelpActivity help = Robolectric.buildActivity(MoreHelpActivity.class).setup().get();
        for (int row : new int[]{R.id.id_register_help_lin, R.id.id_entry_class_lin, R.id.id_band_card_lin}) {
            help.findViewById(row).performClick();
            // Taken right after each click, so the intent is the one this row started.
            Intent intent = shadowOf(help).getNextStartedActivity();
            assertTrue(page(intent).contains(intent.getStringExtra("title")));
        }
        // as MoreFragment's help row opens it
        assertTrue(page(new Intent().putExtra("title", "使用帮助")
                .putExtra("url", "http://api.company.example/Html5/MobileTv4/help?type=")).contains("使用帮助"));
    }
}
