/*
 * Checks that the video player downloads a server video into a cache folder for the logged-in
 * account, plays the cached file, plays it again from the cache when the server cannot be reached,
 * and closes when no path is given. play() builds the activity with the extras the task list uses
 * and waits for the VideoView to become visible. It then reads the URI the view was given and
 * tears the activity down, so each call starts fresh.
 */
package com.velneto.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.VideoView;

import com.velneto.R;
import com.velneto.Stub;
import com.velneto.common.Api;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Stub.server();
        Stub.login("13800000001", "123456");
    }

    /** Opens the player on the video as the task list does, waits until it plays, closes it. */
    private String play(String url) {
        ActivityController<MediaPlayerActivity> controller = Robolectric.buildActivity(MediaPlayerActivity.class,
                new Intent().putExtra("MP4path", url).putExtra("videoFullname", "homework7")).setup();
        VideoView video = controller.get().findViewById(R.id.id_player_video);
        // The view's visibility changes asynchronously after setup, so the test polls for it.
        Stub.waitFor(() -> video.getVisibility() == View.VISIBLE);
        String playing = shadowOf(video).getVideoURIString();
        // The activity is paused, stopped and destroyed, so it is released before the next play()
        // call builds another one.
        controller.pause().stop().destroy();
        return playing;
    }

    @Test
    public void aServerVideoIsDownloadedOnceAndPlayed() throws Exception {
        String url = "http://image.example/seed/video1.mp4";
        File file = new File(Environment.getExternalStorageDirectory(),
                "Android/data/cacheData/13800000001/video/video1.mp4");
        assertEquals(file.getPath(), play(url));
        // The downloaded bytes must equal the server's seed file of the same name.
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(new File(StubServer.HOME, "files/seed/video1.mp4").toPath()),
                Files.readAllBytes(file.toPath())));

        // the second time the cached file plays, with the server gone
        System.setProperty(Api.SERVER_PROPERTY, "http://127.0.0.1:1");
        try {
            assertEquals(file.getPath(), play(url));
        } finally {
            // Restoring the property in finally lets later tests reach the server even if the
            // assertion fails.
            System.setProperty(Api.SERVER_PROPERTY, server.url());
        }
    }

    @Test
    public void withoutAVideoPathTheScreenCloses() {
        ActivityController<MediaPlayerActivity> controller = Robolectric.buildActivity(MediaPlayerActivity.class).setup();
        // With no MP4path extra the activity finishes during setup.
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }
}
