/*
 * Collects a leave request (reason text, start and end time, approver and optional images), checks
 * it, uploads any images and then submits it through the presenter. onCreate injects the views,
 * loads the user and builds the presenter; init sets up the image adapter, asks for the director
 * list and builds the approver popup. The submit button runs checkData: with images, it builds one
 * object key per image and uploads them, and onUpdataImgResult counts the replies before asking
 * for confirmation; without images, it asks at once. Confirming calls addSignLeave, and every
 * presenter result comes back to onLoadComplete, which branches on the result's type. Each time
 * button sets operType so that onDateSet, reached from the picker callback, knows which time to
 * check and how many hours to show.
 */
package com.velneto.ui.home.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.velneto.R;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.common.UpdataImgUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.HomeSignTeacherListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.other.HomeTSignLeavePresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.widget.DateChooseWheelViewDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the presenter's result listener, the image uploader's callback and the approver list's
 * selection callback.
 */
public class HomeTSignLeaveaddActivity extends AppCompatActivity implements ILoadPVListener, UpdataImgUtils.UpdataImgCallBack, HomeSignTeacherAdapter.OperCallBack {
    /**
     * These fields are filled by the generated injector during ButterKnife.inject in onCreate and
     * are null before it.
     */
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightImage)
    ImageView mRightImage;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_content_et)
    EditText mContentEt;
    @InjectView(R.id.id_starttime_tv)
    TextView mStarttimeTv;
    @InjectView(R.id.id_endtime_tv)
    TextView mEndtimeTv;
    @InjectView(R.id.id_leavetime_tv)
    TextView mLeaveTimeTv;
    @InjectView(R.id.id_print_textlength)
    TextView mPrintTextLength;
    @InjectView(R.id.id_imgs_recy)
    RecyclerView mImgsRecy;
    @InjectView(R.id.id_teacher_tv)
    TextView mTeacherTv;

    private Context mContext;

    private UpdataImgUtils mUpdataImgUtils;
    private MaterialDialog waitDialog;
    private UserInfoModel user;
    private HomeTSignLeavePresenter mPresenter;
    private HomeTSignLeaveaddAdapter mAdapter;

    /**
     * startTime and endTime hold "yyyy-MM-dd HH:mm" strings matching sdf; the empty string means
     * not chosen yet, which checkData rejects.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Set once in init, so the "not earlier than now" checks compare against the moment the screen
     * opened.
     */
    private String curtime = "";
    private String leaveTime = "";
    /**
     * An "&"-separated list of image paths; init splits it into mDataList only when it is
     * non-empty.
     */
    private String imgs = "";
    private String from = "";
    private String contentStr = "";
    private String teacherId = "";
    /**
     * The bracketed, quoted list of uploaded object keys sent to the presenter; empty when the
     * request has no images.
     */
    private String objectKeyStr = "";
    private String resType = "0";

    private List<HomeSignTeacherListModel.BeanData> mTeacherList = new ArrayList<>();

    /**
     * Upload bookkeeping: updataNum is how many replies are expected, updataSusNum counts every
     * reply whether or not it succeeded, and isupdataAllSus turns false after any failure.
     * checkData resets all three before each upload.
     */
    private int updataNum = 0;
    private int updataSusNum = 0;
    private boolean isupdataAllSus = true;
    private String bucketName = "lebaos-img";
    /**
     * Parallel to mDataList: entry i is the storage key for image i.
     */
    private List<String> objectKey = new ArrayList<>();
    private List<String> mDataList = new ArrayList<>();
    /**
     * onDateSet resets this to 0 after each check, so a call with no button pressed does nothing.
     */
    private int operType = 0;   // 1:开始时间  2:结束时间
    /**
     * Minute precision; both the picker strings and curtime are parsed with this one pattern so
     * their millisecond values compare directly.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_sign_leaveadd_activity_layout);
        ButterKnife.inject(this);
        // May be null when the starting Intent has no "from" extra.
        from = getIntent().getStringExtra("from");
        mContext = this;
        mUpdataImgUtils = new UpdataImgUtils(this, mContext);
        // checkData reads user.getData().getId() to build image keys, so this must load before a
        // submit with images.
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        mPresenter = new HomeTSignLeavePresenter(this);
        // init needs the injected views and the presenter, so it runs last.
        init();
    }

    /**
     * Passed through to the leave list screen together with curPage.
     */
    private String date = "";

    private void init() {
        date = getIntent().getStringExtra("date");
        curPage = getIntent().getIntExtra("curPage", 0);
        mRightLay.setVisibility(View.VISIBLE);
        mRightImage.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.GONE);
        mRightImage.setImageResource(R.drawable.home_homework_list_icon);
        mTitle.setText("我要请假");
        // Formatting and then parsing the current time drops its seconds, so "now" is taken to the
        // minute.
        curtime = sdf.format(new Date(System.currentTimeMillis()));
        // The watcher field is set by its initializer when the activity is constructed, so it is
        // non-null here.
        mContentEt.addTextChangedListener(watcher);
        if (!TextUtils.isEmpty(imgs)) {
            String[] imgStrs = imgs.split("&");
            for (int i = 0; i < imgStrs.length; i++) {
                mDataList.add(imgStrs[i]);
            }
        }
        // The adapter is given mDataList itself; onActivityResult refills that same list and then
        // calls refreshData.
        mAdapter = new HomeTSignLeaveaddAdapter(this, mDataList, mImgsRecy);
        mImgsRecy.setAdapter(mAdapter);
        // The result arrives later in onLoadComplete as a HomeSignTeacherListModel; the popup
        // built below starts with the empty list and is filled by setDataList then.
        getDirectorlist();
        initPopupwindow();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////园长选择PopupWindow//////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////
    private PopupWindow mPopupWindow; //弹出框
    private View mPopupwindView;//弹出框View
    private HomeSignTeacherAdapter teacherAdapter;

    /**
     * 选择园长PopupWindow
     */
    private void initPopupwindow() {
        mPopupwindView = LayoutInflater.from(mContext).inflate(R.layout.teacher_list_pop, null);
        // Full screen and focusable, so it takes touch and back-key input while open.
        mPopupWindow = new PopupWindow(mPopupwindView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //点击空白弹出框消失
        mPopupWindow.setContentView(mPopupwindView);
        // An alpha of 40 out of 255 leaves the full-screen backdrop mostly see-through.
        mPopupwindView.getBackground().setAlpha(40);
        mPopupWindow.setOutsideTouchable(true);
        ListView listView = (ListView) mPopupwindView.findViewById(R.id.list);
        final TextView cancel = (TextView) mPopupwindView.findViewById(R.id.id_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // Picking a row calls back into onOper with the teacher's id and name.
        teacherAdapter = new HomeSignTeacherAdapter(mContext, mTeacherList, this);
        listView.setAdapter(teacherAdapter);
    }

    /**
     * 检查数据
     */
    private void checkData() {
        // 请假内容
        contentStr = mContentEt.getText().toString().trim();
        // Fields are checked in a fixed order and only the first missing one is reported.
        if (TextUtils.isEmpty(contentStr)) {
            Snackbar.make(mTitle, "请输入请假理由！", Snackbar.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(startTime)) {
            Snackbar.make(mTitle, "请选择开始时间！", Snackbar.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(endTime)) {
            Snackbar.make(mTitle, "请选择结束时间！", Snackbar.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(teacherId)) {
            Snackbar.make(mTitle, "请选择审批人！", Snackbar.LENGTH_SHORT).show();
        } else {
            // 请假图片
            if (mDataList.size() > 0) {
                objectKey.clear();
                long curTime = System.currentTimeMillis();
                String data = sdf.format(new Date(curTime));
                for (int i = 0; i < mDataList.size(); i++) {
                    // The extension is chosen by whether ".gif" appears anywhere in the path;
                    // every other image is keyed as ".jpg".
                    if (mDataList.get(i).contains(".gif")) {
                        // Key = "leave-pic/" + formatted current minute + user id + current millis
                        // + "a" + index + extension, so the third image (index 2) ends in
                        // "a2.jpg"; the millis and index keep keys apart within and across
                        // submissions.
                        objectKey.add("leave-pic/" + data + user.getData().getId() + curTime + "a" + i + ".gif");
                    } else {
                        objectKey.add("leave-pic/" + data + user.getData().getId() + curTime + "a" + i + ".jpg");
                    }
                }
                // Counters are reset here because onUpdataImgResult adds to them for every reply.
                isupdataAllSus = true;
                updataNum = mDataList.size();
                updataSusNum = 0;
                // The wait dialog is built once and reused by later submits and by addSignLeave.
                if (waitDialog == null) {
                    waitDialog = MaterialDialogUtils.createWaitDialog(
                            this,
                            R.string.common_please_wait);
                }
                waitDialog.show();
                // Each image's outcome comes back separately through onUpdataImgResult.
                mUpdataImgUtils.updataImgs(bucketName, objectKey, mDataList);
            } else {
                // Cleared so addSignLeave leaves objectKeyStr empty and sends no image keys.
                objectKey.clear();
                objectKeyStr = "";
                // 提示是否提交
                new MaterialDialog.Builder(this)
                        .title(getResources().getString(R.string.prompt_title))
                        .content("请假信息提交后将无法编辑，请确认信息正确后提交。")
                        .positiveText(getResources().getString(R.string.prompt_yes))
                        .negativeText(getResources().getString(R.string.prompt_no))
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                super.onPositive(dialog);
                                dialog.dismiss();
                                addSignLeave();
                            }

                            @Override
                            public void onNegative(MaterialDialog dialog) {
                                super.onNegative(dialog);
                                dialog.dismiss();
                                // The same dismissal is used after an upload, where the wait
                                // dialog is still showing behind this prompt.
                                if (waitDialog != null && waitDialog.isShowing()) {
                                    waitDialog.dismiss();
                                }
                            }
                        })
                        .build()
                        .show();
            }
        }
    }

    /**
     * 提交请假信息
     */
    private void addSignLeave() {
        // Builds a JSON-style array by hand: keys a and b give "[\"a\",\"b\","; the substring
        // drops the final comma before the "]" is added.
        if (objectKey.size() > 0) {
            objectKeyStr = "[";
            for (String item : objectKey) {
                objectKeyStr = objectKeyStr + "\"" + item + "\",";
            }
            objectKeyStr = objectKeyStr.substring(0, objectKeyStr.length() - 1) + "]";
        }
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(
                    this,
                    R.string.common_please_wait);
        }
        // Shown again before the request; onLoadComplete dismisses it when the presenter answers.
        waitDialog.show();
        // leaveTime is the two-decimal hour count from onDateSet; the answer arrives in
        // onLoadComplete.
        mPresenter.addSignLeave(mContext, contentStr, startTime, endTime, leaveTime, objectKeyStr, resType,
                teacherId);
    }

    /**
     * 获取园长列表
     */
    private void getDirectorlist() {
        mPresenter.getDirectorlist(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking needs onResume and onPause called in pairs for each activity.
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
        // Dismissed before super.onDestroy so the dialog's window is not left attached to a
        // destroyed activity.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onLoadComplete(Object object) {
        // Any presenter answer ends the wait; the branches below then act on its type.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (object instanceof HttpSuccessModel) {
            HttpSuccessModel model = (HttpSuccessModel) object;
            Snackbar.make(mTitle, "请假申请提交成功，等待老师审核", Snackbar.LENGTH_SHORT).show();
            // A background thread waits 2 seconds so the success Snackbar can be read before the
            // screen closes.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else if (object instanceof HomeSignTeacherListModel) {
            HomeSignTeacherListModel info = (HomeSignTeacherListModel) object;
            // The list field is replaced, not refilled, so the adapter is handed the new list
            // explicitly.
            mTeacherList = info.getData();
            teacherAdapter.setDataList(mTeacherList);
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        // The two-argument form only ends the wait and ignores the result.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @OnClick({R.id.id_leftLay, R.id.id_rightLay, R.id.id_submit_tv, R.id.id_starttime_lin, R.id.id_endtime_lin,
            R.id.id_teacher_lin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            // 请假列表
            case R.id.id_rightLay:
                // Opens the leave list, passing on the date and page this screen was started with.
                startActivity(new Intent(mContext, HomeTSignLeaveActivity.class).putExtra("date", date).putExtra("curPage", curPage));
                break;
            // 提交
            case R.id.id_submit_tv:
                checkData();
                break;
            // 选择审批人
            case R.id.id_teacher_lin:
                mPopupWindow.showAtLocation(mPopupwindView, Gravity.CENTER, 0, 0);
                break;
            // 选择开始时间
            case R.id.id_starttime_lin:
                // The picker hands back labelled parts; "年" and "月" become "-" and "日" becomes a
                // space, so the label gets two spaces before the hour while startTime gets the
                // single space sdf needs.
                DateChooseWheelViewDialog DateChooseStartDialog = new DateChooseWheelViewDialog(HomeTSignLeaveaddActivity.this, new DateChooseWheelViewDialog
                        .DateChooseInterface() {
                    @Override
                    public void getMonthTime(String year, String month) {

                    }

                    @Override
                    public void getDateTime(String year, String month, String day) {

                    }

                    @Override
                    public void getMinuteTime(String year, String month, String day, String hour, String minute) {
                        mStarttimeTv.setText(year.replace("年", "-") + month.replace("月", "-") + day.replace("日", " ") + " " + hour + ":" + minute);
                        startTime = year.replace("年", "-") + month.replace("月", "-") + day.replace("日", " ") + hour + ":" + minute;
                        // onDateSet branches on operType, which the click handler sets to 1 just
                        // after showing this picker.
                        onDateSet();
                    }
                });
                DateChooseStartDialog.setTimePickerGone(0);
                DateChooseStartDialog.setDateDialogTitle("选择开始时间");
                DateChooseStartDialog.showDateChooseDialog();
                operType = 1;
                break;
            // 选择结束时间
            case R.id.id_endtime_lin:
                // Mirrors the start picker but fills endTime and the end label.
                DateChooseWheelViewDialog DateChooseEndDialog = new DateChooseWheelViewDialog(HomeTSignLeaveaddActivity.this, new DateChooseWheelViewDialog
                        .DateChooseInterface() {
                    @Override
                    public void getMonthTime(String year, String month) {

                    }

                    @Override
                    public void getDateTime(String year, String month, String day) {

                    }

                    @Override
                    public void getMinuteTime(String year, String month, String day, String hour, String minute) {
                        mEndtimeTv.setText(year.replace("年", "-") + month.replace("月", "-") + day.replace("日", " ") + " " + hour + ":" + minute);
                        endTime = year.replace("年", "-") + month.replace("月", "-") + day.replace("日", " ") + hour + ":" + minute;
                        onDateSet();
                    }
                });
                DateChooseEndDialog.setTimePickerGone(0);
                DateChooseEndDialog.setDateDialogTitle("选择结束时间");
                DateChooseEndDialog.showDateChooseDialog();
                operType = 2;
                break;
            default:
                break;
        }
    }


    /**
     * 选择请假开始、结束时间回调
     */
    public void onDateSet() {
        Date d1, d2;
        Date curData;
        // Only the chosen time is checked, against the other one if it is set and against curtime;
        // a failing time is cleared to "".
        switch (operType) {
            case 1:
                try {
                    d1 = sdf.parse(startTime);
                    curData = sdf.parse(curtime);
                    if (!endTime.isEmpty()) {
                        d2 = sdf.parse(endTime);
                        // A negative difference means the start falls after the end, so the new
                        // start is dropped.
                        if ((d2.getTime() - d1.getTime()) < 0) {
                            Snackbar.make(mTitle, "开始时间不能大于结束时间哦！", Snackbar.LENGTH_SHORT).show();
                            startTime = "";
                        } else {
                            // Milliseconds are divided by 3,600,000 and shown with two decimals:
                            // 09:00 to 17:30 gives 30,600,000 ms, which is 8.5 and shows as
                            // "8.50".
                            String s = df.format((double) (d2.getTime() - d1.getTime()) / (double) (1000 * 60 * 60));
                            leaveTime = s;
                            mLeaveTimeTv.setText(s + "小时");
                        }
                    }
                    // Because all three values are whole minutes, any start minute before curtime
                    // fails here, while the current minute passes.
                    if ((curData.getTime() - d1.getTime()) >= 1) {
                        Snackbar.make(mTitle, "开始时间不能早于当天", Snackbar.LENGTH_SHORT).show();
                        startTime = "";
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    startTime = "";
                }
                // The label is rewritten from startTime, so a rejected time leaves it blank and an
                // accepted one drops the picker's double space.
                mStarttimeTv.setText(startTime);
                break;
            case 2:
                try {
                    d2 = sdf.parse(endTime);
                    curData = sdf.parse(curtime);
                    if (!startTime.isEmpty()) {
                        d1 = sdf.parse(startTime);
                        if ((d2.getTime() - d1.getTime()) < 0) {
                            Snackbar.make(mTitle, "结束时间不能早于开始时间哦！", Snackbar.LENGTH_SHORT).show();
                            endTime = "";
                        } else {
                            String s = df.format((double) (d2.getTime() - d1.getTime()) / (double) (1000 * 60 * 60));
                            leaveTime = s;
                            mLeaveTimeTv.setText(s + "小时");
                        }
                    }
                    // Same rule for the end: any minute before curtime clears it.
                    if ((curData.getTime() - d2.getTime()) >= 1) {
                        Snackbar.make(mTitle, "结束时间不能早于当天", Snackbar.LENGTH_SHORT).show();
                        endTime = "";
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    endTime = "";
                }
                mEndtimeTv.setText(endTime);
                break;
        }
        // Cleared so the next check needs a new button press to choose its branch.
        operType = 0;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled pickers leave the current images untouched.
        if (resultCode == Activity.RESULT_OK) {
            // 获取图片
            if (requestCode == StaticDataUtils.REQUESTIMGS) {
                // The picker returns the full selection, so the list is replaced rather than
                // appended to.
                List<String> images = data.getStringArrayListExtra("select_result");
                mDataList.clear();
                mDataList.addAll(images);
                mAdapter.refreshData(mDataList);
            }
            // 获取图片列表
            else if (requestCode == StaticDataUtils.REQUESTEDIT) {
                // The editor returns the edited list as a Serializable extra; it likewise replaces
                // the whole list.
                List<String> images = (List<String>) data.getSerializableExtra("imgList");
                mDataList.clear();
                mDataList.addAll(images);
                mAdapter.refreshData(mDataList);
            }
        }
    }

    @Override
    public void onUpdataImgResult(String key, boolean state) {
        if (!state) {
            isupdataAllSus = false;
        }
        updataSusNum++;
        if (updataSusNum >= updataNum && isupdataAllSus) {
            // 提示是否提交
            new MaterialDialog.Builder(this)
                    .title(getResources().getString(R.string.prompt_title))
                    .content("请假信息提交后将无法编辑，请确认信息正确后提交。")
                    .positiveText(getResources().getString(R.string.prompt_yes))
                    .negativeText(getResources().getString(R.string.prompt_no))
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            dialog.dismiss();
                            // Keys were built in checkData, so addSignLeave now turns them into
                            // the request's image list.
                            addSignLeave();
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            super.onNegative(dialog);
                            dialog.dismiss();
                            if (waitDialog != null && waitDialog.isShowing()) {
                                waitDialog.dismiss();
                            }
                        }
                    })
                    .build()
                    .show();
        } else if (updataSusNum >= updataNum) {
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            Snackbar.make(mTitle, "图片或视频上传失败", Snackbar.LENGTH_SHORT).show();
        }
    }

    // TextWatcher 回调方法
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s,
                                      int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {

            // A 15-character reason shows "15/200".
            mPrintTextLength.setText(mContentEt.getText()
                    .length() + "/200");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    private int curPage = 0;
    /**
     * Formats the hour count with exactly two decimals, so half an hour shows as "0.50".
     */
    DecimalFormat df = new DecimalFormat("0.00");

    @Override
    public void onOper(String gid, String name, int posion, int oper) {
        mPopupWindow.dismiss();
        teacherId = gid;
        oldOper = oper;
        operPosition = posion;
        mTeacherTv.setText(name);
        teacherAdapter.setSelectPosition(posion);
    }

    private int oldOper = 0;
    private int operPosition = 0;
}
