/*
 * Drives the post-composing screen from start to publish: choosing pictures or a video, picking
 * background music, choosing the audience, and publishing. The newest post is then read back from
 * a freshly opened feed and from the server's store. setUp logs in and sets class 11, "小一班", as
 * the current class, which the screen shows and posts to. Child screens (the image selector, the
 * music chooser and the video chooser) are built from the intents the screen started. Their result
 * intents are handed back through receiveResult, so launch, pick, confirm and return happen in the
 * order they do on a device. The failure cases use a picture path that does not exist.
 */
package com.velneto.ui.home.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.Stub;
import com.velneto.common.LebaosApplication;
import com.velneto.ui.common.CommonChooseVideoActivity;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;

import me.nereo.imagechoose.MultiImageSelectorActivity;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CommunityAddActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Stub.server();
        Stub.login("13800000001", "123456");
        // The class id and name are static state read by the screen; fixing them here makes the
        // class label and the post target predictable.
        LebaosApplication.setCurrentClassId("11");
        LebaosApplication.setCurrentClassName("小一班");
    }

    private static CommunityAddActivity start(Intent intent) {
        // start() adds from=MainActivity to whatever intent the caller passes.
        return Robolectric.buildActivity(CommunityAddActivity.class, intent.putExtra("from", "MainActivity")).setup().get();
    }

    /** The first post the feed shows when it opens. */
    private static View newest() {
        // A new feed activity is built so it loads the posts from the server again.
        HomeCommunityNewActivity feed = Robolectric.buildActivity(HomeCommunityNewActivity.class).setup().get();
        // The ListView's adapter is a HeaderViewListAdapter, so the wrapped adapter is taken to
        // index posts from 0.
        ListAdapter rows = ((HeaderViewListAdapter) ((ListView) feed.findViewById(R.id.id_xListView)).getAdapter()).getWrappedAdapter();
        // Polls until the feed has loaded more than one row.
        Stub.waitFor(() -> rows.getCount() > 1);
        return rows.getView(0, null, null);
    }

    private static String text(Activity activity, int id) {
        // Searching from the decor view finds views anywhere in the window.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void twoPicturesWithMusicToTheClassHeadTheFeed() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        // The two seed images are copied into the camera folder so the selector lists them as
        // items 0 and 1.
        for (String name : new String[]{"community1.png", "community2.png"}) {
            Files.copy(new File(StubServer.HOME, "files/seed/" + name).toPath(), new File(dir, name).toPath());
        }
        CommunityAddActivity activity = start(new Intent().putExtra("type", "imgs"));
        assertEquals("小一班", text(activity, R.id.id_class_tv));

        // the add tile opens the selector; both pictures are ticked
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.id_imgs_recy);
        // Layout is forced so the grid's first child exists to be clicked.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 600);
        // With no pictures chosen yet, the add tile is child 0.
        grid.getChildAt(0).findViewById(R.id.id_addpic_img).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        MultiImageSelectorActivity selector = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick.intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0);
        ListView files = (ListView) root.getChildAt(1);
        shadowOf(files).performItemClick(0);
        shadowOf(files).performItemClick(1);
        // Child 0 of the selector's root confirms; its result is delivered back to the screen
        // together with the original request intent.
        root.getChildAt(0).performClick();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        // Two pictures plus the add tile make 3 items.
        assertEquals(3, grid.getAdapter().getItemCount());

        // background music from the list the server gives
        activity.findViewById(R.id.id_add_music_lin).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(activity).getNextStartedActivityForResult();
        HomeCommunityChooseMusicActivity chooser = Robolectric.buildActivity(HomeCommunityChooseMusicActivity.class, choose.intent).setup().get();
        ListView music = (ListView) chooser.findViewById(R.id.id_music_list);
        // The chooser loads its tracks from the server, so the test waits until 3 are listed.
        Stub.waitFor(() -> music.getCount() == 3);
        // Row 1 is picked by clicking its inner layout, not through a ListView item click; the
        // chooser's right button then confirms.
        music.getAdapter().getView(1, null, music).findViewById(R.id.id_itme_lin).performClick();
        chooser.findViewById(R.id.id_rightLay).performClick();
        shadowOf(activity).receiveResult(choose.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        assertEquals("欢乐颂", text(activity, R.id.id_music_name));

        ((EditText) activity.findViewById(R.id.id_content_tv)).setText("今天去秋游");
        // Idling lets main-thread work caused by the text change run before publishing.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.id_rightLay).performClick();
        // Publishing completes asynchronously; the test waits for the success snack and then for
        // the screen to finish.
        Stub.waitFor(() -> "发布成功".equals(Stub.snack(activity)));
        Stub.waitFor(activity::isFinishing);

        View post = newest();
        assertEquals("今天去秋游", text(post, R.id.id_content_tv));
        assertEquals("小一班", text(post, R.id.id_class_name));
        assertEquals("欢乐颂", text(post, R.id.id_bg_music_name));
        // The feed post shows the 2 pictures, with no add tile.
        assertEquals(2, ((RecyclerView) post.findViewById(R.id.id_imgs_recy)).getAdapter().getItemCount());
        // Every resource key stored with the post must name a file in the server's file store.
        for (JsonElement key : server.store.find("community_posts", "content", "今天去秋游").getAsJsonArray("res")) {
            assertTrue(server.store.files.containsKey(key.getAsString()));
        }
    }

    @Test
    public void aChosenVideoGoesToTheSchoolWithItsCover() throws Exception {
        File video = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/VID_1.mp4");
        video.getParentFile().mkdirs();
        Files.copy(new File(StubServer.HOME, "files/seed/video1.mp4").toPath(), video.toPath());
        // the phone's decoder gives its first frame
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, BitmapFactory.decodeFile(new File(StubServer.HOME, "files/seed/community5006.jpg").getPath()));

        HomeCommunityNewActivity feed = Robolectric.buildActivity(HomeCommunityNewActivity.class).setup().get();
        feed.findViewById(R.id.id_rightLay).performClick();
        // In the feed's add popup, id_btn_3 opens the video chooser.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.id_btn_3).performClick();
        CommonChooseVideoActivity chooser = Robolectric.buildActivity(CommonChooseVideoActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        ListView videos = (ListView) chooser.findViewById(R.id.id_video_list);
        // Only the one video copied into the camera folder is listed.
        assertEquals(1, videos.getCount());
        shadowOf(videos).performItemClick(0);
        // The chooser starts the compose screen after the click; peekNextStartedActivity polls
        // without consuming the intent, so getNextStartedActivity can still take it.
        Stub.waitFor(() -> shadowOf(chooser).peekNextStartedActivity() != null);
        CommunityAddActivity activity = Robolectric.buildActivity(CommunityAddActivity.class, shadowOf(chooser).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_video_lin).getVisibility());

        activity.findViewById(R.id.id_range_lin).performClick();
        View range = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Picking id_no_lin and confirming sets the audience to "校园圈", so the post then shows
        // under the school name instead of the class name.
        range.findViewById(R.id.id_no_lin).performClick();
        range.findViewById(R.id.id_confirm).performClick();
        assertEquals("校园圈", text(activity, R.id.id_range_name));
        ((EditText) activity.findViewById(R.id.id_content_tv)).setText("运动会的视频");
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.id_rightLay).performClick();
        Stub.waitFor(() -> "发布成功".equals(Stub.snack(activity)));

        View post = newest();
        assertEquals("阳光幼儿园", text(post, R.id.id_class_name));
        assertEquals(View.VISIBLE, post.findViewById(R.id.id_video_lin).getVisibility());
        // The post's first resource key is the video; its cover is stored under the same key with
        // .jpg in place of .mp4.
        String key = server.store.find("community_posts", "content", "运动会的视频").getAsJsonArray("res").get(0).getAsString();
        assertTrue(key.endsWith(".mp4") && server.store.files.containsKey(key));
        assertTrue(server.store.files.containsKey(key.replace(".mp4", ".jpg")));
    }

    @Test
    public void blankTextIsRefusedAndAFailedUploadPostsNothing() {
        CommunityAddActivity activity = start(new Intent().putExtra("type", "imgs")
                .putExtra("imgs", new File(Environment.getExternalStorageDirectory(), "DCIM/gone.jpg").getPath()));
        // With the text still empty, publishing is refused with a snack.
        activity.findViewById(R.id.id_rightLay).performClick();
        assertEquals("内容不能为空", Stub.snack(activity));

        ((EditText) activity.findViewById(R.id.id_content_tv)).setText("今天去秋游");
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.id_rightLay).performClick();
        Stub.waitFor(() -> "图片上传失败".equals(Stub.snack(activity)));
        // After the failed upload the posts table must still hold 11 rows; a created post would
        // raise the count.
        assertEquals(11, server.store.table("community_posts").size());
    }

    @Test
    public void aFailedUploadShowsTheFailureInTheProgressWindow() {
        CommunityAddActivity activity = start(new Intent().putExtra("type", "imgs")
                .putExtra("imgs", new File(Environment.getExternalStorageDirectory(), "DCIM/gone.jpg").getPath()));
        ((EditText) activity.findViewById(R.id.id_content_tv)).setText("今天去秋游");
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.id_rightLay).performClick();
        // The progress popup is taken right after publishing, before the failure arrives, so the
        // same window can be checked afterwards.
        View progress = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Stub.waitFor(() -> "图片上传失败".equals(Stub.snack(activity)));
        assertEquals("图片上传失败", text(progress, R.id.id_updata_state));
        // On failure the popup shows the error text and makes its confirm button visible.
        assertEquals(View.VISIBLE, progress.findViewById(R.id.id_confirm).getVisibility());
    }

    @Test
    public void noMusicIsChosenWhileAnotherAppPlays() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // The audio service reports that another app is playing music while the screen and the
        // chooser run.
        shadowOf(audio).setIsMusicActive(true);
        CommunityAddActivity activity = start(new Intent().putExtra("type", "imgs"));
        activity.findViewById(R.id.id_add_music_lin).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(activity).getNextStartedActivityForResult();
        ActivityController<HomeCommunityChooseMusicActivity> chooser = Robolectric.buildActivity(HomeCommunityChooseMusicActivity.class, choose.intent).setup();
        // The no-music option is chosen; after idling, the right button confirms it.
        chooser.get().findViewById(R.id.id_no_bgm_lin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        chooser.get().findViewById(R.id.id_rightLay).performClick();
        Intent chosen = shadowOf(chooser.get()).getResultIntent();
        // The chooser is torn down before its result reaches the screen.
        chooser.pause().stop().destroy();
        shadowOf(activity).receiveResult(choose.intent, Activity.RESULT_OK, chosen);
        // With no music chosen, the music label is empty.
        assertEquals("", text(activity, R.id.id_music_name));
    }
}
