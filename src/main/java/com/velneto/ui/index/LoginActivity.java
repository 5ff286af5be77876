/*
 * Runs the phone-and-password login screen. onCreate loads the last saved user from LebaoDataBase,
 * asks for runtime permissions and calls init. init prefills the account, the greeting and the
 * avatar, fills the password when the remember flag is set, and wires focus and text listeners. A
 * login tap goes through checkData's local validation into login, which shows a wait dialog and
 * passes the MD5.MD5Pwd value to UserPresenter. The reply arrives in onLoadComplete as an
 * HttpErrorModel or a UserInfoModel, and isLogin plus the button's clickable state block a second
 * request while one is pending.
 */
package com.velneto.ui.index;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.Utils;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.user.UserPresenter;
import com.velneto.ui.main.MainActivity;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.MD5;

import java.text.SimpleDateFormat;

public class LoginActivity extends AppCompatActivity implements ILoadPVListener {
    @InjectView(R.id.id_accounts_et)
    EditText mAccountsEt;
    @InjectView(R.id.id_pwd_et)
    EditText mPwdEt;
    @InjectView(R.id.id_remenber_pwd_img)
    ImageView mRemenberPwdImg;
    @InjectView(R.id.id_remenber_pwd_lin)
    LinearLayout mRemenberPwdLin;
    @InjectView(R.id.id_forget_pwd_tv)
    TextView mForgetPwdTv;
    @InjectView(R.id.id_login_tv)
    TextView mLoginTv;
    @InjectView(R.id.id_welcome_tv)
    TextView mWelcomeTv;
    @InjectView(R.id.id_accounts_img)
    ImageView mAccountsImg;
    @InjectView(R.id.id_pwd_img)
    ImageView mPwdImg;
    @InjectView(R.id.id_accounts_lin)
    LinearLayout mAccountsLin;
    @InjectView(R.id.id_pwd_lin)
    LinearLayout mPwdLin;
    @InjectView(R.id.id_userpic_img)
    ImageView mUserpicImg;
    @InjectView(R.id.id_delete_btn)
    View mDeleteBtn;
    /**
     * Mirrors the remember-password preference: read in init, then flipped and saved by the
     * remember row.
     */
    private boolean isRemenberPwd=false;
    private MaterialDialog waitDialog;
    private Context mContext;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * These four values are captured by checkData and reused after the reply; pwd keeps the
     * trimmed plain text, not the MD5.MD5Pwd value passed to login.
     */
    private String phone = "";
    private String pwd = "";
    private String imei = "";
    private String version = "";
    private UserPresenter mPresenter;
    private UserInfoModel user;
    /**
     * Login gate: cleared once a request is sent and set back to true only when an error reply
     * arrives.
     */
    private Boolean isLogin = true;
    private SharedPreferences mSP;

