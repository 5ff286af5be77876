/*
 * Exercises the community post detail screen: liking and unliking, commenting, replying, deleting
 * a comment, hiding and showing a parent's post, deleting one's own post, music while another app
 * plays, and closing when no post is given. open() fetches the first feed page through
 * HomeCommunityPresenter with a Stub.Reply, finds the post by id, and starts the screen with its
 * list position and model. It also stores the comment list's wrapped adapter; each open call
 * replaces both activity and comments. Row 0 is the post header and later rows are comments.
 * Between actions the main looper is idled for several seconds so delayed main-thread work runs
 * before the next step.
 */
package com.velneto.ui.home.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.Stub;
import com.velneto.common.LebaosApplication;
import com.velneto.model.home.community.HomeCommunityListModel;
import com.velneto.presenter.home.community.HomeCommunityPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeComDetailActivityTest {

    private StubServer server;
    private HomeComDetailActivity activity;
    private ListAdapter comments;

    @Before
    public void setUp() {
        server = Stub.server();
        Stub.login("13800000001", "123456");
    }

    /** Opens the post as the feed does: its place in the list and its model. */
    private void open(String id) {
        Stub.Reply reply = new Stub.Reply();
        // Requests page 1 with a page size of 10; the model is then taken from the reply.
        new HomeCommunityPresenter(reply).getCommunityList(LebaosApplication.getInstance(), 10, 1);
        HomeCommunityListModel feed = (HomeCommunityListModel) reply.take();
        for (int i = 0; i < feed.getData().size(); i++) {
            // The loop compares ids with equals, so the posts opened here, 5001 and 5002, must be
            // on that first page.
            if (feed.getData().get(i).getId().equals(id)) {
                activity = Robolectric.buildActivity(HomeComDetailActivity.class, new Intent()
                        .putExtra("position", i).putExtra("model", feed.getData().get(i))).setup().get();
            }
        }
        // XListView wraps its adapter; the wrapped one gives position 0 for the post header and
        // later positions for comments.
        comments = ((HeaderViewListAdapter) ((XListView) activity.findViewById(R.id.id_xListView)).getAdapter()).getWrappedAdapter();
    }

    private View row(int position) {
        // Each call builds the row again from the adapter, so it reflects the current data rather
        // than an earlier view.
        return comments.getView(position, null, null);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private void waitSnack(String text) {
        Stub.waitFor(() -> text.equals(Stub.snack(activity)));
    }

    private View menu() {
        activity.findViewById(R.id.id_rightLay).performClick();
        // Each call clicks the menu button again and returns the content of the newest popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private void send(String text) {
        ((EditText) activity.findViewById(R.id.id_comment_et)).setText(text);
        // Idling lets main-thread work caused by the text change run before sending.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.id_addcomment_tv).performClick();
        waitSnack("评论成功");
        // Four seconds of looper time pass after a successful send before the next action.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    @Test
    public void aPostIsLikedCommentedAnsweredAndItsCommentDeletedAtOnce() {
        open("5002");
        // The post header plus one existing comment give 2 rows.
        assertEquals(2, comments.getCount());
        assertEquals("2", text(row(0), R.id.id_up_tv));
        assertEquals("小星星", text(row(0), R.id.id_bg_music_name));

        row(0).findViewById(R.id.id_up_lin).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitSnack("点赞成功");
        // The first click on the like area raises the count from 2 to 3; the second click later
        // brings it back to 2.
        assertEquals("3", text(row(0), R.id.id_up_tv));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        row(0).findViewById(R.id.id_up_lin).performClick();
        waitSnack("取消点赞成功");
        assertEquals("2", text(row(0), R.id.id_up_tv));
        // After liking and unliking, the server holds 2 likes for post 5002, matching the count
        // shown.
        assertEquals(2, server.store.where("community_praises", "group_id", "5002").size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        send("飞得真高");
        // The new comment is added at row 2 under the current user's name.
        assertEquals("王老师: ", text(row(2), R.id.id_name_tv));
        assertEquals("飞得真高", text(row(2), R.id.id_content_tv));
        // Clicking the comment row by "刘爸爸" turns the input into a reply to that person.
        row(1).performClick();
        assertEquals("回复 刘爸爸:", ((EditText) activity.findViewById(R.id.id_comment_et)).getHint().toString());
        send("是呀");
        assertEquals("王老师 回复 刘爸爸: ", text(row(3), R.id.id_name_tv));
        // The stored reply names account 2001 as its target.
        assertEquals("2001", server.store.where("community_comments", "content", "是呀").get(0).get("reply_to_account_id").getAsString());

        // Clicking the user's own comment opens a dialog with a delete option; the
        // MaterialDialog's positive button then confirms.
        row(2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteTv).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitSnack("删除成功");
        // Four rows less the deleted comment leave 3, and the reply moves up to row 2.
        assertEquals(3, comments.getCount());
        assertEquals("王老师 回复 刘爸爸: ", text(row(2), R.id.id_name_tv));
        // Post 5002 keeps 2 comments on the server: the earlier one and the reply.
        assertEquals(2, server.store.where("community_comments", "group_id", "5002").size());
    }

    @Test
    public void aParentsPostIsHiddenAndShownAndAnOwnPostDeleted() {
        open("5001");
        // On a parent's post the delete button is hidden and the hide button is offered.
        assertEquals(View.GONE, menu().findViewById(R.id.id_btn_2).getVisibility());
        menu().findViewById(R.id.id_btn_3).performClick();
        waitSnack("隐藏成功");
        // A hidden post shows "已隐藏" in its header.
        assertEquals("已隐藏", text(row(0), R.id.id_hide_tv));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        View menu = menu();
        // After hiding, the same button reads "显示" and shows the post again.
        assertEquals("显示", text(menu, R.id.id_btn_3));
        menu.findViewById(R.id.id_btn_3).performClick();
        waitSnack("显示成功");
        assertEquals(View.GONE, row(0).findViewById(R.id.id_hide_tv).getVisibility());

        open("5002");
        // On the user's own post 5002 the hide button is hidden and delete is offered.
        assertEquals(View.GONE, menu().findViewById(R.id.id_btn_3).getVisibility());
        menu().findViewById(R.id.id_btn_2).performClick();
        waitSnack("删除成功");
        Stub.waitFor(activity::isFinishing);
        // Deleting finishes the screen and removes the post from the server's store.
        assertNull(server.store.find("community_posts", "id", "5002"));
    }

    @Test
    public void theMusicIsStoppedWhileAnotherAppPlays() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        shadowOf(audio).setIsMusicActive(true);
        open("5002");
        View header = row(0);
        header.findViewById(R.id.id_bg_music_lin).performClick();
        // With another app playing, tapping the music area leaves the status icon on the
        // lebaos_publish_music drawable.
        assertEquals(R.drawable.lebaos_publish_music,
                shadowOf(header.findViewById(R.id.id_bg_music_status).getBackground()).getCreatedFromResId());
    }

    @Test
    public void withoutAPostTheScreenCloses() {
        ActivityController<HomeComDetailActivity> controller = Robolectric.buildActivity(HomeComDetailActivity.class).setup();
        // With no extras the screen finishes during setup.
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }
}
