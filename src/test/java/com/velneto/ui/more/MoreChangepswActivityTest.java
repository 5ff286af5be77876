/*
 * Checks the change-password screen: submit fills the old password and the two new ones, taps save
 * and returns the snackbar text at once. Checks done on the phone show their message before that
 * return, while server replies are waited for. serverPassword reads the teacher's password in the
 * form the store keeps, to show whether a request reached the server.
 */
package com.velneto.ui.more;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.velneto.R;
import com.velneto.Stub;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.presenter.user.UserPresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.MD5;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MoreChangepswActivityTest {

    private StubServer server;
    private MoreChangepswActivity activity;

    @Before
    public void setUp() {
        server = Stub.server();
        Stub.login("13800000001", "123456");
        activity = Robolectric.buildActivity(MoreChangepswActivity.class).setup().get();
    }

    private String submit(String old, String new1, String new2) {
        ((EditText) activity.findViewById(R.id.id_oldpsw_et)).setText(old);
        ((EditText) activity.findViewById(R.id.id_newpsw_et)).setText(new1);
        ((EditText) activity.findViewById(R.id.id_newpsw2_et)).setText(new2);
        activity.findViewById(R.id.id_rightLay).performClick();
        // Validation on the phone sets the snackbar during the click, so it is read without
        // waiting; for server replies this value may not be set yet, hence the waits in the tests.
        return Stub.snack(activity);
    }

    private String serverPassword() {
        return server.store.find("teachers", "account", "13800000001").get("password").getAsString();
    }

    @Test
    public void theServerTakesTheNewPasswordAndTheNextLoginNeedsIt() {
        submit("123456", "abcdef", "abcdef");
        Stub.waitFor(() -> "密码修改成功".equals(Stub.snack(activity)));
        Stub.waitFor(activity::isFinishing);

        // The local user record now holds the new password as typed, the copy the screen checks
        // the old password against.
        assertEquals("abcdef", LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo().getData().getPassword());
        Stub.login("13800000001", "abcdef");
        Stub.Reply reply = new Stub.Reply();
        LebaosApplication app = LebaosApplication.getInstance();
        // MD5.MD5Pwd builds the account-and-password hash the server compares; the old password's
        // hash must now be refused.
        new UserPresenter(reply).login(app, "13800000001", MD5.MD5Pwd("13800000001", "123456"), app.getThisImei(), "15");
        assertEquals("账号或密码错误", ((HttpErrorModel) reply.take()).getMsg());
    }

    @Test
    public void theFieldsAndTheStoredOldPasswordAreCheckedBeforeAnyCall() {
        String before = serverPassword();
        assertEquals("两次新密码不一样", submit("123456", "abcdef", "abcdeg"));
        assertEquals("新旧密码一样", submit("123456", "123456", "123456"));
        assertEquals("密码必须是6-20位字符串", submit("123456", "abc", "abc"));
        // 654321 passes the field checks but differs from the stored 123456, so the old-password
        // check refuses it.
        assertEquals("旧密码错误", submit("654321", "abcdef", "abcdef"));
        // The unchanged stored value shows that none of the four refusals reached the server.
        assertEquals(before, serverPassword());
    }

    @Test
    public void theServerRefusesAnOldPasswordItDoesNotHold() {
        // changed elsewhere (e.g. reset by SMS): the stored copy is out of date
        server.store.find("teachers", "account", "13800000001").addProperty("password", MD5.MD5Pwd("13800000001", "999999"));
        // The local copy still reads 123456, so the request passes the phone's checks and only the
        // server can refuse it.
        submit("123456", "abcdef", "abcdef");
        Stub.waitFor(() -> "原密码错误".equals(Stub.snack(activity)));
        // A refused change leaves the local password as it was.
        assertEquals("123456", LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo().getData().getPassword());
    }
}
