/*
 * Drives the kid playground screens against the stub server, after the login in setUp. Most tests
 * open KidPlayActivity on one tab, wait for that tab's fragment list, tap a row, and then build
 * the activity named by the started intent to check what it shows or plays. The helpers carry each
 * test along the same path: tab builds the activity and clicks a tab, list waits for a fragment's
 * rows, and tap clicks a row and returns the intent it produced. The last two tests check that
 * recreating an album or the playground restores its content.
 */
package com.velneto.ui.main.kidplayground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.velneto.R;
import com.velneto.Stub;
import com.velneto.common.Api;
import com.velneto.ui.common.CommonWebViewActivity;
import com.velneto.ui.common.MediaPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.net.HttpURLConnection;
import java.net.URL;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class KidPlayActivityTest {

    /**
     * Stub server started fresh in setUp; tests read its base URL and edit its store to shape the
     * replies.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Stub.server();
        Stub.login("13800000001", "123456");
    }

    /** The list of the fragment of that class, once it shows rows. */
    private static ListView list(FragmentActivity activity, Class<? extends Fragment> type, int rows) {
        // A one-slot array lets the lambda passed to waitFor record the list it finds, since a
        // lambda cannot assign a local variable.
        ListView[] list = new ListView[1];
        Stub.waitFor(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    list[0] = fragment.getView().findViewById(R.id.id_listview);
                }
            }
            // The wait ends only when the adapter holds exactly the expected number of rows, so a
            // list that is still loading, or that shows more rows, keeps it waiting.
            return list[0] != null && list[0].getAdapter().getCount() == rows;
        });
        return list[0];
    }

    /** Taps a row and gives the screen it starts. */
    private static Intent tap(FragmentActivity activity, ListView list, int position) {
        // The row view is built from the adapter and the position doubles as the item id, which is
        // enough for the screen's item-click listener to react as to a real tap.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Robolectric returns the latest intent passed to startActivity and removes it from its
        // queue, so each tap reads only its own intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private KidPlayActivity tab(int tab) {
        // setup runs create, start and resume, so the tab bar exists before the tab view is
        // clicked.
        KidPlayActivity activity = Robolectric.buildActivity(KidPlayActivity.class).setup().get();
        activity.findViewById(tab).performClick();
        return activity;
    }

    @Test
    public void aTextOpensAsAPageAndTheListIsKeptForTheNextTime() throws Exception {
        KidPlayActivity activity = tab(R.id.id_text_lin);
        ListView list = list(activity, KidPlayTextNewFragment.class, 2);
        assertEquals("龟兔赛跑", text(list.getAdapter().getView(1, null, list), R.id.id_title_tv));
        Intent intent = tap(activity, list, 1);
        assertEquals("龟兔赛跑", intent.getStringExtra("title"));

        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.id_webview)).getLastLoadedUrl();
        // Row 1 leads to the second text page, whose URL is built on the stub server's base
        // address.
        assertEquals(server.url() + "/Html5/kidplay/text2.html", url);
        // Opening the URL directly confirms the stub serves the page the web view was told to
        // load.
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());

        // with the server gone the texts come from the cache
        System.setProperty(Api.SERVER_PROPERTY, "http://127.0.0.1:1");
        try {
            KidPlayActivity again = tab(R.id.id_text_lin);
            list(again, KidPlayTextNewFragment.class, 2);
            // The snackbar reports the failed fetch while the two cached rows are still shown.
            Stub.waitFor(() -> Stub.snack(again) != null);
        } finally {
            // Restoring the base address in finally keeps a failed assertion from leaving later
            // requests pointed at the dead port.
            System.setProperty(Api.SERVER_PROPERTY, server.url());
        }
    }

    @Test
    public void anAlbumOpensWithItsProgrammesAndDetailsAndAProgrammePlays() {
        KidPlayActivity activity = tab(R.id.id_sound_lin);
        Intent intent = tap(activity, list(activity, KidPlaySoundFragment.class, 2), 0);

        KidPlayAlbumActivity album = Robolectric.buildActivity(KidPlayAlbumActivity.class, intent).setup().get();
        // The album header is searched from the window's decor view, so its fields are found
        // wherever they sit in the layout.
        View header = album.getWindow().getDecorView();
        assertEquals("睡前故事", text(header, R.id.album_name_tv));
        assertEquals("小雨姐姐", text(header, R.id.id_anchor_tv));
        assertEquals("播放:1.2345万次", text(header, R.id.id_play_count_tv));
        assertEquals("2026-11-20", text(header, R.id.id_new_time_tv));

        ListView programmes = list(album, KidPlayAlbumListFragment.class, 2);
        String audio = Api.getUrl("seed/track2.mp3");
        // ShadowMediaPlayer only prepares sources it has been told about; this one reports a 3000
        // ms duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(3000, 0));
        tap(album, programmes, 1);
        // The playing bar lies outside the fragment's list, so its views are looked up from the
        // root view.
        View page = programmes.getRootView();
        assertEquals("小红帽", text(page, R.id.id_playing_tv));
        SeekBar bar = page.findViewById(R.id.id_seekbar);
        // The seek bar takes the player's duration as its maximum, so reaching 3000 shows that the
        // tapped programme's source was prepared.
        Stub.waitFor(() -> bar.getMax() == 3000);

        // The details tab is a separate fragment inside the same album activity, found by its type
        // among the attached fragments.
        View details = album.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof KidPlayAlbumInfoFragment).findFirst().get().getView();
        assertEquals("小雨姐姐", text(details, R.id.id_announcer_name_tv));
        assertTrue(text(details, R.id.id_content_tv).startsWith("每晚一个温柔的小故事"));
    }

    @Test
    public void aVideoPlaysInThePlayer() {
        KidPlayActivity activity = tab(R.id.id_video_lin);
        Intent intent = tap(activity, list(activity, KidPlayVideoFragment.class, 2), 1);
        assertEquals("kidplay2", intent.getStringExtra("videoFullname"));

        MediaPlayerActivity player = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup().get();
        VideoView video = player.findViewById(R.id.id_player_video);
        Stub.waitFor(() -> video.getVisibility() == View.VISIBLE);
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/video/video2.mp4"));
    }

    @Test
    public void anAlbumWithoutProgrammesSaysSo() {
        // Taking this entry out of the store leaves the album at row 1 without programmes, so the
        // album screen must show its no-data text.
        server.store.table("kid_play_tracks").remove(2);
        KidPlayActivity activity = tab(R.id.id_sound_lin);
        Intent intent = tap(activity, list(activity, KidPlaySoundFragment.class, 2), 1);
        KidPlayAlbumActivity album = Robolectric.buildActivity(KidPlayAlbumActivity.class, intent).setup().get();
        View nodata = album.findViewById(R.id.id_nodata_tv);
        Stub.waitFor(() -> nodata.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRecreatedAlbumStillShowsItsDetails() {
        KidPlayActivity activity = tab(R.id.id_sound_lin);
        Intent intent = tap(activity, list(activity, KidPlaySoundFragment.class, 2), 0);
        // recreate destroys and rebuilds the activity, so the assertion checks that the details
        // fragment is restored with its data.
        KidPlayAlbumActivity album = Robolectric.buildActivity(KidPlayAlbumActivity.class, intent).setup().recreate().get();
        View details = album.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof KidPlayAlbumInfoFragment).findFirst().get().getView();
        assertEquals("小雨姐姐", text(details, R.id.id_announcer_name_tv));
    }

    @Test
    public void aRecreatedPlaygroundShowsOneTab() {
        KidPlayActivity activity = Robolectric.buildActivity(KidPlayActivity.class).setup().recreate().get();
        // After recreation the content container must hold exactly one child, so a second tab
        // fragment is not stacked over the restored one.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.content_lay)).getChildCount());
    }
}
