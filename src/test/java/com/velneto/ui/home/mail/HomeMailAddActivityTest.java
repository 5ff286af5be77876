/*
 * Checks the letter-writing screen. An anonymous letter is stored with its text trimmed, and the
 * screen then finishes with RESULT_OK, while a blank letter is refused with a snackbar and nothing
 * is stored. letters reads teacher 101's mails from the stub store.
 */
package com.velneto.ui.home.mail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.velneto.R;
import com.velneto.Stub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeMailAddActivityTest {

    private StubServer server;
    private HomeMailAddActivity activity;

    @Before
    public void setUp() {
        server = Stub.server();
        Stub.login("13800000001", "123456");
        activity = Robolectric.buildActivity(HomeMailAddActivity.class).setup().get();
    }

    private List<JsonObject> letters() {
        return server.store.where("mails", "teacher_id", "101");
    }

    @Test
    public void anAnonymousLetterIsSentAndTheScreenCloses() {
        ((EditText) activity.findViewById(R.id.id_content_et)).setText("  希望增加户外活动时间  ");
        // Toggles anonymous sending, and idling the looper makes sure the toggle is handled before
        // submit reads it.
        activity.findViewById(R.id.id_niming_lin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.id_rightLay).performClick();
        Stub.waitFor(() -> "信件提交成功".equals(Stub.snack(activity)));
        // The last of teacher 101's mails is the one just sent.
        JsonObject letter = letters().get(letters().size() - 1);
        // The surrounding spaces in the input must not reach the store.
        assertEquals("希望增加户外活动时间", Store.text(letter, "content"));
        assertEquals("1", Store.text(letter, "anonymous"));
        Stub.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void anEmptyLetterIsNotSent() {
        ((EditText) activity.findViewById(R.id.id_content_et)).setText("   ");
        activity.findViewById(R.id.id_rightLay).performClick();
        // The refusal is checked right after the click, with no wait, so it must be shown without
        // a server round trip.
        assertEquals("说点什么吧！", Stub.snack(activity));
        // The count stays at the three seeded letters, which shows no request stored a letter.
        assertEquals(3, letters().size());
    }
}
