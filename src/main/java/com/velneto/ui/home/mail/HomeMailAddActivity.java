/*
 * Screen for writing and submitting a new mailbox letter, optionally anonymous. A submit tap trims
 * the text, rejects empty input with a Snackbar, shows a reusable wait dialog and passes content,
 * anonymity flag, token and user id to HomeMailPresenter. The presenter reports back through the
 * ILoadPVListener methods, which close the dialog. Success clears the field, sets RESULT_OK and
 * closes the screen after a one-second pause; an error shows a failure message and leaves the text
 * for retry.
 */
package com.velneto.ui.home.mail;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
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
import com.common.lib.widget.material.MaterialDialogUtils;
import com.velneto.R;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.other.HomeMailSendModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.mail.HomeMailPresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.umeng.analytics.MobclickAgent;

public class HomeMailAddActivity extends AppCompatActivity implements ILoadPVListener {
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_content_et)
    EditText mContentEt;
    @InjectView(R.id.id_rightImage)
    ImageView mRightImage;
    @InjectView(R.id.id_niming_view)
    View mNimingView;
    /**
     * Anonymity flag sent with the submission; mNimingView's selected state mirrors it so the
     * toggle shows the current choice.
     */
    private boolean isNiming = false;
    private HomeMailPresenter mPresenter;
    private MaterialDialog waitDialog;
    private Context mContext;
    private UserInfoModel user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must precede ButterKnife.inject, which looks up the views it binds. The
        // presenter gets this activity as its result listener.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_mailadd_activity_layout);
        ButterKnife.inject(this);
        mContext = this;
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        mPresenter = new HomeMailPresenter(this);
        init();
    }


    private void init() {
        mRightLay.setVisibility(View.VISIBLE);
        mRightImage.setVisibility(View.GONE);
        mRightText.setVisibility(View.VISIBLE);
        mTitle.setText("园长信箱");
        mRightText.setText("提交");
        mNimingView.setSelected(isNiming);
    }

    private void addMailBox(String content) {
        // The wait dialog is created on first submit and reused for later ones.
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(HomeMailAddActivity.this, R.string
                    .common_please_wait);
        }
        waitDialog.show();
        // The request's outcome arrives asynchronously in onLoadComplete, which hides this dialog.
        mPresenter.addMailBox(mContext, user.getToken(), content, isNiming, user.getData().getId());
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics is told of resume and pause so it can track time on this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes away, so its window does not outlive
        // the screen.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        super.onDestroy();
    }

    @OnClick({R.id.id_leftLay, R.id.id_rightLay, R.id.id_niming_lin})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                // Leaving via the back area also reports RESULT_OK, whether or not anything was
                // submitted.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.id_rightLay:
                checkData();
                break;
            case R.id.id_niming_lin:
                isNiming = !isNiming;
                mNimingView.setSelected(isNiming);
                break;
        }
    }

    private void checkData() {
        // Trimming means input made only of whitespace counts as empty and triggers the prompt
        // instead of a request.
        String contentStr = mContentEt.getText().toString().trim();
        if (!TextUtils.isEmpty(contentStr)) {
            addMailBox(contentStr);
        } else {
            Snackbar.make(mTitle, "说点什么吧！", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadComplete(Object data) {
        if (null != waitDialog && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        // Only the two model types get messages. Any other result just closes the dialog, with the
        // text kept and the screen left open.
        if (data instanceof HttpErrorModel) {
            HttpErrorModel model = (HttpErrorModel) data;
            Snackbar.make(mTitle, "信件提交失败", Snackbar.LENGTH_SHORT).show();
        } else if (data instanceof HomeMailSendModel) {
            HomeMailSendModel model = (HomeMailSendModel) data;
            Snackbar.make(mTitle, "信件提交成功", Snackbar.LENGTH_SHORT).show();
            mContentEt.setText("");
            setResult(RESULT_OK);//设置返回标识
            // The pause runs on a separate thread so the UI thread is not blocked while the
            // Snackbar stays visible.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);//休息1秒钟,让提示显示完毕
                        setResult(RESULT_OK);//设置返回标识
                        finish();//销毁activity
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    @Override
    public void onLoadComplete(Object data, Class itemClass) {
        if (null != waitDialog && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }
}
