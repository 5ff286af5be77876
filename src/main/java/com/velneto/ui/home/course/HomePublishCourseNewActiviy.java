/*
 * Runs the course publishing screen. By-day mode takes a morning text and an afternoon text, while
 * by-week mode takes a remark plus images picked through the grid adapter. The publish button
 * calls checkData. That validates day input, or, in week mode with images, uploads each image
 * under a generated object key and waits for onUpdataImgResult to count every success before
 * publishCourse sends the request through CoursePresenter. Picker results refill mDataList, the
 * same list instance the adapter holds, so adapter deletions and picker results both change what
 * is uploaded. Presenter results arrive in onLoadComplete, which closes the screen on success.
 */
package com.velneto.ui.home.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.velneto.common.StaticDataUtils;
import com.velneto.common.UpdataImgUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.course.HomeCourseNewModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.course.CoursePresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 功能：发布课程
 */
public class HomePublishCourseNewActiviy extends AppCompatActivity implements ILoadPVListener, UpdataImgUtils.UpdataImgCallBack {


    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.id_publish_by_day)
    LinearLayout mPublishByDay;
    @InjectView(R.id.id_publish_by_week)
    LinearLayout mPublishByWeek;
    @InjectView(R.id.id_morning_course)
    EditText mMorningContentTv;
    @InjectView(R.id.id_afternoon_course)
    EditText mAfternoonContentTv;
    @InjectView(R.id.id_content_tv)
    EditText mContentTv;
    @InjectView(R.id.pic_recyView)
    RecyclerView mPicRecyView;
    private CoursePresenter mPresenter;
    private Context mContext;
    private UserInfoModel user;
    private UpdataImgUtils mUpdataImgUtils;
    private MaterialDialog waitDialog;
    private HomeCoursePublishAddAdapter mAdapter;
    /**
     * initData overwrites this with the intent value, which falls back to 0 when absent.
     */
    private int publishType = HomePublishNewActivity.DAY;//默认为按天
    private String shang = "";
    private String xia = "";
    private String remark = "";
    private String reslist = "";
    private String id = "";
    private String publishDate;
    /**
     * Existing entry passed in the intent; it is only used to prefill the day-mode texts.
     */
    private HomeCourseNewModel.DataBean model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_publish_activiy);
        ButterKnife.inject(this);
        mPresenter = new CoursePresenter(this);
        mContext = this;
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        mUpdataImgUtils = new UpdataImgUtils(this, this);
        // initData must run before init, since init reads publishType and model.
        initData();
        init();
    }

    private void initData() {
        publishType = getIntent().getIntExtra("publishType", 0);
        publishDate = getIntent().getStringExtra("date");
        id = getIntent().getStringExtra("id");
        if (getIntent().getSerializableExtra("model") != null) {
            model = (HomeCourseNewModel.DataBean) getIntent().getSerializableExtra("model");
        }
    }

    private void init() {
        mTitle.setText("发布课程");
        mRightLay.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("发布");
        // mDataList is already a non-null empty list from its initializer when this runs, and the
        // adapter keeps that same instance.
        mAdapter = new HomeCoursePublishAddAdapter(this, mDataList, mPicRecyView);
        mPicRecyView.setAdapter(mAdapter);
        if (publishType == HomePublishNewActivity.DAY) {
            if (model != null) {
                if (model.getShang() != null && !model.getShang().equals("")) {
                    mMorningContentTv.setText(model.getShang());
                }
                if (model.getXia() != null && !model.getXia().equals("")) {
                    mAfternoonContentTv.setText(model.getXia());
                }
            }
            mPublishByDay.setVisibility(View.VISIBLE);
            mPublishByWeek.setVisibility(View.GONE);
        } else {
            mPublishByDay.setVisibility(View.GONE);
            mPublishByWeek.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.id_leftLay, R.id.id_rightLay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                //返回
                finish();
                break;
            case R.id.id_rightLay:
                //右上发布
                checkData();
                break;
            default:
                break;
        }
    }

    private void checkData() {
        Utils.closeInputPad(this);
        if (publishType == HomePublishNewActivity.DAY) {
            shang = mMorningContentTv.getText().toString().trim();
            xia = mAfternoonContentTv.getText().toString().trim();
            // Day mode needs at least one of the two fields, so a filled morning with a blank
            // afternoon passes.
            if (TextUtils.isEmpty(shang) && TextUtils.isEmpty(xia)) {
                Snackbar.make(mTitle, "上午和下午的课程不能同时为空", Snackbar.LENGTH_SHORT).show();
            } else {
                publishCourse();
            }
        } else {
            remark = mContentTv.getText().toString().trim();
            if (mDataList.size() > 0) {
                objectKey.clear();
                long curTime = System.currentTimeMillis();
                String data = sdf.format(new Date(curTime));
                for (int i = 0; i < mDataList.size(); i++) {
                    // All keys share one timestamp and differ by index: k-course/, the day folder,
                    // user id, millis, "a" and the index, then .jpg. Two images therefore end in
                    // a0.jpg and a1.jpg.
                    objectKey.add("k-course/" + data + user.getData().getId() + curTime + "a" + i + ".jpg");
                }
                // Counters are reset before each attempt so an earlier failure does not block this
                // one; onUpdataImgResult compares updataSusNum with updataNum.
                isupdataAllSus = true;
                updataNum = mDataList.size();
                updataSusNum = 0;
                if (waitDialog == null) {
                    waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
                }
                waitDialog.show();
                // objectKey holds one key per entry of mDataList at the same index.
                mUpdataImgUtils.updataImgs("lebaos-img", objectKey, mDataList);
            } else {
                objectKey.clear();
                // With no images, reslist is cleared so a value built by an earlier attempt is not
                // sent.
                reslist = "";
                publishCourse();
            }
        }

    }

    private void publishCourse() {
        // Builds a JSON-style string array from the keys. For keys k1 and k2 the loop gives
        // ["k1","k2", and the substring drops the trailing comma before ] is appended.
        if (objectKey.size() > 0) {
            reslist = "[";
            for (String item : objectKey) {
                reslist += "\"" + item + "\",";
            }
            reslist = reslist.substring(0, reslist.length() - 1) + "]";
            // class_id is read from the launching intent at send time; publishDate and id come
            // from initData.
            mPresenter.addCourse(mContext, getIntent().getStringExtra("class_id"), shang, xia, remark, reslist, publishDate, id, publishType);
        } else {
            mPresenter.addCourse(mContext, getIntent().getStringExtra("class_id"), shang, xia, remark, reslist, publishDate, id, publishType);
        }

    }

    @Override
    public void onLoadComplete(Object object) {
        // An error closes the wait dialog left open from the upload and shows a failure message; a
        // success model closes the screen.
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            Snackbar.make(mTitle, "发布失败", Snackbar.LENGTH_SHORT).show();
            if (errorModel.getState().equals("40013")) {
            }
        } else if (object instanceof HttpSuccessModel) {
            finish();
        }
    }

    /**
     * This two-argument callback is empty, so only the one-argument form affects this screen.
     */
    @Override
    public void onLoadComplete(Object object, Class itemClass) {

    }

    List<String> mDataList = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择图片
        if (requestCode == StaticDataUtils.REQUESTIMGS && resultCode == RESULT_OK) {
            // 获取返回的图片列表
            List<String> images = data.getStringArrayListExtra("select_result");
            // Only the picker request code with an OK result gets here. The list is cleared and
            // refilled in place rather than replaced, so the adapter still holds the same
            // instance.
            mDataList.clear();
            mDataList.addAll(images);
            mAdapter.refreshData(mDataList);
        }
    }

    private int updataNum = 0;
    private int updataSusNum = 0;
    private boolean isupdataAllSus = true;
    private List<String> objectKey = new ArrayList<>();
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd/");

    @Override
    public void onUpdataImgResult(String key, boolean state) {
        // The first failure clears isupdataAllSus and cancels the remaining uploads. Later
        // successes still count but cannot trigger publishCourse until checkData resets the flag.
        if (!state) {
            isupdataAllSus = false;
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            Snackbar.make(mTitle, "图片上传失败", Snackbar.LENGTH_SHORT).show();
            mUpdataImgUtils.cancelUpdata();
        } else {
            updataSusNum++;
        }
        // Publishing starts once successes reach the image count; with 3 images this happens on
        // the third successful callback.
        if (updataSusNum >= updataNum && isupdataAllSus) {
            publishCourse();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen's resume and pause to the Umeng analytics agent.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the Activity is destroyed so it is not left attached to a
        // window that is going away.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        super.onDestroy();
    }
}
