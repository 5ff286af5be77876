/*
 * Collects a task title, content, publish date, target class and optional images, then submits
 * them through ParentingTaskPresenter. The submit tap validates the fields and calls checkData,
 * which either uploads the selected images via UpdataImgUtils or goes straight to addGrow. Each
 * upload reports to onUpdataImgResult, and addGrow runs only once every image has succeeded. The
 * presenter answers in onLoadComplete, which shows the message and either re-enables submit or
 * returns to HomeTaskListActivity. mRightLay's clickable flag guards against double submission:
 * addGrow clears it, while an error or the back key on the wait dialog restores it.
 */
package com.velneto.ui.home.course;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.Utils;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.common.lib.widget.material.timepicker.date.DatePickerDialog;
import com.velneto.R;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.common.UpdataImgUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.ClassListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.course.ParentingTaskPresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HomePublishTaskActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, ILoadPVListener, UpdataImgUtils.UpdataImgCallBack {

    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.id_task_title_edtv)
    EditText mTaskTitleEdtv;
    @InjectView(R.id.task_content_edtv)
    EditText mTaskContentEdtv;
    @InjectView(R.id.release_time_tv)
    TextView mReleaseTimeTv;
    @InjectView(R.id.pic_recyView)
    RecyclerView mPicRecyView;
    @InjectView(R.id.id_classname_rl)
    RelativeLayout mClassnameRl;
    @InjectView(R.id.id_classname_tv)
    TextView mClassnameTv;
    private DatePickerDialog datePickerDialog;
    /**
     * The presenter is given this activity as its ILoadPVListener, so server replies arrive in
     * onLoadComplete.
     */
    private ParentingTaskPresenter mParentingTaskPresenter = new ParentingTaskPresenter(this);
    List<ClassListModel.DataBean> mClassList = new ArrayList<>();
    private ClassListModel classList;
    /**
     * Kept so anonymous inner classes and dialogs can reach the activity without qualifying this.
     */
    private HomePublishTaskActivity mActivity = this;
    private String contentStr;
    private MaterialDialog waitDialog;
    private String titleStr;
    /**
     * Starts as the application's current class in init and is replaced when the user picks
     * another class in showClassName.
     */
    private String classId = "";
    List<String> mDataList = new ArrayList<>();
    private HomeCoursePublishAddAdapter mAdapter;
    private UpdataImgUtils mUpdataImgUtils;
    /**
     * updataNum is the number of images in the current upload batch and updataSusNum counts those
     * reported as succeeded; checkData resets both before each batch.
     */
    private int updataNum = 0;
    private int updataSusNum = 0;
    /**
     * Becomes false as soon as any image in the batch fails, which blocks submission for the rest
     * of that batch.
     */
    private boolean isupdataAllSus = true;
    /**
     * Storage keys of the images being uploaded, in the same order as mDataList; addGrow
     * serialises them into the request.
     */
    private List<String> objectKey = new ArrayList<>();
    /**
     * The trailing slash makes the formatted date act as a folder segment inside each image key.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd/");// 设置日期格式
    private UserInfoModel user;
    /**
     * Empty means no publish date has been chosen; submit refuses to continue until onDateSet
     * stores a valid day here.
     */
    private String date = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_publish_task_activity_layout);
        ButterKnife.inject(this);
        // The activity is passed as the UpdataImgCallBack, so each upload result comes back
        // through onUpdataImgResult.
        mUpdataImgUtils = new UpdataImgUtils(this, mActivity);
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        classList = (ClassListModel) CacheUtils.getInstance().loadCache(StaticDataUtils.CLASSLIST_URL);
        // Submit starts enabled; addGrow disables it while a request is in flight.
        mRightLay.setClickable(true);
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        // Pressing back while the wait dialog shows aborts the whole submission: pending uploads
        // and the HTTP call are cancelled and submit is enabled again so the user can retry.
        // Returning false leaves the key event unconsumed.
        waitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    mUpdataImgUtils.cancelUpdata();
                    mParentingTaskPresenter.closeHttp();
                    mRightLay.setClickable(true);
                    dialogInterface.dismiss();
                }
                return false;
            }
        });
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
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        super.onDestroy();
    }

    private void init() {
        // Copies the cached classes into mClassList so the picker in showClassName can index them.
        if (classList.getData().size() > 0) {
            mClassList.addAll(classList.getData());
        }
        // Preselects the application's current class, so a submission works without opening the
        // picker.
        mClassnameTv.setText(LebaosApplication.getCurrentClassName());
        classId = LebaosApplication.getCurrentClassId();
        mTitle.setText("亲子任务");
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("提交");
        mRightText.setTextColor(getResources().getColor(R.color.white));
        // The adapter shares mDataList, so onActivityResult updates that list and then calls
        // refreshData.
        mAdapter = new HomeCoursePublishAddAdapter(mActivity, mDataList, mPicRecyView);
        mPicRecyView.setAdapter(mAdapter);
    }

    @OnClick({R.id.id_leftLay, R.id.id_rightLay, R.id.id_rightImage, R.id.release_time_tv, R.id.id_classname_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
            case R.id.id_rightText:
                Utils.closeInputPad(this);
                // Checks run in order: title, then content, then date; only the first missing one
                // is reported, and checkData runs only when all three are present.
                titleStr = mTaskTitleEdtv.getText().toString().trim();
                contentStr = mTaskContentEdtv.getText().toString().trim();
                if (TextUtils.isEmpty(titleStr)) {
                    Snackbar.make(mTitle, "标题不能为空", Snackbar.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(contentStr)) {
                    Snackbar.make(mTitle, "内容不能为空", Snackbar.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(date)) {
                    Toast.makeText(mActivity, "请选择发布时间", Toast.LENGTH_SHORT).show();
                } else {
                    checkData();
                }
                break;
            case R.id.release_time_tv:
                // The picker is created once, opened on today's date, and reused on later taps.
                if (datePickerDialog == null) {
                    final Calendar now = Calendar.getInstance();
                    datePickerDialog = DatePickerDialog.newInstance(mActivity, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                }
                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
                break;
            case R.id.id_classname_rl:
                showClassName();
                break;
        }
    }

    /**
     * Starts a submission. With images, it builds one key per image, resets the batch counters,
     * shows the wait dialog and uploads to the bucket "lebaos-img"; the request itself waits for
     * onUpdataImgResult. Without images, it clears the keys and submits at once. Keys join the
     * prefix, the formatted day folder, the user id, the current milliseconds and "a" plus the
     * index; two images give keys that differ only in ending "a0.jpg" and "a1.jpg".
     */
    private void checkData() {
        if (mDataList.size() > 0) {
            objectKey.clear();
            long curTime = System.currentTimeMillis();
            String data = sdf.format(new Date(curTime));
            for (int i = 0; i < mDataList.size(); i++) {
                objectKey.add("k-course/" + data + user.getData().getId() + curTime + "a" + i + ".jpg");
            }
            isupdataAllSus = true;
            updataNum = mDataList.size();
            updataSusNum = 0;
            if (waitDialog == null) {
                waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
            }
            waitDialog.show();
            mUpdataImgUtils.updataImgs("lebaos-img", objectKey, mDataList);
        } else {
            objectKey.clear();
            addGrow();
        }
    }

    /**
     * Disabling submit here stops repeat taps until onLoadComplete reports an error or the back
     * key on the wait dialog restores it.
     */
    private void addGrow() {
        mRightLay.setClickable(false);
        if (objectKey.size() > 0) {
            // Builds a JSON-style array by appending each key as "key", and then swapping the
            // final comma for the closing bracket; keys k1 and k2 become ["k1","k2"]. With images
            // the request also carries "0"; without them both of these arguments are null.
            String objectKeyStr = "[";
            for (String item : objectKey) {
                objectKeyStr = objectKeyStr + "\"" + item + "\",";
            }
            objectKeyStr = objectKeyStr.substring(0, objectKeyStr.length() - 1) + "]";
            mParentingTaskPresenter.addParentingTask(mActivity, user.getData().getId(), classId, titleStr, contentStr, "0", objectKeyStr, date);
        } else {
            mParentingTaskPresenter.addParentingTask(mActivity, user.getData().getId(), classId, titleStr, contentStr, null, null, date);
        }
    }

    /**
     * Lists class names in mClassList order, so the chosen index maps straight back to the same
     * entry for its name and id. autoDismiss is off, so each callback dismisses the dialog itself;
     * the positive button is labelled cancel and only closes it.
     */
    private void showClassName() {
        List<String> classList = new ArrayList<>();
        for (int i = 0; i < mClassList.size(); i++) {
            classList.add(mClassList.get(i).getName());
        }
        String[] className = new String[classList.size()];
        final String[] className1 = classList.toArray(className);
        new MaterialDialog.Builder(mActivity)
                .title("选择班级")
                .items(className1)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(final MaterialDialog dialog, View view, int which, CharSequence text) {
                        mClassnameTv.setText(mClassList.get(which).getName());
                        classId = mClassList.get(which).getId();
                        dialog.dismiss();
                    }
                })
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        dialog.dismiss();
                    }
                })
                .autoDismiss(false)
                .positiveText("取消")
                .build()
                .show();
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, hence the +1; the parts are not zero-padded, so month index 2
        // and day 5 give a string ending "-3-5", which the yyyy-MM-dd parser still accepts.
        String date = String.valueOf(year) + "-" + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            long Time = sdf.parse(date).getTime();
            // The string parses to local midnight of the chosen day. Adding one day and comparing
            // with now rejects every earlier day, while today passes because its midnight plus 24
            // hours is still ahead of now.
            if (Time + (24 * 60 * 60 * 1000) < System.currentTimeMillis()) {
                Snackbar.make(mTitle, "不能选择已经过去的时间哦！", Snackbar.LENGTH_SHORT).show();
            } else {
                // The local date shadows the field, so this.date is needed to store the accepted
                // value.
                this.date = date;
                mReleaseTimeTv.setText(date);
            }
        } catch (ParseException e) {
            // On a parse failure the previously stored date, if any, is kept.
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request REQUESTIMGS is handled. The selection replaces the whole image list rather than
        // appending to it.
        if (requestCode == StaticDataUtils.REQUESTIMGS && resultCode == RESULT_OK) {
            List<String> images = data.getStringArrayListExtra("select_result");
            mDataList.clear();
            mDataList.addAll(images);
            mAdapter.refreshData(mDataList);
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        // On error the server message is shown and submit is enabled again so the user can retry.
        if (object instanceof HttpErrorModel) {
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            HttpErrorModel errorModel = (HttpErrorModel) object;
            if (errorModel.getState().equals("40020")) {
            }
            Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            mRightLay.setClickable(true);
        } else if (object instanceof HttpSuccessModel) {
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            HttpSuccessModel info = (HttpSuccessModel) object;
            Snackbar.make(mTitle, info.getMsg(), Snackbar.LENGTH_SHORT).show();
            // The pause lets the success snackbar stay visible for 1.5 seconds before the activity
            // opens the task list, returns RESULT_OK to its caller and finishes; submit stays
            // disabled because the screen is closing.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        sleep(1500);
                        Intent intent = new Intent(mActivity, HomeTaskListActivity.class);
                        startActivity(intent);
                        setResult(RESULT_OK);
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    @Override
    public void onLoadComplete(Object object, Class objectClass) {

    }

    @Override
    public void onUpdataImgResult(String key, boolean state) {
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
        if (updataSusNum >= updataNum && isupdataAllSus) {
            addGrow();
        }
    }
}
