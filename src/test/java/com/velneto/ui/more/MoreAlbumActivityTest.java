/*
 * Checks the class album screen: posts of the current class are paged in, a post's video, picture
 * and body each open their own screen, and choosing another class from the title's popup reloads
 * the list. setUp fills the class cache through ClassPresenter and makes class 11 current, which
 * the screen needs both for its title and for the popup's choices. row finds a post's drawn row by
 * matching its content text against the stored post.
 */
package com.velneto.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velneto.R;
import com.velneto.Stub;
import com.velneto.common.LebaosApplication;
import com.velneto.model.home.community.HomeCommunityListModel;
import com.velneto.presenter.more.ClassPresenter;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.common.MediaPlayerActivity;
import com.velneto.ui.home.community.HomeComDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MoreAlbumActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Stub.server();
        Stub.login("13800000001", "123456");
        // the teacher's classes in the cache and the current class, as the home screen leaves them
        Stub.Reply reply = new Stub.Reply();
        // getClassList runs against the stub for teacher 101, and take waits for the reply, so the
        // cache is filled before any screen opens.
        new ClassPresenter(reply).getClassList(LebaosApplication.getInstance(), "101");
        reply.take();
        LebaosApplication.setCurrentClassId("11");
        LebaosApplication.setCurrentClassName("小一班");
    }

    private static MoreAlbumAdapter rows(MoreAlbumActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.id_xListView);
        return (MoreAlbumAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** The row of the post with this id, drawn. */
    private View row(MoreAlbumActivity activity, String id) {
        MoreAlbumAdapter rows = rows(activity);
        for (int i = 0; i < rows.getCount(); i++) {
            // Each row is drawn fresh from the adapter with no parent, which is enough to read its
            // views and click them.
            View row = rows.getView(i, null, null);
            if (((TextView) row.findViewById(R.id.id_content_tv)).getText().toString()
                    .equals(server.store.find("community_posts", "id", id).get("content").getAsString())) {
                return row;
            }
        }
        throw new AssertionError("no row of post " + id);
    }

    @Test
    public void theClassPicturesAndVideosArePagedOpenedAndSwitchedByClass() {
        // 10 more posts with a picture: 13 in class 11
        for (int i = 0; i < 10; i++) {
            // deepCopy leaves the stored post 5002 unchanged while its copy gets new content and a
            // new time.
            JsonObject post = server.store.find("community_posts", "id", "5002").deepCopy();
            post.addProperty("content", "第" + i + "张");
            // Each copy gets a distinct time one second apart, for example 1717000000 for copy 0
            // and 1716999991 for copy 9.
            post.addProperty("add_time_i", 1717000000 - i);
            server.store.insert("community_posts", post);
        }
        MoreAlbumActivity activity = Robolectric.buildActivity(MoreAlbumActivity.class).setup().get();
        assertEquals("小一班", ((TextView) activity.findViewById(R.id.id_title)).getText().toString());
        // The first page holds 10 of the 13 posts; onLoadMore fetches the other 3.
        Stub.waitFor(() -> rows(activity).getCount() == 10);
        activity.onLoadMore();
        Stub.waitFor(() -> rows(activity).getCount() == 13);

        row(activity, "5006").findViewById(R.id.id_video_lin).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getStringExtra("MP4path").endsWith("/seed/community5006.mp4"));
        View player = Robolectric.buildActivity(MediaPlayerActivity.class, video).setup().get().findViewById(R.id.id_player_video);
        Stub.waitFor(() -> player.getVisibility() == View.VISIBLE); // downloaded and playing
        row(activity, "5002").findViewById(R.id.id_oneimg_img).performClick();
        Intent picture = shadowOf(activity).getNextStartedActivity();
        assertEquals(ComonPicPagerActivity.class.getName(), picture.getComponent().getClassName());
        // The picture extra carries the stored key of the post's image, not a full URL.
        assertEquals("seed/community3.png", picture.getStringExtra("imgs"));
        row(activity, "5001").performClick();
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeComDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("5001", ((HomeCommunityListModel.DataBean) post.getSerializableExtra("model")).getId());
        // Building the detail screen with this intent checks that it starts from the passed model.
        Robolectric.buildActivity(HomeComDetailActivity.class, post).setup();

        activity.findViewById(R.id.id_titleLay).performClick();
        // Idling lets the tap's popup open before the latest popup window is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView classes = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_class);
        // Row 1 of the popup is class 12; choosing it sets the current class and retitles the
        // screen.
        classes.performItemClick(classes.getAdapter().getView(1, null, classes), 1, 1);
        assertEquals("12", LebaosApplication.getCurrentClassId());
        assertEquals("中二班", ((TextView) activity.findViewById(R.id.id_title)).getText().toString());
        // The wait also requires the single row to be a drawn post with its content view before
        // the check goes on.
        Stub.waitFor(() -> rows(activity).getCount() == 1
                && rows(activity).getView(0, null, null).findViewById(R.id.id_content_tv) != null);
        // row throws unless post 5007 is the row shown for class 12.
        row(activity, "5007");
    }
}
