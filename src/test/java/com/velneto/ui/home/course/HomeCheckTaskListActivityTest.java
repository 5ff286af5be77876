/*
 * Robolectric tests of the submission list for homework 301. The list's first row sums up how many
 * submissions are finished and unfinished, and each later row shows one submission with its media,
 * state, stars, teacher remark and comments. Comments are sent through the screen's comment bar,
 * and each row's comments are read as a single "|"-joined string so that a whole thread can be
 * compared at once. One test points the API at an unreachable address to check what the screen
 * shows after a failed request.
 */
package com.velneto.ui.home.course;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.velneto.R;
import com.velneto.Stub;
import com.velneto.common.Api;
import com.velneto.ui.home.sign.SignScreens;
import com.velneto.ui.widget.ColoredRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeCheckTaskListActivityTest {

    private HomeCheckTaskListActivity activity;
    private ListView list;

    @Before
    public void setUp() {
        SignScreens.start();
        activity = Robolectric.buildActivity(HomeCheckTaskListActivity.class,
                new Intent().putExtra("homework_id", "301")).setup().get();
        list = activity.findViewById(R.id.id_xListView);
        // Four rows means the summary row plus three submissions. The tests rely on this order,
        // with row 2 holding the recording and row 3 the video.
        Stub.waitFor(() -> HomeTaskListActivityTest.adapter(list).getCount() == 4);
    }

    private View row(int index) {
        // Each call inflates a fresh row from the current data, so the result reflects changes
        // made after earlier calls.
        return HomeTaskListActivityTest.adapter(list).getView(index, null, list);
    }

    private static String text(View row, int id) {
        return HomeTaskListActivityTest.text(row, id);
    }

    /** The comments under a submission, as they read. */
    private String comments(int index) {
        ViewGroup comments = row(index).findViewById(R.id.commentList);
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < comments.getChildCount(); i++) {
            all.append(text(comments.getChildAt(i), R.id.commentTv)).append('|');
        }
        // Each comment is followed by "|", so two comments A and B read "A|B|" and a submission
        // with no comments reads "".
        return all.toString();
    }

    private void send(String comment) {
        ((EditText) activity.findViewById(R.id.id_comment_et)).setText(comment);
        activity.findViewById(R.id.id_addcomment_tv).performClick();
    }

    @Test
    public void theSubmissionsShowWithTheirPicturesRecordingOrVideo() {
        assertEquals("3", text(row(0), R.id.id_finsh_num));
        assertEquals("1", text(row(0), R.id.id_no_finsh_num));
        View pictures = row(1);
        assertEquals("刘爸爸", text(pictures, R.id.id_name_tv));
        assertEquals(2, ((RecyclerView) pictures.findViewById(R.id.id_imgs_recy)).getAdapter().getItemCount());
        assertEquals("修改", text(pictures, R.id.state_tv));
        assertEquals(5f, ((ColoredRatingBar) pictures.findViewById(R.id.ratingBar)).getRating(), 0);
        assertEquals("读得很认真！", text(pictures, R.id.teacher_comment_tv));
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.id_audio_play).getVisibility());
        assertEquals("00:02", text(row(2), R.id.id_audio_long));
        assertEquals("批改", text(row(2), R.id.state_tv));
        assertEquals(View.VISIBLE, row(3).findViewById(R.id.id_video_lin).getVisibility());
    }

    @Test
    public void aSubmissionIsCommentedARepliedToCommentAndAnOwnCommentDeleted() {
        row(2).findViewById(R.id.id_add_comment).performClick();
        send("讲得真好");
        // The expected value is exact, so row 2 must have had no comments before this one.
        Stub.waitFor(() -> "王丽: 讲得真好|".equals(comments(2)));
        assertEquals("评论成功", Stub.snack(activity));

        assertEquals("刘爸爸: 谢谢老师！|王丽 回复 刘爸爸: 不客气，继续加油|", comments(1));
        ((ViewGroup) row(1).findViewById(R.id.commentList)).getChildAt(0).findViewById(R.id.commentTv).performClick();
        assertEquals("回复 刘爸爸:", ((EditText) activity.findViewById(R.id.id_comment_et)).getHint().toString());
        send("下次再来");
        // The reply is added after the two existing comments, so only the end of the string is
        // checked.
        Stub.waitFor(() -> comments(1).endsWith("王丽 回复 刘爸爸: 下次再来|"));

        ((ViewGroup) row(1).findViewById(R.id.commentList)).getChildAt(1).findViewById(R.id.commentTv).performClick();
        // Child 1 is the user's own earlier reply. Deleting it leaves the first comment followed
        // by the reply just sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteTv).performClick();
        Stub.waitFor(() -> "刘爸爸: 谢谢老师！|王丽 回复 刘爸爸: 下次再来|".equals(comments(1)));
        assertEquals("删除成功", Stub.snack(activity));
    }

    @Test
    public void aCommentThatFailsToSendLeavesTheSubmissionsShown() {
        row(2).findViewById(R.id.id_add_comment).performClick();
        // The current address is saved so the finally block can restore it and the later tests
        // still reach the stub.
        String server = System.getProperty(Api.SERVER_PROPERTY);
        // Port 1 on the loopback address has nothing listening, so the comment request fails and
        // the screen shows its network error.
        System.setProperty(Api.SERVER_PROPERTY, "http://127.0.0.1:1");
        try {
            send("讲得真好");
            Stub.waitFor(() -> "网络异常".equals(Stub.snack(activity)));
        } finally {
            System.setProperty(Api.SERVER_PROPERTY, server);
        }
        // A failed send must not hide the list.
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
