/*
 * Tests UserPresenter's login and device binding against the stub. The login helper hashes the
 * password with the account, as the app does, and waits for the reply. The first test saves the
 * user to LebaoDataBase the way the login screen does and reads it back; the second runs an
 * account whose device is unbound through the SMS code steps until a login succeeds.
 */
package com.velneto.presenter.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velneto.Stub;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.MD5;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserPresenterTest {

    private StubServer server;
    private final Stub.Reply reply = new Stub.Reply();
    /**
     * The presenter and the Reply are created per test instance and shared by every call in a
     * test.
     */
    private final UserPresenter presenter = new UserPresenter(reply);
    private final LebaosApplication app = LebaosApplication.getInstance();

    @Before
    public void setUp() {
        server = Stub.server();
    }

    /**
     * MD5Pwd takes both the account and the password, so the same password hashes differently for
     * each account.
     */
    private Object login(String account, String password) {
        presenter.login(app, account, MD5.MD5Pwd(account, password), app.getThisImei(), "15");
        return reply.take();
    }

    @Test
    public void logInSavesTheUserAndAWrongPasswordGetsTheServersMessage() {
        UserInfoModel user = (UserInfoModel) login("13800000001", "123456");
        assertEquals("王丽", user.getData().getRealname());
        assertEquals("阳光幼儿园", user.getData().getKindergarten_name());
        // The password is set in plain text before saving, and loadUserInfo returns it unchanged.
        user.getData().setPassword("123456");
        LebaoDataBase db = LebaoDataBase.getInstance(app);
        // The current account is set before saving, so that the save and load below refer to that
        // account's record.
        db.setCurAccount("13800000001");
        db.saveUserInfo(user);
        assertEquals(user.getToken(), db.loadUserInfo().getToken());
        assertEquals("123456", db.loadUserInfo().getData().getPassword());

        // A wrong password comes back as an error model with state 40001 and the server's message.
        HttpErrorModel error = (HttpErrorModel) login("13800000001", "654321");
        assertEquals("账号或密码错误", error.getMsg());
        assertEquals("40001", error.getState());
    }

    @Test
    public void aNewDeviceIsBoundWithTheSmsCode() {
        // This account is not yet bound to the device's IMEI, so login is refused with 40031 until
        // the SMS code is checked.
        HttpErrorModel unbound = (HttpErrorModel) login("13800000002", "123456");
        assertEquals("40031", unbound.getState());

        presenter.sendSms(app, "13800000002");
        assertEquals("发送成功", ((HttpSuccessModel) reply.take()).getMsg());
        // A code that does not match is rejected with a message, and the binding does not happen.
        presenter.submitVerifican(app, "13800000002", "000000", app.getThisImei());
        assertEquals("验证码错误", ((HttpErrorModel) reply.take()).getMsg());
        // The right code is read from what the stub store recorded when the SMS was sent.
        presenter.submitVerifican(app, "13800000002", server.store.smsCodes.get("13800000002"), app.getThisImei());
        assertTrue(reply.take() instanceof HttpSuccessModel);

        // With the device now bound, the same login succeeds.
        UserInfoModel user = (UserInfoModel) login("13800000002", "123456");
        assertEquals("李强", user.getData().getRealname());
    }
}
