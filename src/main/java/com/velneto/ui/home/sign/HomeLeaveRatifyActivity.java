/*
 * Shows one leave request from the launching intent and lets the user approve it. Tapping
 * ratify_tv shows a wait dialog and asks HomeLeavePresenter to add the leave, using the request id
 * and the stored user's id. The outcome comes back through onLoadComplete. An HttpErrorModel shows
 * a Snackbar with its message. A HomePermitLeaveModel shows a centred confirmation popup, dims the
 * window and returns RESULT_OK to the caller, and the screen closes about 1.5 seconds later. The
 * popup is built in init so that it exists before any result arrives.
 */
package com.velneto.ui.home.sign;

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
import com.velneto.model.home.sign.HomeLeaveModel;
import com.velneto.model.home.sign.HomePermitLeaveModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.sign.HomeLeavePresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.umeng.analytics.MobclickAgent;

/**
 * 请假批准界面
 */

public class HomeLeaveRatifyActivity extends AppCompatActivity implements
        ILoadPVListener {

    @InjectView(R.id.id_leftLay)
    LinearLayout mLeftLay;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.leave_conent_tv)
    TextView mLeaveConentTv;
    @InjectView(R.id.leave_starttime_tv)
    TextView mLeaveStarttimeTv;
    @InjectView(R.id.leave_endtime_tv)
    TextView mLeaveEndtimeTv;
    @InjectView(R.id.line_content)
    LinearLayout mLineContent;
    @InjectView(R.id.ratify_tv)
    TextView mRatifyTv;

    /**
     * Holds the same instance as this and is used as the Context for the presenter call and the
     * popup inflation.
     */
    private HomeLeaveRatifyActivity mActivity = HomeLeaveRatifyActivity.this;
    private HomeLeavePresenter mHomeLeavePresenter = new HomeLeavePresenter(this);
    /**
     * This default is replaced in onCreate with the user loaded from LebaoDataBase; initDta reads
     * its data id.
     */
    private UserInfoModel user = new UserInfoModel();
    private PopupWindow mPopupWindow;  //弹出框
    private View mPopupwindViwe;
    /**
     * Keeps this empty default unless the intent carries "leave_id", and its id is what gets
     * approved.
     */
    HomeLeaveModel.DataBean dataBean = new HomeLeaveModel.DataBean();

    /**
     * Created on the first approval tap and then reused for later taps.
     */
    private MaterialDialog waitDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_leave_ratify_activity_layout);
        // Injection must follow setContentView so the views exist, and init must follow injection
        // because it writes to the injected fields.
        ButterKnife.inject(this);
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        init();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Starts Umeng session tracking here; onPause ends it.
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
        // Open windows are dismissed before super.onDestroy so they are not left attached to a
        // destroyed activity.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        super.onDestroy();
    }

    private void init() {
        mTitle.setText("请假批准");
        Intent intent = getIntent();
        // With no extra, dataBean and the three text views keep their defaults.
        if (intent.getSerializableExtra("leave_id") != null) {
            dataBean = (HomeLeaveModel.DataBean) intent.getSerializableExtra("leave_id");
            if (!TextUtils.isEmpty(dataBean.getContent())) {
                mLeaveConentTv.setText("请假备注:" + dataBean.getContent());
            }
            if (!TextUtils.isEmpty(dataBean.getStart_time())) {
                // Keeps only the part before the first space, so a value "A B" is shown as "A";
                // the end time below is cut the same way.
                mLeaveStarttimeTv.setText("开始时间:" + dataBean.getStart_time().substring(0, dataBean.getStart_time().indexOf(" ")));
            }
            if (!TextUtils.isEmpty(dataBean.getEnd_time())) {
                mLeaveEndtimeTv.setText("结束时间:" + dataBean.getEnd_time().substring(0, dataBean.getEnd_time().indexOf(" ")));
            }
        }

        // The popup is only prepared here; it is shown only after a successful approval.
        showPopupwindow();

    }

    /**
     * Both result branches in onLoadComplete dismiss the dialog shown here.
     */
    private void initDta() {
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this,
                    R.string.common_please_wait);
        }
        waitDialog.show();
        mHomeLeavePresenter.addLeave(mActivity, dataBean.getId(), user.getData().getId());
    }


    /**
     * Both annotated ids reach this method, through the injector's listeners.
     */
    @OnClick({R.id.id_leftLay, R.id.ratify_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.ratify_tv:
                initDta();
                break;
        }

    }

    private void showPopupwindow() {
        mPopupwindViwe = LayoutInflater.from(mActivity).inflate(
                R.layout.home_leave_popupwindow, null);//获取弹出框的布局
        ImageView imageView = (ImageView) mPopupwindViwe.findViewById(R.id.sign_img);
        // The approval icon is set as the image's background, not as its image source.
        imageView.setBackgroundResource(R.drawable.home_sign_pizhun_icon);
        // The last argument makes the popup focusable, so it takes touches while it is shown.
        mPopupWindow = new PopupWindow(mPopupwindViwe, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);//新建窗口这里的true/false（true点击屏幕其他地方popupwindow消失false）
        mPopupWindow.setContentView(mPopupwindViwe);//调用上面的布局
        //这个没有的话无法保证背景色消失一致，和一些外部点击消失
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Dismissing the popup brings the window back to full opacity, undoing the 0.7 dim set on
        // success.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        mPopupWindow
                .setOutsideTouchable(true);
    }


    /**
     * 此方法用于改变背景的透明度，从而达到“产生背景暗的效果”
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 1f is fully opaque and 0.7f dims it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    /**
     * The item-class variant of the callback is ignored on this screen.
     */
    @Override
    public void onLoadComplete(Object object, Class itemClass) {
    }

    @Override
    public void onLoadComplete(Object object) {
        if (object instanceof HttpErrorModel) {
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            HttpErrorModel errorModel = (HttpErrorModel) object;
            if (errorModel.getState().equals("40020")) {// 判断错误类型  40020

            }
            // The Snackbar is anchored on mTitle, which sits inside the activity's layout.
            Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (object instanceof HomePermitLeaveModel) {
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            HomePermitLeaveModel homePermitLeaveModel = (HomePermitLeaveModel) object;
            // The popup is centred on the parent_line view, and the window behind it is then
            // dimmed.
            mPopupWindow.showAtLocation((View) findViewById(R.id.parent_line), Gravity.CENTER, 0, 0);
            backgroundAlpha(0.7f);

            // Tells the caller that the approval succeeded, with "bl" set to true.
            Intent intent = new Intent().putExtra("bl", true);
            setResult(RESULT_OK, intent);
            // Sleeps 1500 ms on a separate thread so the popup stays visible before the screen
            // closes; if the thread is interrupted, finish is skipped.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        sleep(1500);
                        HomeLeaveRatifyActivity.this.finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }


}
