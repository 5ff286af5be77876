/*
 * Verifies a phone number with an SMS code and then logs the user in. Phone, password, device ID
 * and version arrive as intent extras. The get-code button asks UserPresenter to send an SMS, and
 * submit sends the typed code. Every presenter reply comes back through onLoadComplete, where the
 * type field tells a send-code success from a submit success. A successful submit triggers login,
 * whose user-info reply is saved before MainActivity opens. A Handler-driven countdown keeps the
 * resend button disabled while it runs.
 */
package com.velneto.ui.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.Utils;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.velneto.R;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.user.UserPresenter;
import com.velneto.ui.main.MainActivity;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.MD5;

public class VerificationActivity extends Activity implements ILoadPVListener {

    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_get_verifican)
    TextView mGetVerifican;
    @InjectView(R.id.id_edit_verifican)
    EditText mEditVerifican;

    private MaterialDialog waitDialog;
    private UserPresenter mPresenter;
    private Context mContext;
    private String code = "";
    private String phone = "";
    private String pwd = "";
    private String imei = "";
    private String version = "";
    /**
     * Set to 0 by a get-code tap and 1 by submit, then reset to -1 at the end of every
     * onLoadComplete. It chooses how a success reply is handled and whether an error re-enables
     * resend.
     */
    private int type = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_verification_activity);
        ButterKnife.inject(this);
        mPresenter = new UserPresenter(this);
        mContext = this;
        init();
    }

    /**
     * Extras missing from the intent leave these fields null, replacing the empty-string defaults.
     * They are later passed straight to the presenter.
     */
    private void init() {
        mTitle.setText("手机号验证");
        phone = getIntent().getStringExtra("phone");
        pwd = getIntent().getStringExtra("pwd");
        imei = getIntent().getStringExtra("imei");
        version = getIntent().getStringExtra("version");
        mEditVerifican.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    /**
     * An empty or whitespace-only code only shows a hint, and no request is sent.
     */
    private void submitVerifican() {
        code = mEditVerifican.getText().toString().trim();
        if (code.equals("")) {
            Snackbar.make(mTitle, "请输入您获取到的验证码", Snackbar.LENGTH_SHORT).show();
        } else {
            mPresenter.submitVerifican(mContext, phone, code, imei);
        }
    }

    /**
     * The wait dialog is created once and reused on later logins. onLoadComplete dismisses it when
     * any reply arrives. The password is sent as MD5.MD5Pwd of phone and pwd, not as typed.
     */
    private void login(String phone, String pwd, String imei, String version) {
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        mPresenter.login(this, phone, MD5.MD5Pwd(phone, pwd), imei,version);
    }

    @OnClick({R.id.id_leftLay, R.id.id_submit_tv, R.id.id_get_verifican})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_submit_tv:
                // type must be set before the request so the reply is routed to the submit branch.
                type = 1;
                Utils.closeInputPad(this);
                submitVerifican();
                break;
            case R.id.id_get_verifican:
                type = 0;
                // ignore taps while the resend countdown is running
                if (countDownClickable) {
                    // The flag is cleared before sending, so a second tap during the request does
                    // nothing. It comes back on a send error or when the countdown ends.
                    countDownClickable = false;
                    getCheckCode();
                }
                break;
        }
    }

    public void getCheckCode() {
        mPresenter.sendSms(mContext, phone);
    }


    @Override
    public void onLoadComplete(Object data) {
        // Every reply closes the wait dialog, whichever request it answers.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (data instanceof HttpErrorModel) {
            HttpErrorModel error = (HttpErrorModel) data;
            Snackbar.make(mTitle, error.getMsg(), Snackbar.LENGTH_SHORT).show();
            // Only a failed send-code re-enables the button. A failed submit leaves the countdown
            // state alone.
            if (type == 0) {
                countDownClickable = true;
            }
        } else if (data instanceof HttpSuccessModel) {
            HttpSuccessModel success = (HttpSuccessModel) data;
            String msg = success.getMsg();
            if (type == 0) {
                msg = "验证码已发送，请注意查收！";
                // Pending ticks are removed before restarting; otherwise two chains would run and
                // the text would drop two seconds per second.
                countDownHandler.removeCallbacks(countDownRunnable);
                countDownTime = 60 * 1000;
                // Running the tick immediately shows 60 at once. Ticks then show 60 down to 0, and
                // the following tick re-enables resend, about 61 seconds later.
                countDownRunnable.run();
                countDownClickable = false;
            } else if (type == 1) {
                //登录
                msg = "设备绑定成功！";
                // The user-info reply to this login arrives later through this same method.
                // Because type is reset to -1 first, it is handled only by its instanceof branch.
                login(phone, pwd, imei, version);
            }
            Snackbar.make(mTitle, msg, Snackbar.LENGTH_SHORT).show();
        } else if (data instanceof UserInfoModel) {
            UserInfoModel model = (UserInfoModel) data;
            // The plain password is stored on the model before it is written to the database.
            model.getData().setPassword(pwd);
            //数据库
            LebaoDataBase.getInstance(LebaosApplication.getInstance()).saveUserInfo(model);
            SharedPreferences mSp = getSharedPreferences(StaticDataUtils.SPNAME, MODE_PRIVATE);
            SharedPreferences.Editor editor = mSp.edit();
            //记录用户是否退出的标志
            editor.putBoolean(StaticDataUtils.ISLOGIN, true);
            editor.apply();
            CacheUtils.getInstance().saveCache(StaticDataUtils.USER_ACCOUNT, model.getData().getAccount());
            LebaoDataBase.getInstance(mContext).setCurAccount(model.getData().getAccount());
            // After a 200 ms pause on a new thread, MainActivity starts and this screen finishes,
            // so Back does not return here.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(200);
                        startActivity(new Intent(VerificationActivity.this, MainActivity.class));
                        finish();
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
        // Clearing type means a later reply can't be taken for a send-code or submit result.
        type = -1;
    }


    /**
     * True means a get-code tap may send an SMS.
     */
    private boolean countDownClickable = true;
    private long countDownTime = 60 * 1000;
    private Handler countDownHandler = new Handler();

    Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick shows the remaining seconds, subtracts one second and reposts itself. Once
            // the time falls below zero, the tick restores the button text, resets to 60 s and
            // allows resending.
            if (countDownTime >= 0) {
                mGetVerifican.setText(String.valueOf(countDownTime / 1000) + "秒后重发");
                countDownTime -= 1000;
                countDownHandler.postDelayed(this, 1000);
            } else {
                countDownClickable = true;
                countDownTime = 60 * 1000;
                mGetVerifican.setText("获取验证码");
            }
        }
    };


    @Override
    protected void onDestroy() {
        // Pending ticks are removed so the runnable does not update views after the activity is
        // destroyed.
        countDownHandler.removeCallbacks(countDownRunnable);
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onLoadComplete(Object data, Class data1) {

    }
}
