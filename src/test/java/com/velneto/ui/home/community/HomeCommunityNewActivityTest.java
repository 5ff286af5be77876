/*
 * Robolectric tests of the community feed screen, run against a stub server. setUp logs in, sets
 * class 11 and builds the activity through start(), which waits until the feed's wrapped adapter
 * holds ten posts or a toast appears. Helpers find a post's row by its exact content text and read
 * its comments by redrawing rows through the adapter. A comment is sent through the screen's
 * comment bar and the test then waits for it to show, and a post's menu is read from the latest
 * popup window. The tests cover likes, comments, replies, comment deletion, the hide, show, delete
 * and share actions, deleting after a second page has loaded, and an empty feed.
 */
package com.velneto.ui.home.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.lib.widget.xlistview.XListView;
import com.google.gson.JsonObject;
import com.velneto.R;
import com.velneto.Stub;
import com.velneto.common.LebaosApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeCommunityNewActivityTest {

    /**
     * Posts are found by these texts, so each must equal a seeded post's content exactly. The menu
     * for HIDDEN offers 显示 rather than 隐藏, as the second test checks.
     */
    private static final String KITE = "周末带孩子去公园放风筝，天气真好！";
    private static final String PLANE = "今天的手工课，小朋友们做了纸飞机。";
    private static final String HIDDEN = "一一回家说最喜欢王老师了。";

    private StubServer server;
    private HomeCommunityNewActivity activity;
    /**
     * This is the wrapped adapter, not the HeaderViewListAdapter, so its positions and count leave
     * out the XListView's header and footer views.
     */
    private ListAdapter feed;

    @Before
    public void setUp() {
        server = Stub.server();
        Stub.login("13800000001", "123456");
        // The class is set before start() so that it is in place when the activity is built and
        // loads its feed.
        LebaosApplication.setCurrentClassId("11");
        start();
    }

    private void start() {
        activity = Robolectric.buildActivity(HomeCommunityNewActivity.class).setup().get();
        XListView list = (XListView) activity.findViewById(R.id.id_xListView);
        feed = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // The toast branch lets start() return for a feed with no visible posts, where only the
        // no-data row and the end toast appear.
        Stub.waitFor(() -> feed.getCount() == 10 || ShadowToast.getTextOfLatestToast() != null);
    }

    /** The row of the post with this text, as the list draws it now. */
    private View row(String content) {
        for (int i = 0; i < feed.getCount(); i++) {
            // A null convertView makes each call inflate a fresh row from the current data. A row
            // held from an earlier call is only a snapshot, which is why the tests call row()
            // again after each change.
            View row = feed.getView(i, null, null);
            if (content.equals(text(row, R.id.id_content_tv))) {
                return row;
            }
        }
        // A null result means no row carries that text. The tests use it to check a deleted post.
        return null;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String comment(View row, int index) {
        ViewGroup comments = (ViewGroup) row.findViewById(R.id.commentList);
        // Returns null when the index is past the last comment, so waits can poll for a slot that
        // does not exist yet and deletion can be checked as a null.
        return index < comments.getChildCount() ? text(comments.getChildAt(index), R.id.commentTv) : null;
    }

    /** Writes in the comment bar and sends; waits for the list to show the result. */
    private void send(String text, String post, int index) {
        // send() fails at once if the tap before it did not open the comment bar.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_comment_lin).getVisibility());
        ((EditText) activity.findViewById(R.id.id_comment_et)).setText(text);
        activity.findViewById(R.id.id_addcomment_tv).performClick();
        // The check uses endsWith because the shown line carries the author and, for a reply, a
        // "回复 <name>:" prefix. For example, "飞得真高" is shown as "王老师: 飞得真高".
        Stub.waitFor(() -> comment(row(post), index) != null && comment(row(post), index).endsWith(text));
    }

    /** The post's menu (分享, 删除, 隐藏/显示), from its more button. */
    private View menu(String post) {
        row(post).findViewById(R.id.id_more_btn).performClick();
        // The menu is a popup window, not part of the row, so it is read from the latest popup
        // that Robolectric recorded for the application.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void postsAreLikedCommentedAndAnsweredToTheEnd() {
        View kite = row(KITE);
        assertEquals("刘爸爸", text(kite, R.id.id_name_tv));
        assertEquals("小一班", text(kite, R.id.id_class_name));
        assertEquals(View.VISIBLE, kite.findViewById(R.id.id_imgs_recy).getVisibility());
        assertEquals("  王老师,陈妈妈", text(kite, R.id.favortListTv));
        assertEquals("陈妈妈: 好漂亮的风筝！", comment(kite, 0));
        assertEquals("王老师 回复 陈妈妈: 下次带到幼儿园来和小朋友一起玩。", comment(kite, 1));
        assertEquals(View.VISIBLE, row("天天在家练习跳绳。").findViewById(R.id.id_video_lin).getVisibility());

        // Only ten posts are visible, so loading the next page returns nothing and the screen
        // shows its end-of-list toast.
        activity.onLoadMore();
        Stub.waitFor(() -> "已经到底了！".equals(ShadowToast.getTextOfLatestToast()));

        row(PLANE).findViewById(R.id.id_up_lin).performClick();
        // The tap's work is posted for later, so the main looper clock is moved ahead one second
        // before the count is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Stub.waitFor(() -> "3".equals(text(row(PLANE), R.id.id_up_tv)));
        // Liking a post updates it in place without adding or repeating rows.
        assertEquals(10, feed.getCount());

        row(PLANE).findViewById(R.id.id_comment_lin).performClick();
        // Index 1 is used because this post already has one comment, at index 0, which the next
        // step replies to.
        send("飞得真高", PLANE, 1);
        assertEquals("王老师: 飞得真高", comment(row(PLANE), 1));

        ((ViewGroup) row(PLANE).findViewById(R.id.commentList)).getChildAt(0).findViewById(R.id.commentTv).performClick();
        // Tapping another person's comment turns the bar into a reply to that comment's author, as
        // the hint shows.
        assertEquals("回复 刘爸爸:", ((EditText) activity.findViewById(R.id.id_comment_et)).getHint().toString());
        send("是呀，他很喜欢", PLANE, 2);
        assertEquals("王老师 回复 刘爸爸: 是呀，他很喜欢", comment(row(PLANE), 2));

        ((ViewGroup) row(PLANE).findViewById(R.id.commentList)).getChildAt(1).findViewById(R.id.commentTv).performClick();
        // Tapping one's own comment opens a dialog with a delete action instead.
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteTv).performClick();
        Stub.waitFor(() -> comment(row(PLANE), 2) == null);
        // After the deletion, the later reply has moved up from index 2 to index 1.
        assertEquals("王老师 回复 刘爸爸: 是呀，他很喜欢", comment(row(PLANE), 1));
    }

    @Test
    public void parentsPostsAreHiddenAndShownOwnPostsDeletedAndShared() {
        View kiteMenu = menu(KITE);
        // KITE is another user's post, so its menu has no delete button (btn_2) and offers hide
        // (btn_3).
        assertEquals(View.GONE, kiteMenu.findViewById(R.id.id_btn_2).getVisibility());
        assertEquals("隐藏", text(kiteMenu, R.id.id_btn_3));
        kiteMenu.findViewById(R.id.id_btn_3).performClick();
        Stub.waitFor(() -> row(KITE).findViewById(R.id.id_hide).getVisibility() == View.VISIBLE);

        View hiddenMenu = menu(HIDDEN);
        assertEquals("显示", text(hiddenMenu, R.id.id_btn_3));
        hiddenMenu.findViewById(R.id.id_btn_3).performClick();
        Stub.waitFor(() -> row(HIDDEN).findViewById(R.id.id_hide).getVisibility() == View.GONE);

        View planeMenu = menu(PLANE);
        // PLANE is the user's own post, so its menu has no hide button but does have delete.
        assertEquals(View.GONE, planeMenu.findViewById(R.id.id_btn_3).getVisibility());
        planeMenu.findViewById(R.id.id_btn_2).performClick();
        Stub.waitFor(() -> feed.getCount() == 9);
        assertNull(row(PLANE));
        // Deletion removes the post from the server's store as well as from the list.
        assertNull(server.store.find("community_posts", "id", "5002"));

        menu(KITE).findViewById(R.id.id_btn_1).performClick();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        // The share action opens a second popup. Picking its first grid item and idling the looper
        // closes it.
        shadowOf((GridView) share.getContentView().findViewById(R.id.share_gridView)).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(share.isShowing());
    }

    @Test
    public void aPostDeletedWithTwoPagesShownLeavesNoPostTwice() {
        // deepCopy keeps the stored post unchanged. The copy's older add_time_i places it after
        // the first ten posts, so it comes back as the only item on page two.
        JsonObject older = server.store.find("community_posts", "id", "5003").deepCopy();
        older.addProperty("add_time_i", 1600000000);
        server.store.insert("community_posts", older);
        activity.onLoadMore();
        Stub.waitFor(() -> feed.getCount() == 11);

        menu(PLANE).findViewById(R.id.id_btn_2).performClick();
        Stub.waitFor(() -> row(PLANE) == null);
        // 11 rows minus the deleted post leaves 10, so the reload after the delete neither repeats
        // nor drops any of the two pages' other posts.
        assertEquals(10, feed.getCount());
    }

    @Test
    public void aTeacherWithNoPostsToSeeIsToldSo() {
        // Moving every post to kindergarten 2 hides them all from this user. start() then builds a
        // fresh activity against the changed data.
        server.store.table("community_posts").forEach(post -> post.getAsJsonObject().addProperty("kindergarten_id", "2"));
        start();
        assertEquals("已经到底了！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, feed.getCount());
        // The feed then holds a single no-data row instead of posts.
        assertEquals("暂无圈子数据", text(feed.getView(0, null, null), R.id.id_nodata_tv));
    }
}
