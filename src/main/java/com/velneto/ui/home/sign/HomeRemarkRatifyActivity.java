/*
 * Lets a teacher write a remark for one child and submit it through HomeRemarkPresenter, which
 * reports back through onLoadComplete. onCreate injects the views, loads the stored user and reads
 * kid_id, data and content from the intent. Submitting shows a wait dialog and sends the text with
 * the given date, or with CalendarUtil's date when none is given. On success a centered popup dims
 * the window, and after 1.5 seconds a worker thread sets RESULT_OK with extra "bl" true and
 * finishes. On error the screen only closes the dialog and shows the server message.
 */
package com.velneto.ui.home.sign;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.velneto.R;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.sign.HomeRemarkPresenter;
import com.velneto.ui.util.CalendarUtil;
import com.velneto.ui.util.LebaoDataBase;
import com.umeng.analytics.MobclickAgent;

public class HomeRemarkRatifyActivity extends AppCompatActivity implements ILoadPVListener {

    /**
     * Same object as this; it serves as the context for the presenter call and the popup inflater.
     */
    private HomeRemarkRatifyActivity mActivity = this;
    @InjectView(R.id.id_leftLay)
    LinearLayout mLeftLay;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.remark_content_edtv)
    EditText mRemarkContentEdtv;


    /**
     * These defaults are overwritten in init by intent extras, which are null when an extra is
     * absent; every later check uses TextUtils.isEmpty, so null and "" are treated alike.
     */
    private String kid_id = "", data = "", content = "";
    private MaterialDialog waitDialog;
    /**
     * Registers this activity as the listener, so request results arrive in onLoadComplete.
     */
    private HomeRemarkPresenter mHomeRemarkPresenter = new HomeRemarkPresenter(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_remark_ratify_activity_layout);
        ButterKnife.inject(this);
        // Replaces the empty model from the field initializer; it must run before any submit,
        // which reads user.getData().getId().
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        // Both windows are dismissed before super.onDestroy, because a popup or dialog still
        // showing when the activity is destroyed leaks its window.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        super.onDestroy();
    }

    private void init() {
        Intent it = getIntent();
        kid_id = it.getStringExtra("kid_id");
        data = it.getStringExtra("data");
        content = it.getStringExtra("content");
        // finish() does not return from init, so the views are still filled and the popup is still
        // built while the activity closes.
        if (TextUtils.isEmpty(LebaosApplication.getCurrentClassId()) || TextUtils.isEmpty(kid_id)) {
            finish();
        }
        if (!TextUtils.isEmpty(content)) {
            mRemarkContentEdtv.setText(content);
        }

        // The popup is only built here; it is shown after a successful submit.
        showPopupwindow();

        mTitle.setText("老师备注");
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("提交");

    }

    @OnClick({R.id.id_leftLay, R.id.id_rightLay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                // This local shadows the content field. The check uses the trimmed text, so "   "
                // counts as empty, but the presenter later receives the text untrimmed.
                String content = mRemarkContentEdtv.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Snackbar.make(mTitle, "老师备注不能为空！", Snackbar.LENGTH_SHORT).show();
                } else {

                    // The dialog is created once and reused on every later submit.
                    if (waitDialog == null) {
                        waitDialog = MaterialDialogUtils.createWaitDialog(this,
                                R.string.common_please_wait);
                    }

                    waitDialog.show();
                    CalendarUtil util = new CalendarUtil();
                    // The date sent is the intent's data when it is non-empty, otherwise
                    // CalendarUtil.getdate(0).
                    mHomeRemarkPresenter.addTeacherRemark(mActivity, LebaosApplication.getCurrentClassId(),
                            kid_id, user.getData().getId(), mRemarkContentEdtv.getText().toString(), TextUtils.isEmpty(data) ? util.getdate(0) : data);
                }
                break;
        }
    }

    private PopupWindow mPopupWindow;
    private View mPopupwindViwe;
    UserInfoModel user = new UserInfoModel();


    private void showPopupwindow() {
        //加载弹出框的布局
        mPopupwindViwe = LayoutInflater.from(mActivity).inflate(R.layout.home_leave_popupwindow, null);
        ImageView signImg = (ImageView) mPopupwindViwe.findViewById(R.id.sign_img);
        signImg.setBackgroundResource(R.drawable.home_sign_submit_icon);
        // Passing true makes the popup focusable, so the back key reaches it.
        mPopupWindow = new PopupWindow(mPopupwindViwe, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setContentView(mPopupwindViwe);
        // Outside-touch dismissal needs a background drawable, so an empty one is set here.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.7 dimming applied when the popup was shown.
                backgroundAlpha(1f);
            }
        });
        //点击外面popueindow消失
        mPopupWindow.setOutsideTouchable(true);

    }

    /**
     * Changes the alpha of the whole activity window, where 0.0 is fully transparent and 1.0 is
     * opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {

    }

    @Override
    public void onLoadComplete(Object object) {
        if (object instanceof HttpErrorModel) {
            if (null != waitDialog && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            HttpErrorModel httpErrorModel = (HttpErrorModel) object;
            if (httpErrorModel.getState().equals("40020")) {

            }
            Snackbar.make(mTitle, httpErrorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (object instanceof HttpSuccessModel) {
            if (null != waitDialog && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            HttpSuccessModel httpSuccessModel = (HttpSuccessModel) object;
            // The popup is anchored to the parent_line view from this layout, centered with no
            // offset.
            mPopupWindow.showAtLocation((View) findViewById(R.id.parent_line),
                    Gravity.CENTER, 0, 0);
            backgroundAlpha(0.7f);
            // Show the confirmation briefly, then return the result and close
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        // Sleeping on a separate thread keeps the popup visible for 1.5 seconds
                        // without blocking the UI thread.
                        sleep(1500);
                        Intent it = new Intent();
                        it.putExtra("bl", true);
                        setResult(Activity.RESULT_OK, it);
                        finish();
                    } catch (InterruptedException e) {
                        // If the sleep is interrupted, no result is set and the activity stays
                        // open.
                        e.printStackTrace();
                    }

                }
            }.start();

        }
    }
}
