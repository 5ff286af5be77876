/*
 * Lets the user submit a make-up sign-in or sign-out for one child, with one optional photo as
 * evidence. The child, date, category and policy arrive as intent extras. onClick sends the back
 * bar to finish, the submit bar to checkData and the first image to the inherited photo picker.
 * checkData either posts the record straight through the presenter or first uploads the photo,
 * counts results in onUpdataImgResult and calls addGrow once every upload has succeeded. The
 * presenter answers in onLoadComplete, which shows the error text, or shows a success popup and
 * then closes with RESULT_OK after 1.5 seconds.
 */
package com.velneto.ui.home.sign;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.bumptech.glide.Glide;
import com.common.lib.activity.PhotoActivity;
import com.common.lib.utils.Utils;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.common.lib.widget.material.timepicker.date.DatePickerDialog;
import com.velneto.R;
import com.velneto.common.LebaosApplication;
import com.velneto.common.UpdataImgUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.sign.HomeSignStudentPresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Description :补签
 */
public class HomeSginRatifyActivity extends PhotoActivity implements DatePickerDialog.OnDateSetListener, UpdataImgUtils.UpdataImgCallBack,ILoadPVListener {
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.sgin_time_tv)
    TextView mSginTimeTv;
    @InjectView(R.id.id_leftLay)
    LinearLayout mLeftLay;
    @InjectView(R.id.id_title)
    TextView mTitle;

    @InjectView(R.id.sgin_photograph_img1)
    ImageView mSginPhotographImg1;
    @InjectView(R.id.sgin_photograph_img2)
    ImageView mSginPhotographImg2;
    private DatePickerDialog datePickerDialog;
    private PopupWindow mPopupWindow;
    private View mPopupwindViwe;
    private int selectedYear = 2016;
    private int selectedMonth = 3; // 0-11
    private int selectedDay = 1;
    private HomeSginRatifyActivity mActivity = this;
    /**
     * Filled from intent extras in init; date can also be rewritten by onDateSet.
     */
    private String kid_id = "";
    private String categ = "";
    private String date = "";
    private String policy_id = "";
    /**
     * These three are reset together in checkData before each upload batch, and onUpdataImgResult
     * compares the two counters to tell when the batch is done.
     */
    private int updataNum=0;//图片上传总数
    private int updataSusNum=0;//图片上传成功数
    private boolean isupdataAllSus = true;//图片成功状态
    private String contentStr = "";
    private UserInfoModel user = new UserInfoModel();
    /**
     * Storage keys for the upload batch, one per entry of mDataList at the same index; addGrow
     * sends only the first key.
     */
    private List<String> objectKey = new ArrayList<>();
    /**
     * The trailing slash turns the formatted day into a path segment of each object key.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd/");

    /**
     * Holds at most one path, because photoSuccess clears the list before adding.
     */
    List<String> mDataList = new ArrayList<>();//选择上传图片数据集合
    private UpdataImgUtils mUpdataImgUtils;
    /**
     * The presenter is built with this activity as its listener, so its results come back through
     * onLoadComplete.
     */
    private HomeSignStudentPresenter mHomeSignStudentPresenter = new HomeSignStudentPresenter(this);
    private MaterialDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_sgin_ratify_activity_layout);
        ButterKnife.inject(this);
        // checkData and addGrow later read user.getData().getId(), so a stored user with data is
        // assumed here.
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        mUpdataImgUtils = new UpdataImgUtils(this, mActivity);
        if(waitDialog==null){
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        // Pressing back while the wait dialog is up cancels the upload and the HTTP request before
        // dismissing; returning false also lets the dialog handle the key itself.
        waitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    mUpdataImgUtils.cancelUpdata();
                    mHomeSignStudentPresenter.closeHttp();
                    dialog.dismiss();
                }
                return false;
            }
        });
        // init runs after injection because it writes to mTitle and mRightText.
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
        // Both windows are dismissed before destruction so they are not left attached to a
        // finished activity.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        super.onDestroy();
    }

    @OnClick({R.id.id_leftLay, R.id.id_rightLay,R.id.sgin_photograph_img1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                checkData();
                break;
            case R.id.sgin_photograph_img1:
                doPhoto();
                break;
        }
    }

    /**
     * 初始化布局
     */
    private void init() {
        Intent intent = getIntent();
        kid_id = intent.getStringExtra("kid_id");
        date = intent.getStringExtra("date");
        categ = intent.getStringExtra("categ");
        policy_id = intent.getStringExtra("policy_id");
        // If the current class or a required extra is empty the activity finishes; finish only
        // schedules the close, so the rest of init still runs.
        if(TextUtils.isEmpty(LebaosApplication.getCurrentClassId())||
                TextUtils.isEmpty(kid_id)||
                TextUtils.isEmpty(date)||
                TextUtils.isEmpty(date)||
                TextUtils.isEmpty(policy_id)){
            finish();
        }
        // Any categ other than "sign_in", null included, gets the sign-out title.
        if("sign_in".equals(categ)){
            mTitle.setText("补签到");
        }else {
            mTitle.setText("补签出");
        }
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("提交");
        mRightText.setTextColor(getResources().getColor(R.color.white));
        showPopupwindow();
    }

    /**
     * 弹窗布局加载(提交成功的弹窗)
     */
    private void showPopupwindow() {
        // Builds the success popup once and keeps it hidden; onLoadComplete shows it after a
        // successful submit.
        mPopupwindViwe = LayoutInflater.from(mActivity).inflate(R.layout.home_leave_popupwindow, null);
        ImageView signImg = (ImageView) mPopupwindViwe.findViewById(R.id.sign_img);
        signImg.setBackgroundResource(R.drawable.home_sign_qiandao_icon);
        mPopupWindow = new PopupWindow(mPopupwindViwe, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setContentView(mPopupwindViwe);
        // A background drawable is set so that outside touches can dismiss the popup along with
        // setOutsideTouchable.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Showing the popup dims the window to 0.7, so dismissing it has to restore full alpha.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        mPopupWindow.setOutsideTouchable(true);
    }

    /**
     * 设置背景透明度
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window, which dims everything behind the popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void photoSuccess(String path, File file, int... queue) {
        mSginPhotographImg1.setVisibility(View.GONE);
        mSginPhotographImg2.setVisibility(View.VISIBLE);
        mDataList.clear();
        mDataList.add(path);
        Glide.with(mActivity).load(path).into(mSginPhotographImg2);
        mSginPhotographImg2.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void photoFaild() {

    }

    private Bitmap photo = null;
    private String picPath = "";

    /**
     * 回收图片
     */
    private void destoryBimap() {
        if (photo != null && !photo.isRecycled()) {
            photo.recycle();
            photo = null;
        }
    }

    /**
     * 检测数据
     */
    private void checkData() {
        // Closes the keyboard before either path starts.
        Utils.closeInputPad(this);
        if (mDataList.size() > 0) {
            objectKey.clear();
            // Every key in one batch shares a timestamp and differs only by the index suffix; for
            // example user id 12, time 1000 and index 0 give "k-course/<day>/121000a0.jpg".
            long curTime = System.currentTimeMillis();
            String data = sdf.format(new Date(curTime));
            for (int i=0;i<mDataList.size();i++){
                objectKey.add("k-course/" + data + user.getData().getId() +curTime+"a"+i+ ".jpg");
            }
            // The counters and flag are reset before the upload so that results from an earlier
            // batch do not count toward this one.
            isupdataAllSus = true;
            updataNum =mDataList.size();
            updataSusNum = 0;
            if(waitDialog==null){
                waitDialog = MaterialDialogUtils.createWaitDialog(this,R.string.common_please_wait);
            }
            waitDialog.show();
            // Each upload reports back per key through onUpdataImgResult.
            mUpdataImgUtils.updataImgs("lebaos-img", objectKey, mDataList);
        } else {
            // With no photo the record is posted at once with an empty image key, and no wait
            // dialog is shown.
            mHomeSignStudentPresenter.addSignStudentInfo(mActivity,
                    LebaosApplication.getCurrentClassId(),
                    user.getData().getId(),
                    kid_id,
                    date,
                    categ,
                    "",
                    policy_id);
        }
    }

    /**
     * 提交补签
     */
    private void addGrow(){
        // objectKey.get(0) assumes a non-empty list, which holds because this is reached only
        // after uploading a non-empty mDataList.
        mHomeSignStudentPresenter.addSignStudentInfo(mActivity,
                LebaosApplication.getCurrentClassId(),
                user.getData().getId(),
                kid_id,
                date,
                categ,
                objectKey.get(0),
                policy_id);
    }

    /**
     * 选择日期的接口回调
     *
     * @param view
     * @param year
     * @param monthOfYear
     * @param dayOfMonth
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        selectedYear = year;
        selectedMonth = monthOfYear;
        selectedDay = dayOfMonth;
        // monthOfYear is zero-based, hence the +1, and no field is zero-padded: month index 2 and
        // day 5 give "-3-5".
        date = String.valueOf(year) + "-" + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth);
        mSginTimeTv.setText("签到时间： " + date);
    }

    /**
     * 图片上传回调
     * @param key
     * @param state
     */
    @Override
    public void onUpdataImgResult(String key, boolean state) {
        // A failure marks the batch as failed, hides the wait dialog, reports it and cancels the
        // remaining uploads.
        if(!state){
            isupdataAllSus = false;
            if(waitDialog!=null && waitDialog.isShowing()){
                waitDialog.dismiss();
            }
            Snackbar.make(mTitle, "图片上传失败", Snackbar.LENGTH_SHORT).show();
            mUpdataImgUtils.cancelUpdata();
        }else {
            updataSusNum++;
        }
        // Submits only when the successes reach the total and nothing failed; with a total of 1,
        // one success gives 1 >= 1 and calls addGrow. After a failure the flag stays false, so
        // later successes never submit.
        if(updataSusNum>=updataNum){
            if(isupdataAllSus){
                addGrow();
            }
        }

    }

    @Override
    public void onLoadComplete(Object object) {
        // Both branches dismiss the wait dialog first, whichever way the request ended.
        if(object instanceof HttpErrorModel){
            if(waitDialog!=null && waitDialog.isShowing()){
                waitDialog.dismiss();
            }
            HttpErrorModel errorModel = (HttpErrorModel)object;
            if(errorModel.getState().equals("40020")){

            }
            Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
        }else if(object instanceof HttpSuccessModel){
            if(waitDialog!=null && waitDialog.isShowing()){
                waitDialog.dismiss();
            }
           HttpSuccessModel model = (HttpSuccessModel)object;
            // The popup is centred on the parent_line root and the window behind it is dimmed.
            mPopupWindow.showAtLocation((View) findViewById(R.id.parent_line), Gravity.CENTER, 0, 0);//加载弹出布局
            backgroundAlpha(0.7f);
            //1.5秒后让窗口消失
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    try {
                        sleep(1500);
                        Intent intent = new Intent();
                        intent.putExtra("bl", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {

    }
}
