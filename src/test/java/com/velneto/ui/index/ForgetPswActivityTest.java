/*
 * Tests the password-reset screen against a stub server, with a new server and screen for each
 * test. The main test requests an SMS code and reads the code straight from the server's store. It
 * then submits a new password and proves the change through UserPresenter.login: the new password
 * now succeeds and the old one fails. The other test submits again after each field is filled,
 * which shows the order of the local checks and that none of them requests a code.
 */
package com.velneto.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.Stub;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.common.LebaosApplication;
import com.velneto.presenter.user.UserPresenter;
import com.velneto.ui.util.MD5;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ForgetPswActivityTest {

    private StubServer server;
    private ForgetPswActivity activity;

    @Before
    public void setUp() {
        server = Stub.server();
        activity = Robolectric.buildActivity(ForgetPswActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String snack() {
        return Stub.snack(activity);
    }

    /**
     * The password is hashed with the account, as the app's login does. The reply returns whatever
     * the presenter called back with: a UserInfoModel on success, or an HttpErrorModel carrying
     * the server's message.
     */
    private Object login(String password) {
        Stub.Reply reply = new Stub.Reply();
        LebaosApplication app = LebaosApplication.getInstance();
        new UserPresenter(reply).login(app, "13800000001", MD5.MD5Pwd("13800000001", password), app.getThisImei(), "15");
        return reply.take();
    }

    @Test
    public void aNewPasswordIsSetWithTheSmsCode() {
        assertEquals("找回登录密码", ((TextView) activity.findViewById(R.id.id_title)).getText().toString());
        type(R.id.id_accounts_et, "13800000001");
        activity.findViewById(R.id.id_getcode_tv).performClick();
        Stub.waitFor(() -> "验证码已发送，请注意查收！".equals(snack()));
        // Reading the code from the server's store lets the test work without knowing how codes
        // are made.
        type(R.id.id_checkcode_et, server.store.smsCodes.get("13800000001"));
        type(R.id.id_pwd_et, "abcdef");
        type(R.id.id_pwd_confirm, "abcdef");
        activity.findViewById(R.id.id_submit_tv).performClick();
        Stub.waitFor(() -> "密码修改成功！".equals(snack()));
        // After a successful reset the screen closes itself.
        Stub.waitFor(activity::isFinishing);

        assertTrue(login("abcdef") instanceof UserInfoModel);
        assertEquals("账号或密码错误", ((HttpErrorModel) login("123456")).getMsg());
    }

    @Test
    public void emptyFieldsAndAMismatchAreRefusedBeforeAnyCall() {
        // A seven-digit number fails the phone check before any other field is looked at.
        type(R.id.id_accounts_et, "1380000");
        activity.findViewById(R.id.id_submit_tv).performClick();
        // Each message is asserted right after the click, with no wait, so these checks run within
        // the click itself.
        assertEquals("请输入正确的手机号码", snack());
        type(R.id.id_accounts_et, "13800000001");
        activity.findViewById(R.id.id_submit_tv).performClick();
        assertEquals("请输入密码", snack());
        type(R.id.id_pwd_et, "abcdef");
        activity.findViewById(R.id.id_submit_tv).performClick();
        assertEquals("请输入验证码", snack());
        type(R.id.id_checkcode_et, "123456");
        activity.findViewById(R.id.id_submit_tv).performClick();
        assertEquals("请确认密码", snack());
        type(R.id.id_pwd_confirm, "abcdeg");
        activity.findViewById(R.id.id_submit_tv).performClick();
        assertEquals("两次输入的密码不一致", snack());
        // No code is stored for the number, because the code button was never pressed.
        assertNull(server.store.smsCodes.get("13800000001"));
    }
}
