/*
 * Lets a user confirm a replace report by taking one photo, entering a remark, uploading the photo
 * and then posting the confirmation. onCreate binds the views and loads the signed-in user, and
 * the submit button runs checkData, which builds object keys and hands the image to
 * UpdataImgUtils. Each upload reports to onUpdataImgResult, which counts successes and, once all
 * have succeeded, calls addGrow to send the report through HomeReplacePresenter. The presenter's
 * reply reaches onLoadComplete, which shows either an error or a success popup before the activity
 * returns RESULT_OK.
 */
package com.velneto.ui.home.sign;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.bumptech.glide.Glide;
import com.common.lib.activity.PhotoActivity;
import com.common.lib.utils.Utils;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.common.lib.widget.material.timepicker.date.DatePickerDialog;
import com.velneto.R;
import com.velneto.common.LebaosApplication;
import com.velneto.common.UpdataImgUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.sign.HomeReplaceIsOkModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.sign.HomeReplacePresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeReplaceRatifyActivity extends PhotoActivity implements DatePickerDialog.OnDateSetListener
        , ILoadPVListener, UpdataImgUtils.UpdataImgCallBack {


    private HomeReplaceRatifyActivity mActivity = this;

    /**
     * Created with this activity as its ILoadPVListener, so server replies come back through
     * onLoadComplete.
     */
    private HomeReplacePresenter mHomeReplacePresenter = new HomeReplacePresenter(this);

    private DatePickerDialog datePickerDialog;

    private int selectedYear = 2016;
    private int selectedMonth = 3;
    private int selectedDay = 1;
    private UserInfoModel user = new UserInfoModel();

    private PopupWindow mPopupWindow;
    private String instead_id = "";
    @InjectView(R.id.id_rightText)
    TextView mRightText;

    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.replace_photograph_img1)
    ImageView mReplacePhotographImg1;
    @InjectView(R.id.id_leftLay)
    LinearLayout mLeftLay;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.replace_photograph_img2)
    ImageView mReplacePhotographImg2;
    @InjectView(R.id.parent_line)
    LinearLayout parentLine;
    @InjectView(R.id.id_beizhu_et)
    EditText mBeizhuEt;
    private MaterialDialog waitDialog;
    /**
     * updataNum is the number of images in the current upload, and updataSusNum counts how many
     * have reported success. isupdataAllSus turns false on the first failure. checkData resets all
     * three before each upload.
     */
    private int updataNum = 0;
    private int updataSusNum = 0;
    private boolean isupdataAllSus = true;
    private String contentStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_replace_ratify_activity_layout);
        ButterKnife.inject(this);
        // The user record supplies the id placed in object keys and sent with the report, so its
        // data must be present before submit.
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        // Must be created before the back-key listener below, which cancels an upload through it.
        mUpdataImgUtils = new UpdataImgUtils(this, mActivity);
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this,
                    R.string.common_please_wait);
        }
        waitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i,
                                 KeyEvent keyEvent) {
                // Pressing back while waiting cancels both the image upload and the HTTP request,
                // then closes the dialog. Returning false lets the key event continue.
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    mUpdataImgUtils.cancelUpdata();
                    mHomeReplacePresenter.closeHttp();
                    dialogInterface.dismiss();
                }
                return false;
            }
        });
        // Runs after inject because init writes to the bound views.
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
        // Dismisses windows that are still showing, so they are not left attached to a destroyed
        // activity.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        super.onDestroy();
    }

    private void init() {
        // instead_id comes from the adapter's pending-row button and identifies the report being
        // confirmed.
        this.instead_id = getIntent().getStringExtra("instead_id");
        mTitle.setText("代接报备");
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("提交");
        mRightText.setTextColor(getResources().getColor(R.color.white));
        // Only builds the popup; onLoadComplete displays it on success.
        showPopupwindow();
    }

    @OnClick({R.id.id_rightLay, R.id.replace_photograph_img1, R.id.id_leftLay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_rightLay:
                // Submit validates and starts the upload, the first photo slot starts capture
                // through the inherited doPhoto, and the back area closes without setting a
                // result.
                checkData();
                break;
            case R.id.replace_photograph_img1:
                doPhoto();
                break;
            case R.id.id_leftLay:
                finish();
                break;
        }
    }

    private View mPopupwindViwe;

    private void showPopupwindow() {
        mPopupwindViwe = LayoutInflater.from(mActivity).inflate(
                R.layout.home_leave_popupwindow, null);
        ImageView img = (ImageView) mPopupwindViwe.findViewById(R.id.sign_img);
        img.setBackgroundResource(R.drawable.home_sign_queren_icon);
        // The final true makes the popup focusable. Together with setBackgroundDrawable and
        // setOutsideTouchable, this lets a touch outside dismiss it.
        mPopupWindow = new PopupWindow(mPopupwindViwe, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setContentView(mPopupwindViwe);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Restores full opacity after the dimming applied in onLoadComplete.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        mPopupWindow.setOutsideTouchable(true);
    }

    /**
     * Changes the opacity of the whole activity window, dimming it behind the success popup or
     * restoring it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Paths of the images to upload; photoSuccess keeps this list to at most one entry.
     */
    List<String> mDataList = new ArrayList<>();

    @Override
    public void photoSuccess(String imageFilePath, File imageFile, int... intent) {
        mReplacePhotographImg1.setVisibility(View.GONE);
        mReplacePhotographImg2.setVisibility(View.VISIBLE);
        // Clearing first means a retake replaces the earlier photo instead of adding a second, so
        // updataNum is 1 on any submit.
        mDataList.clear();
        mDataList.add(imageFilePath);
        Glide.with(mActivity).load(imageFilePath).into(mReplacePhotographImg2);
        mReplacePhotographImg2.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void photoFaild() {
    }

    private void checkData() {
        Utils.closeInputPad(this);
        String storptime = mBeizhuEt.getText().toString()
                .trim();
        // Both a photo and a non-blank remark are required. If either is missing, nothing is
        // uploaded and a hint is shown instead.
        if (mDataList.size() > 0 && !TextUtils.isEmpty(storptime)) {
            objectKey.clear();
            // One timestamp serves every key of this submit, and the index suffix keeps the keys
            // distinct. With one photo, the key is group/ followed by the date folder from sdf,
            // the user id, the millis and a0.jpg.
            long curTime = System.currentTimeMillis();
            String data = sdf.format(new Date(curTime));
            for (int i = 0; i < mDataList.size(); i++) {
                objectKey.add("group/" + data + user.getData().getId() + curTime + "a" + i + ".jpg");
            }
            isupdataAllSus = true;
            updataNum = mDataList.size();
            updataSusNum = 0;
            if (waitDialog == null) {
                waitDialog = MaterialDialogUtils.createWaitDialog(this,
                        R.string.common_please_wait);
            }
            waitDialog.show();
            // Passes lebaos-img as the upload target. Results arrive per key in onUpdataImgResult.
            mUpdataImgUtils.updataImgs("lebaos-img", objectKey, mDataList);
        } else {
            Snackbar.make(mTitle, "请填写备注信息或添加现场确认图片", Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the first object key, which matches the single uploaded photo, plus the remark, which
     * is read and trimmed again here rather than reused from checkData.
     */
    private void addGrow() {
        String storptime = mBeizhuEt.getText().toString()
                .trim();
        if (objectKey.size() > 0) {
            mHomeReplacePresenter.addReplace(mActivity, instead_id, user.getData().getId(), objectKey.get(0), storptime);
        } else {
            mHomeReplacePresenter.addReplace(mActivity, instead_id, user.getData().getId(), "", storptime);
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear,
                          int dayOfMonth) {
        selectedYear = year;
        selectedMonth = monthOfYear;
        selectedDay = dayOfMonth;
        String start = String.valueOf(year) + "-" + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth);
    }

    @Override
    public void onLoadComplete(Object object) {
        // An error reply closes the wait dialog and shows the server's message.
        if (object instanceof HttpErrorModel) {
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            HttpErrorModel errorModel = (HttpErrorModel) object;
            if (errorModel.getState().equals("40020")) {

            }
            Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT)
                    .show();
        } else if (object instanceof HomeReplaceIsOkModel) {
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            HomeReplaceIsOkModel model = (HomeReplaceIsOkModel) object;
            // The popup is anchored to parent_line at the screen centre, and the window stays
            // dimmed to 0.7 until dismissal restores it.
            mPopupWindow.showAtLocation((View) findViewById(R.id.parent_line), Gravity.CENTER, 0, 0);
            backgroundAlpha(0.7f);
            // A background thread waits 1500 ms so the popup stays visible, then returns RESULT_OK
            // with "bl" set to true so the caller learns a confirmation was made.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(1500);
                        Intent data = new Intent();
                        data.putExtra("bl", true);
                        setResult(RESULT_OK, data);
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    @Override
    public void onLoadComplete(Object arg0, Class arg1) {

    }

    private UpdataImgUtils mUpdataImgUtils;
    /**
     * Produces the date folder used in object keys; the pattern ends in a slash so the folder
     * separates from the rest of the key.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd/");//设置日期格式
    /**
     * Keys built in checkData, in the same order as mDataList; addGrow sends the first one.
     */
    private List<String> objectKey = new ArrayList<>();

    @Override
    public void onUpdataImgResult(String objectKey, boolean result) {
        // The first failure closes the dialog, cancels the remaining uploads and marks the batch
        // as failed, so later success callbacks cannot trigger addGrow.
        if (!result) {
            isupdataAllSus = false;
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            Snackbar.make(mTitle, "图片上传失败", Snackbar.LENGTH_SHORT).show();
            mUpdataImgUtils.cancelUpdata();
        } else {
            updataSusNum++;
        }
        // addGrow runs once every expected image has succeeded. For example, with updataNum at 1,
        // one success brings updataSusNum to 1 and submits the report.
        if (updataSusNum >= updataNum && isupdataAllSus) {
            addGrow();
        }
    }
}