    private static final int REQUEST_EXTERNAL_STORAGE = 100;
    private static final String[] PERMISSION_EXTERNAL_STORAGE = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE"
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_layout);
        ButterKnife.inject(this);
        // The user must be loaded before init, because init and setUser read it to prefill the
        // form.
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        mPresenter = new UserPresenter(this);
        mContext = this;
        verifyStoragePermissions(LoginActivity.this);
        init();
    }

    /**
     * Leaves the avatar untouched when there is no user or no header picture. A sex value of "2"
     * picks the woman placeholder and error image, any other value picks the man one, and the
     * picture gets rounded corners of radius 8.
     */
    private void setUser() {
        if (user != null) {
            if (!TextUtils.isEmpty(user.getData().getHeaderpic())) {
                if(!TextUtils.isEmpty(user.getData().getSex())&&user.getData().getSex().equals("2")){
                    Glide.with(mContext).load(Api.getUrl(user.getData().getHeaderpic(), true)).transform(new GlideRoundTransform(
                            mContext, 8)).placeholder(R.drawable.user_default_woman_icon).error(R.drawable.user_default_woman_icon).into(mUserpicImg);
                }else {
                    Glide.with(mContext).load(Api.getUrl(user.getData().getHeaderpic(), true)).transform(new GlideRoundTransform(
                            mContext, 8)).placeholder(R.drawable.user_default_man_icon).error(R.drawable.user_default_man_icon).into(mUserpicImg);
                }
            }
        }
    }

    private void init() {
        mSP=getSharedPreferences(StaticDataUtils.SPNAME,MODE_PRIVATE);
        isRemenberPwd=mSP.getBoolean("isRemeberPwd",false);
        mRemenberPwdImg.setSelected(isRemenberPwd);
        // With no stored user the fields stay empty and the other greeting is shown; the password
        // is filled only when the remember flag was on.
        if (user != null) {
            mAccountsEt.setText(user.getData().getAccount());
            if(isRemenberPwd) {
                mPwdEt.setText(user.getData().getPassword());
            }
            mWelcomeTv.setText("欢迎回来");
        } else {
            mWelcomeTv.setText("欢迎使用");
        }
        setUser();
        version = getVersion();
        // The text watcher is added below, so the prefilled account does not trigger it; the
        // delete button state therefore has to be set here by hand.
        if (mAccountsEt.getText().toString().trim().length() > 0) {
            mDeleteBtn.setVisibility(View.VISIBLE);
        } else {
            mDeleteBtn.setVisibility(View.GONE);
        }
        mAccountsEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mAccountsImg.setImageResource(R.drawable.login_phone_selector_icon);
                    mAccountsLin.setSelected(true);
                } else {
                    mAccountsImg.setImageResource(R.drawable.login_phone_icon);
                    mAccountsLin.setSelected(false);
                }
            }
        });
        mPwdEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mPwdImg.setImageResource(R.drawable.login_pwd_selector_icon);
                    mPwdLin.setSelected(true);
                } else {
                    mPwdImg.setImageResource(R.drawable.login_pwd_icon);
                    mPwdLin.setSelected(false);
                }
            }
        });
        mAccountsEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the account clears the password, so a remembered password never
                // stays beside a different account.
                mPwdEt.setText(null);
                // When the account reaches exactly 11 characters, the stored record for that
                // account replaces user and the avatar is refreshed; at 10 or 12 characters user
                // keeps its previous value.
                if (s.length() == 11) {
                    String acc = s.toString().trim();
                    user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo(acc);
                    setUser();
                }
                if (s.length() > 0) {
                    mDeleteBtn.setVisibility(View.VISIBLE);
                } else {
                    mDeleteBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing avoids leaking its window once the activity is
        // gone.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Checks run in order, and the first failure shows a Snackbar and returns without sending. The
     * order is: empty account, empty password, account not exactly 11 characters (so "12345" stops
     * here), then password outside 6 to 20 characters (5 fails; 6 and 20 pass).
     */
    private void checkData() {
        phone = mAccountsEt.getText().toString().trim();
        pwd = mPwdEt.getText().toString().trim();
        imei = getIMEI();
        if (TextUtils.isEmpty(phone)) {
            Snackbar.make(mAccountsEt, "请输入先输入账号再登录哦~", Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            Snackbar.make(mAccountsEt, "请输入先输入密码再登录哦~", Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (phone.length() != 11) {
            Snackbar.make(mAccountsEt, "请输入正确的手机号码", Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (pwd.length() < 6 || pwd.length() > 20) {
            Snackbar.make(mAccountsEt, "密码必须是6-20位字符串", Snackbar.LENGTH_SHORT).show();
            return;
        }
        // Disabling the button and clearing isLogin blocks a second submit until onLoadComplete
        // runs.
        mLoginTv.setClickable(false);
        login(phone, MD5.MD5Pwd(phone, pwd), imei, version);
        isLogin = false;

    }

    private void login(String phone, String pwd, String imei, String version) {
        // The wait dialog is created on first use and reused for later attempts.
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this,
                    R.string.common_please_wait);
        }
        waitDialog.show();
        mPresenter.login(this, phone, pwd, imei, version);
    }

    private String getIMEI() {
        return LebaosApplication.getInstance().getThisImei();
    }

    /**
     * Returns Build.VERSION.RELEASE, falling back to "5.0" when it is empty.
     */
    private String getVersion() {
        String version = Build.VERSION.RELEASE;// 系统版本号
        if (TextUtils.isEmpty(version)) {
            version = "5.0";
        }
        return version;
    }


    @Override
    public void onLoadComplete(Object object) {
        // Every reply first closes the wait dialog and re-enables the login button.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        mLoginTv.setClickable(true);
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            // Error state "40031" also opens VerificationActivity with the same phone, plain
            // password, IMEI and version. The error's message is shown in every error case, and
            // isLogin is reset so the user can retry.
            if (errorModel.getState().equals("40031")) {
                startActivity(new Intent(mContext, VerificationActivity.class).putExtra("phone", phone).putExtra("pwd", pwd)
                        .putExtra("imei", imei).putExtra("version", version));
            }
            Snackbar.make(mAccountsEt, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            isLogin = true;
        } else if (object instanceof UserInfoModel) {
            user = (UserInfoModel) object;
            // The saved record keeps the plain password from the form, so init can refill it later
            // when remember is on.
            user.getData().setPassword(pwd);
            LebaoDataBase.getInstance(LebaosApplication.getInstance()).saveUserInfo(user);
            SharedPreferences mSp = getSharedPreferences(StaticDataUtils.SPNAME, MODE_PRIVATE);
            SharedPreferences.Editor editor = mSp.edit();
            // The ISLOGIN flag and the current account are recorded before leaving the screen.
            editor.putBoolean(StaticDataUtils.ISLOGIN, true);
            editor.apply();
            CacheUtils.getInstance().saveCache(StaticDataUtils.USER_ACCOUNT,user.getData().getAccount());
            LebaoDataBase.getInstance(mContext).setCurAccount(user.getData().getAccount());
            // The switch to MainActivity runs on a new thread that waits 200 ms after the success
            // Snackbar. It then finishes this activity so back does not return to login; any
            // exception is only printed.
            new Thread(new Runnable() {
                @Override
                public void run() {
                        try {
                            Snackbar.make(mPwdEt,"登录成功",Snackbar.LENGTH_SHORT).show();
                            Thread.sleep(200);
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            finish();
                        }catch (Exception e){e.printStackTrace();}
                }

            }).start();

        }
    }

    /**
     * This screen does nothing with the two-argument callback.
     */
    @Override
    public void onLoadComplete(Object object, Class itemClass) {

    }

    @OnClick({R.id.id_forget_pwd_tv, R.id.id_login_tv, R.id.id_remenber_pwd_lin, R.id.id_root_lin, R.id.id_delete_btn})
    public void onClick(View view) {
        // The soft keyboard is closed on every bound tap before the case is handled.
        Utils.closeInputPad(this);
        switch (view.getId()) {
            case R.id.id_root_lin:
                // Tapping outside the fields clears focus, which resets both rows' icons and
                // highlight through the focus listeners.
                mAccountsEt.clearFocus();
                mPwdEt.clearFocus();
                break;
            case R.id.id_delete_btn:
                // Clearing the account also fires the text watcher, which hides the delete button.
                mAccountsEt.setText("");
                mPwdEt.setText("");
                break;
            case R.id.id_remenber_pwd_lin:
                // Toggling updates the checkbox image and saves the new flag with apply, which
                // writes asynchronously.
                isRemenberPwd=!isRemenberPwd;
                mRemenberPwdImg.setSelected(isRemenberPwd);
                SharedPreferences.Editor editor=mSP.edit();
                editor.putBoolean(StaticDataUtils.ISREMEBERPWD,isRemenberPwd);
                editor.apply();
                break;
            case R.id.id_forget_pwd_tv:
                startActivity(new Intent(mContext, ForgetPswActivity.class));
                break;
            case R.id.id_login_tv:
                if (isLogin) {
                    checkData();
                }
                break;
        }
    }
    /**
     * On API 23 and above this always asks for six permissions with request code 0x05, whatever is
     * already granted. Below that, it asks for the three in PERMISSION_EXTERNAL_STORAGE with code
     * 100, and only when write storage is not granted.
     */
    public void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permissionWrite = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            requestPermissions(new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            }, 0x05);

        } else if (permissionWrite != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(activity,
                    PERMISSION_EXTERNAL_STORAGE,
                    REQUEST_EXTERNAL_STORAGE);
        }
    }
}
