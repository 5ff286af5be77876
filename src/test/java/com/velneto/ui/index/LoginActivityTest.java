/*
 * Tests login against the stub server, with a new LoginActivity for each test. The login helper
 * fills both fields, clicks login and returns the snackbar text at that moment. Local checks show
 * up at once, while server answers are awaited with Stub.waitFor. next skips started intents that
 * have no component, such as permission requests, to reach the next screen. The tests cover the
 * remember-password option, the field checks, and binding a second account to this device by SMS
 * code.
 */
package com.velneto.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.velneto.R;
import com.velneto.Stub;
import com.velneto.common.LebaosApplication;
import com.velneto.ui.main.MainActivity;
import com.velneto.ui.util.LebaoDataBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private StubServer server;
    private LoginActivity activity;

    @Before
    public void setUp() {
        server = Stub.server();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private String login(String account, String password) {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        ((EditText) activity.findViewById(R.id.id_accounts_et)).setText(account);
        ((EditText) activity.findViewById(R.id.id_pwd_et)).setText(password);
        activity.findViewById(R.id.id_login_tv).performClick();
        // The snackbar is read without waiting, so only messages set during the click are seen
        // here.
        return Stub.snack(activity);
    }

    /** The next screen the activity started (its permission requests aside). */
    static Intent next(Activity activity) {
        Intent intent;
        // Started intents are drained until one names a component; null comes back if none is
        // left.
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    private String field(int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theRightPasswordOpensTheMainScreenAndRememberPasswordPrefillsItNextTime() {
        // This first click turns remember-password on, as the prefilled fields below show.
        activity.findViewById(R.id.id_remenber_pwd_lin).performClick();
        login("13800000001", "654321");
        // The wrong-password message is awaited before the next attempt, so the snackbar belongs
        // to this attempt.
        Stub.waitFor(() -> "账号或密码错误".equals(Stub.snack(activity)));
        login("13800000001", "123456");
        Stub.waitFor(activity::isFinishing);
        Intent main = next(activity);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // With remember-password on, the stored user keeps the plain password.
        assertEquals("123456", LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo().getData().getPassword());

        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000001", field(R.id.id_accounts_et));
        assertEquals("123456", field(R.id.id_pwd_et));
        // Clicking the option again is enough to stop the prefill on the next screen, without
        // logging in again.
        activity.findViewById(R.id.id_remenber_pwd_lin).performClick();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("", field(R.id.id_pwd_et));
    }

    @Test
    public void theFieldsAreCheckedBeforeAnyCall() {
        // The order matters: an empty account, then an empty password, then a ten-digit number,
        // then a five-character password, which is under the 6-20 range.
        assertEquals("请输入先输入账号再登录哦~", login("", "123456"));
        assertEquals("请输入先输入密码再登录哦~", login("13800000001", ""));
        assertEquals("请输入正确的手机号码", login("1380000000", "123456"));
        assertEquals("密码必须是6-20位字符串", login("13800000001", "12345"));
        // No token was issued, so none of these attempts reached the server's login.
        assertEquals(0, server.store.tokens.size());
    }

    @Test
    public void anotherPhonesAccountBindsThisDeviceWithAnSmsCode() {
        login("13800000002", "123456");
        // The stub answers this account as logged in on another device, and the app moves to
        // verification.
        Stub.waitFor(() -> String.valueOf(Stub.snack(activity)).startsWith("该账号已在其他设备登录"));
        Intent bind = next(activity);
        assertEquals(VerificationActivity.class.getName(), bind.getComponent().getClassName());
        // The typed password goes along to the verification screen as the "pwd" extra.
        assertEquals("123456", bind.getStringExtra("pwd"));

        // The screen is built from the very intent that was started, so it gets the same extras.
        VerificationActivity verify = Robolectric.buildActivity(VerificationActivity.class, bind).setup().get();
        verify.findViewById(R.id.id_get_verifican).performClick();
        Stub.waitFor(() -> "验证码已发送，请注意查收！".equals(Stub.snack(verify)));
        ((EditText) verify.findViewById(R.id.id_edit_verifican)).setText(server.store.smsCodes.get("13800000002"));
        verify.findViewById(R.id.id_submit_tv).performClick();
        Stub.waitFor(verify::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
        // Verification writes this device's IMEI onto teacher 102's record on the server.
        assertEquals(LebaosApplication.getInstance().getThisImei(), server.store.find("teachers", "id", "102").get("device").getAsString());
        assertEquals("13800000002", LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo().getData().getAccount());
        // A token is now held for teacher 102.
        assertTrue(server.store.tokens.containsValue("102"));
    }
}
