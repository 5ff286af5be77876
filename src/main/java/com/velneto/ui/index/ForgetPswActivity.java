/*
 * Resets a login password by phone number. The user enters the number, asks for an SMS code, then
 * submits the code with a new password typed twice. getCheckCode and nextStep check the input and
 * call UserPresenter, which answers through onLoadComplete, and the text of the success message
 * decides whether to start the 60 second resend countdown or close the screen. countDownClickable
 * and countDownTime are shared by the click handler, the countdown runnable and the callback, so
 * only one code request runs at a time and the button stays locked while the countdown runs.
 */
package com.velneto.ui.index;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.lib.utils.Utils;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.velneto.R;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.user.UserPresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.MD5;

/**
 * 忘记密码页面
 */
public class ForgetPswActivity extends AppCompatActivity implements ILoadPVListener {
    private Context mContext = ForgetPswActivity.this;
    private UserInfoModel user;
    /**
     * False from the moment a code is requested until the countdown ends or the request fails, so
     * extra taps on the get code text do nothing.
     */
    private boolean countDownClickable = true;
    /**
     * Milliseconds left on the resend countdown; the value 60000 also means the countdown is idle.
     */
    private long countDownTime = 60 * 1000;
    private String checkcode = "";
    private UserPresenter mUserPresenter = new UserPresenter(this);
    @InjectView(R.id.id_rightImage)
    ImageView mRightImage;

    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;

    @InjectView(R.id.id_title)
    TextView mTitle;

    @InjectView(R.id.id_accounts_et)
    EditText mAccountsEt;

    @InjectView(R.id.id_pwd_et)
    EditText mPwdEt;

    @InjectView(R.id.id_checkcode_et)
    EditText mCheckcodeEt;

    @InjectView(R.id.id_getcode_tv)
    TextView mGetcodeTv;

    @InjectView(R.id.id_pwd_confirm)
    EditText mPwdConfirm;

    private MaterialDialog waitDialog;

    private Handler countDownHandler = new Handler();
    /**
     * Each run shows the seconds left and schedules itself one second later. Starting from 60000
     * it shows 60, 59 and so on down to 0. The run after that sees -1000, unlocks the button and
     * restores 60000 and the label, about 61 seconds after the first run.
     */
    Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countDownTime >= 0) {
                mGetcodeTv.setText(String.valueOf(countDownTime / 1000) + "秒后重发");
                countDownTime = countDownTime - 1000;
                countDownHandler.postDelayed(this, 1000L);
            } else {
                countDownClickable = true;
                countDownTime = 60 * 1000;
                mGetcodeTv.setText("获取验证码");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_forgetpsw__activity_layout);
        ButterKnife.inject(this);
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Stops the pending countdown tick so it cannot update mGetcodeTv after the activity is
        // gone, and closes the wait dialog so its window does not outlive the activity.
        countDownHandler.removeCallbacks(countDownRunnable);
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        super.onDestroy();
    }

    private void initView() {
        mRightImage.setVisibility(View.GONE);
        mTitle.setText("找回登录密码");
        mAccountsEt.setInputType(InputType.TYPE_CLASS_PHONE);
        mCheckcodeEt.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @OnClick({R.id.id_leftLay, R.id.id_getcode_tv, R.id.id_submit_tv})
    void click(View v) {
        Utils.closeInputPad(this);
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_submit_tv:
                nextStep();
                break;
            case R.id.id_getcode_tv:
                if (countDownClickable) {
                    // Locked before the request is sent, so a second tap while it is in flight is
                    // ignored; getCheckCode and the error callback unlock it again.
                    countDownClickable = false;
                    getCheckCode();
                }
                break;
            default:

                break;
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }

        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            // no code was sent: a new tap may ask again, unless the countdown runs
            if (countDownTime == 60 * 1000)
                countDownClickable = true;

        } else if (object instanceof HttpSuccessModel) {
            HttpSuccessModel model = (HttpSuccessModel) object;
            String str = model.getMsg();

            // The exact message picks the outcome. The code-sent text runs the runnable directly
            // so the first tick shows at once. The changed text starts a thread that sleeps one
            // second and then calls finish. Any other success text is only shown.
            if (model.getMsg().equals("发送成功")) {
                countDownRunnable.run();
                countDownClickable = false;
                str = "验证码已发送，请注意查收！";

            } else if (model.getMsg().equals("修改成功")) {
                str = "密码修改成功！";

                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            sleep(1000);
                            finish();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }

            Snackbar.make(mTitle, str, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    public void getCheckCode() {
        String phone = mAccountsEt.getText().toString().trim();

        // Only numbers shorter than 11 characters are refused here, and the button is unlocked so
        // the user can retry; nextStep is stricter and requires exactly 11.
        if (phone.length() < 11) {
            countDownClickable = true;
            Snackbar.make(mTitle, "请输入正确的手机号码", Snackbar.LENGTH_SHORT).show();
        } else {
            mUserPresenter.sendSms(mContext, phone);
            checkcode = String.valueOf(111111);
        }
    }

    private void nextStep() {
        String phone = mAccountsEt.getText().toString().trim();
        String code = mCheckcodeEt.getText().toString().trim();
        String psw = mPwdEt.getText().toString().trim();
        String pwdConfirm = mPwdConfirm.getText().toString().trim();

        // The checks run in this order and only the first failing one is reported; the two
        // passwords must match exactly after trimming.
        if (phone.length() != 11) {
            Snackbar.make(mTitle, "请输入正确的手机号码", Snackbar.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(psw)) {
            Snackbar.make(mTitle, "请输入密码", Snackbar.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(code)) {
            Snackbar.make(mTitle, "请输入验证码", Snackbar.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(pwdConfirm)) {
            Snackbar.make(mTitle, "请确认密码", Snackbar.LENGTH_SHORT).show();

        } else if (!psw.equals(pwdConfirm)) {
            Snackbar.make(mTitle, "两次输入的密码不一致", Snackbar.LENGTH_SHORT).show();

        } else {
            // psw is replaced by the result of MD5.MD5Pwd with the phone, so updatePwd receives
            // that value and not the typed text.
            psw = MD5.MD5Pwd(phone, psw);

            // The dialog is built once and reused on later submits; onLoadComplete dismisses it
            // when either kind of response arrives.
            if (waitDialog == null) {
                waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
            }
            waitDialog.show();
            mUserPresenter.updatePwd(mContext, phone, psw, code);
        }
    }
}
