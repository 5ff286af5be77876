/*
 * Exercises the principal's mailbox list. open builds the screen and waits until a known letter
 * appears, and rows are found by their text through HomeRemindActivityTest.row. The helpers read a
 * letter's replies as lines, the resource id of its anonymous or named mark, and the letter count
 * without headers and footers. The tests cover marks, replying, deleting a reply and deleting a
 * letter; filtering by day and writing a new letter; and replying after a second page has loaded.
 * tap idles the main looper after each click, so dialogs and reloads have started before the next
 * step.
 */
package com.velneto.ui.home.mail;

import static com.velneto.ui.home.other.HomeRemindActivityTest.pick;
import static com.velneto.ui.home.other.HomeRemindActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.velneto.R;
import com.velneto.Stub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import stubserver.StubServer;

/**
 * The qualifiers fix the screen at 360 by 1000 dp, so the list's layout doesn't depend on the
 * default device size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class HomeMailActivityTest {

    private StubServer server;
    private Activity activity;
    private ListView list;

    @Before
    public void setUp() {
        // Only the server and login are set up here, so a test can seed extra letters before
        // open() builds the screen.
        server = Stub.server();
        Stub.login("13800000001", "123456");
    }

    private void open() {
        activity = Robolectric.buildActivity(HomeMailActivity.class).setup().get();
        list = activity.findViewById(R.id.id_xListView);
        // Waiting for a known letter shows that the first page has loaded.
        Stub.waitFor(() -> row(list, "空气净化器") != null);
    }

    /** The letter's replies as shown, one line each. */
    private String replies(String letter) {
        // Each child of commentList is one reply, and its commentTv text ends with a newline, so
        // two replies read as "a\nb\n".
        ViewGroup comments = row(list, letter).findViewById(R.id.commentList);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < comments.getChildCount(); i++) {
            text.append(((TextView) comments.getChildAt(i).findViewById(R.id.commentTv)).getText()).append('\n');
        }
        return text.toString();
    }

    private int mark(String letter) {
        // The mark is compared by the drawable resource id its background was created from, which
        // tells anonymous letters from named ones.
        return shadowOf(row(list, letter).findViewById(R.id.id_anonymous).getBackground()).getCreatedFromResId();
    }

    private int letters() {
        // Header and footer views are subtracted, so the count covers letters only.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lettersShowTheirMarksAndRepliesAndAreRepliedToAndDeleted() {
        open();
        assertEquals(R.drawable.lebaos_anonymous_btn, mark("空气净化器"));
        assertEquals(R.drawable.lebaos_leave_word, mark("家长开放日"));
        assertEquals(LocalDate.now().toString(), ((TextView) row(list, "空气净化器").findViewById(R.id.id_time_tv)).getText().toString());
        assertEquals("张敏: 好的，下周就安排采购。\n王丽: 谢谢园长！\n", replies("空气净化器"));
        // A letter without replies hides its whole reply section.
        assertEquals(View.GONE, row(list, "家长开放日").findViewById(R.id.id_commentlist_lin).getVisibility());

        tap(row(list, "家长开放日").findViewById(R.id.id_comment));
        ((EditText) activity.findViewById(R.id.id_comment_et)).setText("我可以来帮忙");
        // The reply shows up under the commenter's name, as in "name: text".
        tap(activity.findViewById(R.id.id_addcomment_tv));
        Stub.waitFor(() -> replies("家长开放日").equals("王丽: 我可以来帮忙\n"));

        // Tapping the second reply opens a dialog, and its delete view removes that reply.
        tap(((ViewGroup) row(list, "空气净化器").findViewById(R.id.commentList)).getChildAt(1).findViewById(R.id.commentTv));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.deleteTv));
        Stub.waitFor(() -> replies("空气净化器").equals("张敏: 好的，下周就安排采购。\n"));

        tap(row(list, "急救培训").findViewById(R.id.id_delete_btn));
        // Deleting a letter needs the positive button of the MaterialDialog.
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        Stub.waitFor(() -> row(list, "急救培训") == null);
        // Checks that record 863 in mail_replies is gone from the store once the letter is
        // deleted.
        assertNull(server.store.find("mail_replies", "id", "863"));
    }

    @Test
    public void aDaysLettersOrNoneAndANewLetterIsListed() {
        open();
        tap(activity.findViewById(R.id.id_time_lin));
        // Two days ago holds a single letter, so today's letters disappear from the list.
        pick(LocalDate.now().minusDays(2));
        Stub.waitFor(() -> row(list, "空气净化器") == null);
        assertEquals(1, letters());
        assertNotNull(row(list, "家长开放日"));

        tap(activity.findViewById(R.id.id_time_lin));
        pick(LocalDate.now().minusDays(1));
        // The list for the previous day offers a row for writing a letter, and its add button
        // starts the writing screen for a result.
        Stub.waitFor(() -> row(list, "给园长写信") != null);
        tap(row(list, "给园长写信").findViewById(R.id.id_add_mail));
        Intent write = shadowOf(activity).getNextStartedActivityForResult().intent;
        HomeMailAddActivity add = Robolectric.buildActivity(HomeMailAddActivity.class, write).setup().get();
        ((EditText) add.findViewById(R.id.id_content_et)).setText("教室的灯有一盏不亮了");
        tap(add.findViewById(R.id.id_rightLay));
        Stub.waitFor(add::isFinishing);
        // RESULT_OK with null data is enough to make the list reload and show the new letter.
        shadowOf(activity).receiveResult(write, Activity.RESULT_OK, null);
        Stub.waitFor(() -> row(list, "教室的灯") != null);
        assertEquals(R.drawable.lebaos_leave_word, mark("教室的灯"));
        assertEquals(4, letters());
    }

    @Test
    public void aReplyAfterTheSecondPageDoesNotRepeatItsLetters() {
        // Inserting while holding the store's monitor keeps the nine inserts in one step for any
        // other code that locks the store.
        synchronized (server.store) {
            // Nine letters dated 10 to 18 days ago give twelve in all, more than the first page of
            // ten.
            for (int i = 0; i < 9; i++) {
                JsonObject mail = new JsonObject();
                mail.addProperty("teacher_id", "101");
                mail.addProperty("content", "旧信" + i);
                mail.addProperty("days_ago", 10 + i);
                mail.addProperty("time", "08:00:00");
                server.store.insert("mails", mail);
            }
        }
        open();
        Stub.waitFor(() -> letters() == 10);
        // The last adapter row is the footer, and tapping it loads the second page, taking the
        // count from 10 to 12.
        tap(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list));
        Stub.waitFor(() -> letters() == 12);
        tap(row(list, "空气净化器").findViewById(R.id.id_comment));
        ((EditText) activity.findViewById(R.id.id_comment_et)).setText("再补充一句");
        tap(activity.findViewById(R.id.id_addcomment_tv));
        Stub.waitFor(() -> replies("空气净化器").contains("再补充一句"));
        // After the reply the list is rebuilt from its first page, so it holds 10 letters rather
        // than the first page added again to the 12.
        assertEquals(10, letters());
    }
}
