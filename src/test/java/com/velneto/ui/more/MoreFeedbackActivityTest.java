/*
 * Covers the feedback screens: the account's feedback list, the add screen that uploads pictures
 * and sends text and a phone number, and the detail screen with its replies. Screens open one
 * another through intents, some for a result, and the tests pass results back with receiveResult
 * so the list reloads after a send. adapter unwraps the list's header and footer and casts to
 * whatever adapter type the caller names, so a wrong type fails where the caller uses it. The stub
 * store is read afterwards to check what reached the server.
 */
package com.velneto.ui.more;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velneto.R;
import com.velneto.Stub;
import com.velneto.model.more.FeedbackListModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MoreFeedbackActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Stub.server();
        Stub.login("13800000001", "123456");
    }

    private static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.id_xListView);
    }

    /** The screen's own adapter, behind the list's header and footer. */
    private static <T> T adapter(Activity activity) {
        // The cast is unchecked; the type comes from the assignment or cast at the call site.
        return (T) ((HeaderViewListAdapter) list(activity).getAdapter()).getWrappedAdapter();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void feedbackWithTwoPicturesIsUploadedSentAndListed() throws Exception {
        MoreFeedbackActivity feedback = Robolectric.buildActivity(MoreFeedbackActivity.class).setup().get();
        // The seed holds one feedback for this account, so the wait ends when it is shown.
        Stub.waitFor(() -> ((MoreFeedbackAdapter) adapter(feedback)).getCount() == 1);
        feedback.findViewById(R.id.id_add_lin).performClick();
        ShadowActivity.IntentForResult started = shadowOf(feedback).getNextStartedActivityForResult();
        MoreFeedbackAddActivity add = Robolectric.buildActivity(MoreFeedbackAddActivity.class, started.intent).setup().get();

        // two pictures come back from the selector that the add cell opens
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File picture = new File(add.getFilesDir(), "p" + i + ".jpg");
            FileOutputStream out = new FileOutputStream(picture);
            // Each file's last byte is its index, so the uploaded bytes show which picture a
            // stored key belongs to.
            out.write(new byte[]{1, 2, (byte) i});
            out.close();
            paths.add(picture.getPath());
        }
        RecyclerView pictures = (RecyclerView) add.findViewById(R.id.id_recyView);
        // A RecyclerView creates its child views only during layout, so measuring and laying it
        // out gives the add cell at child 0.
        pictures.measure(0, 0);
        pictures.layout(0, 0, 1080, 1920);
        // The add cell starts the picture selector for a result; the two written files are
        // returned as the selection under select_result.
        pictures.getChildAt(0).findViewById(R.id.id_addpic_img).performClick();
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", paths));

        type(add, R.id.id_content_tv, "希望增加家长留言提醒");
        type(add, R.id.id_phone_tv, "13800000001");
        add.findViewById(R.id.id_checkout_tv).performClick();
        Stub.waitFor(() -> "提交成功，感谢您的反馈".equals(Stub.snack(add)));
        Stub.waitFor(add::isFinishing);
        // The add screen returns RESULT_OK, which the list screen receives below.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        JsonArray keys = server.store.where("feedbacks", "content", "希望增加家长留言提醒").get(0).getAsJsonArray("reslist");
        assertEquals(2, keys.size());
        // The second key's file ends in 1, so pictures keep their selection order on upload.
        assertArrayEquals(new byte[]{1, 2, 1}, server.store.files.get(keys.get(1).getAsString()));

        // Handing the result back, with no data intent, makes the list load again.
        shadowOf(feedback).receiveResult(started.intent, Activity.RESULT_OK, null);
        MoreFeedbackAdapter rows = adapter(feedback);
        Stub.waitFor(() -> rows.getCount() == 2);
        // The new feedback is row 0, ahead of the seeded one.
        assertEquals("希望增加家长留言提醒", rows.getItem(0).getContent());
        assertEquals(2, rows.getItem(0).getReslist().size());
    }

    @Test
    public void emptyTextOrPhoneIsRefusedBeforeAnyCall() {
        MoreFeedbackAddActivity add = Robolectric.buildActivity(MoreFeedbackAddActivity.class).setup().get();
        // Content of spaces only counts as empty, and the content check comes before the phone
        // check, whose field is still empty here.
        type(add, R.id.id_content_tv, "   ");
        add.findViewById(R.id.id_checkout_tv).performClick();
        assertEquals("内容不能为空", Stub.snack(add));
        type(add, R.id.id_content_tv, "字太小");
        add.findViewById(R.id.id_checkout_tv).performClick();
        assertEquals("电话不能为空", Stub.snack(add));
        // The feedbacks table still holds only the seeded row, so neither refusal sent a request.
        assertEquals(1, server.store.table("feedbacks").size());
    }

    @Test
    public void aRowOpensItsRepliesAndAReplyIsPosted() {
        MoreFeedbackActivity feedback = Robolectric.buildActivity(MoreFeedbackActivity.class).setup().get();
        Stub.waitFor(() -> ((MoreFeedbackAdapter) adapter(feedback)).getCount() == 1);
        ((MoreFeedbackAdapter) adapter(feedback)).getView(0, null, list(feedback)).performClick();
        // The row's own click listener started this intent, which is why the row is drawn and
        // clicked rather than the list's item.
        Intent intent = shadowOf(feedback).getNextStartedActivity();
        assertEquals("501", ((FeedbackListModel.DataBean) intent.getSerializableExtra("model")).getId());

        MoreFeedbackDetailActivity detail = Robolectric.buildActivity(MoreFeedbackDetailActivity.class, intent).setup().get();
        MoreFeedbackDetailAdapter rows = adapter(detail);
        // The seed holds two replies to feedback 501, the second from the service account.
        Stub.waitFor(() -> rows.getCount() == 2);
        assertEquals("乐宝视客服", rows.getItem(1).getAccount_name());

        type(detail, R.id.id_comment_et, "好的，谢谢");
        detail.findViewById(R.id.id_addcomment_tv).performClick();
        Stub.waitFor(() -> rows.getCount() == 3);
        // A posted reply is labelled as the user's own in the list, while the server stores it
        // under the teacher's name, as the next checks show.
        assertEquals("我的回复", rows.getItem(2).getAccount_name());
        List<JsonObject> replies = server.store.where("feedback_replies", "feedback_id", "501");
        assertEquals("好的，谢谢", replies.get(1).get("content").getAsString());
        assertEquals("王丽", replies.get(1).get("account_name").getAsString());
    }

    @Test
    public void theListPagesByTenAndAnAccountWithoutFeedbackSeesTheEmptyText() {
        for (int i = 0; i < 11; i++) {
            // Eleven copies plus the original make 12 feedbacks: a first page of 10 and a second
            // page of 2.
            server.store.insert("feedbacks", server.store.find("feedbacks", "id", "501").deepCopy());
        }
        MoreFeedbackActivity feedback = Robolectric.buildActivity(MoreFeedbackActivity.class).setup().get();
        MoreFeedbackAdapter rows = adapter(feedback);
        Stub.waitFor(() -> rows.getCount() == 10);
        // the footer asks for the next page
        ListView list = list(feedback);
        // The footer is the last item of the header-wrapped adapter.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals(View.VISIBLE, footer.getVisibility());
        footer.performClick();
        Stub.waitFor(() -> rows.getCount() == 12);
        // With all 12 loaded the footer hides, since no further page exists.
        assertEquals(View.GONE, footer.getVisibility());

        // This account has no feedback in the seed, so its list stays empty and shows the no-data
        // text.
        Stub.login("13800000003", "123456");
        MoreFeedbackActivity empty = Robolectric.buildActivity(MoreFeedbackActivity.class).setup().get();
        Stub.waitFor(() -> empty.findViewById(R.id.id_nodata_tv).getVisibility() == View.VISIBLE);
        assertEquals(0, ((MoreFeedbackAdapter) adapter(empty)).getCount());
    }

    @Test
    public void theDetailStartedWithNeitherIdNorModelCloses() {
        MoreFeedbackDetailActivity detail = Robolectric.buildActivity(MoreFeedbackDetailActivity.class).setup().get();
        // Without an id or model extra, the detail screen finishes during setup.
        assertTrue(detail.isFinishing());
    }
}
