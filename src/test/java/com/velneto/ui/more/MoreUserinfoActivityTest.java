/*
 * Exercises the user info screen after a stub login. Rows open MaterialDialog editors or a date
 * picker, and the avatar row offers a source choice and takes a gallery file. The save button
 * sends everything to the stub server. The tests check the server's teacher record and stored file
 * bytes, the local database copy, a date picked across a recreation, a short phone number refused
 * with nothing sent, and a nickname with trailing spaces trimmed. edit calls click, so the looper
 * has run and the dialog exists before it is read.
 */
package com.velneto.ui.more;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.velneto.R;
import com.velneto.Stub;
import com.velneto.common.LebaosApplication;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.util.LebaoDataBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MoreUserinfoActivityTest {

    private StubServer server;
    private MoreUserinfoActivity activity;

    @Before
    public void setUp() {
        server = Stub.server();
        Stub.login("13800000001", "123456");
        // Each test starts with a freshly built screen; the recreation test then builds its own.
        activity = Robolectric.buildActivity(MoreUserinfoActivity.class).setup().get();
    }

    /** A tap; the looper then runs, as the injected listeners take one tap per pass. */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a row's edit dialog, types the text and presses OK. */
    private void edit(int row, String text) {
        click(row);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.getCustomView().findViewById(R.id.id_resonEt)).setText(text);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void editsAndANewAvatarAreSavedToTheServerAndTheLocalUser() throws Exception {
        assertEquals("王老师", ((TextView) activity.findViewById(R.id.id_nickname_tv)).getText().toString());
        edit(R.id.id_nickname_lin, "小王老师");
        edit(R.id.id_phone_lin, "13911112222");
        edit(R.id.id_addr_lin, "阳光路8号");
        click(R.id.id_borthday_lin);
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument counts from 0, so 6 is July. The date is then saved as 1991-7-9, with
        // no leading zeros on month or day.
        date.updateDate(1991, 6, 9);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // a picture from the gallery
        click(R.id.id_mychild_lin);
        MaterialDialog source = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Index 1 of the source choice leads to a gallery pick, which the ACTION_PICK check below
        // confirms.
        source.setSelectedIndex(1);
        source.getActionButton(DialogAction.POSITIVE).performClick();
        // The file is written before the result is delivered, so the screen can read its two bytes
        // from the returned Uri.
        File picture = new File(activity.getFilesDir(), "me.jpg");
        FileOutputStream out = new FileOutputStream(picture);
        out.write(new byte[]{7, 7});
        out.close();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // receiveResult delivers the result to onActivityResult under the request code the pick
        // was started with.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        click(R.id.id_rightLay);
        Stub.waitFor(() -> "个人信息完善成功".equals(Stub.snack(activity)));

        JsonObject teacher = server.store.find("teachers", "id", "101");
        assertEquals("小王老师", teacher.get("nickname").getAsString());
        assertEquals("13911112222", teacher.get("tel").getAsString());
        assertEquals("阳光路8号", teacher.get("contact_address").getAsString());
        assertEquals("1991-7-9", teacher.get("birthday").getAsString());
        // The real name was not edited, so it must come back unchanged from the value the server
        // already had.
        assertEquals("王丽", teacher.get("realname").getAsString());
        String key = teacher.get("headerpic").getAsString();
        // The header picture field holds the key under which the server stored the uploaded bytes.
        assertArrayEquals(new byte[]{7, 7}, server.store.files.get(key));
        // The saved profile must also reach the local database, with the same nickname and picture
        // key.
        UserInfoModel user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        assertEquals("小王老师", user.getData().getNickname());
        assertEquals(key, user.getData().getHeaderpic());
    }

    @Test
    public void aBirthdayPickedAfterTheScreenIsMadeAgainIsTaken() {
        // Builds its own controller, replacing the activity from setUp, so it can be recreated.
        ActivityController<MoreUserinfoActivity> screen = Robolectric.buildActivity(MoreUserinfoActivity.class).setup();
        activity = screen.get();
        click(R.id.id_borthday_lin);
        // Recreates the screen while the picker is still open; the date set afterwards must still
        // reach the new instance.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate makes a new activity instance, so the field is read again before the text view
        // is looked up.
        activity = screen.get();
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(1991, 6, 9);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1991-7-9", ((TextView) activity.findViewById(R.id.id_borthday_tv)).getText().toString());
    }

    @Test
    public void aShortPhoneNumberIsRefusedBeforeAnyCall() {
        edit(R.id.id_phone_lin, "139");
        click(R.id.id_rightLay);
        // The message is read right after the tap, with no wait, which shows the number is refused
        // before any request.
        assertEquals("请输入正确的手机号码！", Stub.snack(activity));
        // The server keeps the original number, so nothing was saved.
        assertEquals("13800000001", server.store.find("teachers", "id", "101").get("tel").getAsString());
        // the next edit types text again, not digits
        edit(R.id.id_name_lin, "王丽丽");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The name dialog opened after the phone edit must not have phone as its input type.
        assertFalse(((TextView) dialog.getCustomView().findViewById(R.id.id_resonEt)).getInputType()
                == android.text.InputType.TYPE_CLASS_PHONE);
    }

    @Test
    public void aNicknameEndingInSpacesIsCutToItsText() {
        // Eight trailing spaces; both the shown nickname and the saved one must be the text alone.
        edit(R.id.id_nickname_lin, "小王老师        ");
        assertEquals("小王老师", ((TextView) activity.findViewById(R.id.id_nickname_tv)).getText().toString());
        click(R.id.id_rightLay);
        Stub.waitFor(() -> "个人信息完善成功".equals(Stub.snack(activity)));
        assertEquals("小王老师", server.store.find("teachers", "id", "101").get("nickname").getAsString());
    }
}
