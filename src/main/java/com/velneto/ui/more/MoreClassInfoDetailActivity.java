/*
 * Shows one class passed in the intent extra "class" and lets the user change its name and head
 * image, then save both. Loading is chained: initData asks the presenter for the student list, and
 * that result in onLoadComplete asks for the teacher list, each filling a count. Edits stay local
 * in className and headerpic until the save click. A local image path is uploaded first through
 * UpdataImgUtils, whose callback continues into editClassInfo. Every presenter result arrives in
 * onLoadComplete, which dismisses the shared wait dialog and dispatches on the result's type.
 */
package com.velneto.ui.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.common.UpdataImgUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.ClassListModel;
import com.velneto.model.more.ClassUpdateModel;
import com.velneto.model.more.EditClassModel;
import com.velneto.model.more.StudentListModel;
import com.velneto.model.more.TeacherListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.ClassInfoPresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Acts as its own click listener, presenter listener and upload callback, so all three kinds of
 * events end up in this instance.
 */
public class MoreClassInfoDetailActivity extends AppCompatActivity implements View.OnClickListener, ILoadPVListener, UpdataImgUtils.UpdataImgCallBack {

    MoreClassInfoDetailActivity mActivity = this;
    @InjectView(R.id.id_class_headimg_img)
    ImageView mClassHeadimgImg;

    private TextView mClass, mTeacher, mStudent, mTitle;
    /**
     * initData overwrites this default with the intent extra, which may be null; in that case
     * initData schedules finish and loads nothing.
     */
    private ClassListModel.DataBean mClassInfo = new ClassListModel.DataBean();
    private Context mContext = this;
    /**
     * Working name: set from the class on load and from the dialog's confirm button, and sent by
     * editClassInfo and updataClassName.
     */
    private String className = "";
    private ClassInfoPresenter mClassInfoPresenter;
    private MaterialDialog waitDialog;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    private LinearLayout mLeftLay;
    private RelativeLayout mTeacher_lists_rela, mStudent_lists_rela,mClassName_rela;
    private TeacherListModel mTeacherListModel;
    private StudentListModel mStudentListModel;
    /**
     * Formats the upload day as the folder part of the image key, in the form yyyy-MM-dd.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private UserInfoModel user;
    private UpdataImgUtils mUpdataImgUtils;
    /**
     * Pending head image: empty when unchanged, a value from MoreClassHeadImgActivity after a
     * pick, or an upload key after a successful upload; cleared after a successful save.
     */
    String headerpic = "";
    private MaterialDialog editDialog;
    private MaterialEditText passwordInput;
    /**
     * Confirm button of editDialog, enabled only while the input holds non-blank text.
     */
    private View positiveAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_classinfodetail_activity_layout);
        // Injection must come before initView, which uses mRightText.
        ButterKnife.inject(this);
        // The stored user's id becomes part of the image upload key in onClick.
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        mClassInfoPresenter = new ClassInfoPresenter(this);
        mUpdataImgUtils = new UpdataImgUtils(this, mContext);
        initView();
        initData();
    }

    private void initView() {
        mTitle = (TextView) findViewById(R.id.id_title);
        mTeacher = (TextView) findViewById(R.id.teacher_count_tv);
        mStudent = (TextView) findViewById(R.id.student_count_tv);
        mClass = (TextView) findViewById(R.id.className_tv);
        mLeftLay = (LinearLayout) findViewById(R.id.id_leftLay);
        mTeacher_lists_rela = (RelativeLayout) findViewById(R.id.teacher_lists_rela);
        mClassName_rela = (RelativeLayout) findViewById(R.id.className_rela);
        mStudent_lists_rela = (RelativeLayout) findViewById(R.id.student_lists_rela);
        // setOnClickListener keeps one listener per view, so these replace the debouncing
        // listeners ButterKnife attached to the same views, and clicks on them reach onClick
        // directly.
        mLeftLay.setOnClickListener(this);
        mTeacher_lists_rela.setOnClickListener(this);
        mStudent_lists_rela.setOnClickListener(this);
        mClassName_rela.setOnClickListener(this);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("保存");
    }

    @Override
    public void onUpdataImgResult(String key, boolean state) {
        if (state) { //上传头像成功

            // Keeping the returned key means a retried save after a failed edit sends the key
            // instead of uploading again, because onClick passes values starting with
            // class-headerpic/ straight through.
            headerpic = key;
            // The wait dialog shown before the upload stays open; editClassInfo does not show it a
            // second time, and onLoadComplete dismisses it.
            editClassInfo();
        } else {
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            Snackbar.make(mTitle, "头像上传失败", Snackbar.LENGTH_SHORT).show();
        }
    }

    private void initData() {
        mTitle.setText("班级详情");
        mClassInfo = (ClassListModel.DataBean) getIntent().getSerializableExtra("class");
        // A missing extra or an empty id cannot be loaded. The screen finishes after 500 ms from a
        // background thread, and the return skips every load below.
        if (mClassInfo == null || TextUtils.isEmpty(mClassInfo.getId())) {
            Snackbar.make(mTitle, "班级id不存在", Snackbar.LENGTH_SHORT).show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(500);
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            return;
        }
        className = mClassInfo.getName();
        Glide.with(mContext).load(Api.getUrl(mClassInfo.getHeaderpic())).transform(new GlideRoundTransform(mContext, 10)).placeholder(R.drawable.class_default_icon).into(mClassHeadimgImg);

        // An empty name shows fixed placeholder text while className stays empty, so the edit
        // dialog then opens blank.
        mClass.setText(TextUtils.isEmpty(className) ? "暂无名称" : mClassInfo.getName());

        // Only the student list is requested here; its result triggers the teacher list in
        // onLoadComplete.
        getStudentList();
    }

    private void getStudentList() {
        mClassInfoPresenter.getStudentList(this, mClassInfo.getId());
    }

    private void getTeacherList() {
        mClassInfoPresenter.getTeacherList(this, mClassInfo.getId());
    }

    /**
     * Sends only the name; its ClassUpdateModel result updates the label and reloads both lists.
     */
    private void updataClassName() {
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        mClassInfoPresenter.updateClassInfo(this, mClassInfo.getId(), className);
    }
    /**
     * Sends name and headerpic together. headerpic may be empty, in which case only the name
     * changes. The result arrives as an EditClassModel.
     */
    private void editClassInfo() {

        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        // Guarded because the upload path already showed the dialog before onUpdataImgResult calls
        // here.
        if (!waitDialog.isShowing())
            waitDialog.show();

        mClassInfoPresenter.editClassInfo(this, mClassInfo.getId(), className, headerpic);
    }


    /**
     * Builds the dialog once and reuses it. passwordInput and positiveAction are set only here, so
     * editClassName must call this before using them.
     */
    private void creatEditDialog() {
        if (editDialog == null) {
            editDialog = new MaterialDialog.Builder(MoreClassInfoDetailActivity.this)
                    .title("修改班级名称")
                    .customView(R.layout.common_singleedit_dialog_layout, true)
                    .positiveText(R.string.prompt_yes)
                    .negativeText(R.string.prompt_no)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            // Only the local name and label change; nothing is sent until the save
                            // click.
                            className = passwordInput.getText().toString().trim();
                            mClass.setText(passwordInput.getText().toString().trim());
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .build();

            positiveAction = editDialog.getActionButton(DialogAction.POSITIVE);
            passwordInput = (MaterialEditText) editDialog.getCustomView().findViewById(R.id.id_resonEt);
            passwordInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Blank input, such as three spaces, disables confirm, so this dialog never
                    // sets className to an empty string.
                    positiveAction.setEnabled(s.toString().trim().length() > 0);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }
    }

    private void editClassName() {
        creatEditDialog();
        passwordInput.setMaxCharacters(10);
        passwordInput.setHint("请输入班级名称");
        // setText fires onTextChanged, so each time the dialog opens the confirm button's state
        // matches the prefilled name.
        if (!TextUtils.isEmpty(className)) {
            passwordInput.setText(className);
        } else {
            passwordInput.setText("");
        }
        editDialog.show();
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
        // Dismissing before super.onDestroy keeps the dialog window from outliving the activity
        // while a request is still running.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.id_leftBtnImg, R.id.id_leftLay, R.id.teacher_lists_rela,R.id.student_lists_rela, R.id.className_rela, R.id.classHead_img,R.id.id_rightLay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftBtnImg:
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:  //保存操作
                // Empty headerpic saves only the name. A value with "http", or a key from an
                // earlier upload, is already remote and is sent as is. Anything else is a local
                // path, uploaded first, and the save continues from onUpdataImgResult.
                if (!TextUtils.isEmpty(headerpic)) {
                    if (headerpic.contains("http") || headerpic.startsWith("class-headerpic/")) {
                        editClassInfo();
                        break;
                    }
                    if (waitDialog == null) {
                        waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
                    }
                    waitDialog.show();
                    // The key joins the day folder, the user id and the current milliseconds with
                    // no separator, then a fixed suffix: user id 7 at time 1000 gives
                    // class-headerpic/<day>/71000a0.jpg. The outcome comes back in
                    // onUpdataImgResult.
                    long curTime = System.currentTimeMillis();
                    String data = sdf.format(new Date(curTime));
                    mUpdataImgUtils.updataImg("lebaos-img",
                            "class-headerpic/" +
                                    data + "/" + user.getData().getId() + curTime + "a0.jpg", headerpic);
                } else {
                    editClassInfo();
                }
                break;
            case R.id.classHead_img:
                // onActivityResult does not check request code 1; any RESULT_OK with data is taken
                // as a new image.
                startActivityForResult(new Intent(mContext, MoreClassHeadImgActivity.class), 1);
                break;
            case R.id.className_rela:
                editClassName();

                break;
            case R.id.teacher_lists_rela:
                // Opens the list only after the teacher list has loaded with at least one entry;
                // otherwise the click does nothing.
                if (mTeacherListModel != null && mTeacherListModel.getData() != null && mTeacherListModel.getData().getTeachers().size() > 0)
                    startActivity(new Intent(this, MoreTeacherListsActivity.class).putExtra("teacherlist", mTeacherListModel));

                break;
            case R.id.student_lists_rela:
                // Same rule for students: no loaded, non-empty kids list means no navigation.
                if (mStudentListModel != null && mStudentListModel.getData() != null && mStudentListModel.getData().getKids().size() > 0)
                    startActivity(new Intent(mActivity, MoreStudentListsActivity.class).putExtra("studentlist", mStudentListModel));

                break;
        }
    }

    @Override
    public void onLoadComplete(Object object) { //网络回调
        // Every result, success or error, closes the wait dialog first.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (object instanceof HttpErrorModel) {
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            HttpErrorModel errorModel = (HttpErrorModel) object;
            // An error with state 404 shows no message; every other error message appears in a
            // Snackbar.
            if (!errorModel.getState().equals("404")) {
                Snackbar.make(getWindow().getDecorView(), errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
        } else if (object instanceof StudentListModel) {
            mStudentListModel = (StudentListModel) object;
            // Both branches show the size followed by the suffix, so an empty list reads 0.
            if (mStudentListModel.getData().getKids().size() > 0) {
                mStudent.setText(mStudentListModel.getData().getKids().size() + "人");
            } else {
                mStudent.setText(0 + "人");
            }

            // Requesting teachers here chains the loads, so the teacher count appears only after
            // students arrive, and each student reload, including the one after a rename,
            // refreshes teachers too.
            getTeacherList();
        } else if (object instanceof TeacherListModel) {
            mTeacherListModel = (TeacherListModel) object;
            if (mTeacherListModel.getData().getTeachers().size() > 0) {
                mTeacher.setText(mTeacherListModel.getData().getTeachers().size() + "人");
            } else {
                mTeacher.setText(0 + "人");
            }

        } else if (object instanceof ClassUpdateModel) { //修改班级名称返回
            ClassUpdateModel info = (ClassUpdateModel) object;
            // The server's name replaces the local one. An empty name shows the placeholder text,
            // which is then also stored in mClassInfo.
            mClass.setText(TextUtils.isEmpty(info.getData().getName()) ? "暂无名称" : info.getData().getName());
            mClassInfo.setName(mClass.getText().toString());
            getStudentList();
        } else if (object instanceof EditClassModel) {  //修改班级信息
            EditClassModel info = (EditClassModel) object;
            Snackbar.make(mTitle, "班级信息完善成功！", Snackbar.LENGTH_SHORT).show();

            // The cached class list under CLASSLIST_URL is patched in place. Each entry whose id
            // matches the saved class gets the returned name and head picture, and the whole list
            // is saved again.
            ClassListModel classList = (ClassListModel) CacheUtils.getInstance().loadCache(StaticDataUtils.CLASSLIST_URL);
            if (classList != null) {
                for (int i = 0; i < classList.getData().size(); i++) {
                    if (classList.getData().get(i).getId().equals(info.getData().getId())) {
                        classList.getData().get(i).setName(info.getData().getName());
                        classList.getData().get(i).setHeaderpic(info.getData().getHeaderpic());

                        CacheUtils.getInstance().saveCache(StaticDataUtils.CLASSLIST_URL, classList);
                    }
                }
            }
            // MoreClassListsActivity passes RESULT_OK on to its own caller. Clearing headerpic
            // means a second save sends only the name.
            setResult(RESULT_OK);
            headerpic = "";
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {  //网络回调

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-empty pic extra wins over picPath. Either value becomes headerpic and is shown at
        // once, and onClick later decides from its content whether to upload it.
        if (resultCode == RESULT_OK && data != null) {
            String pic = data.getStringExtra("pic");
            if (TextUtils.isEmpty(pic)) {
                String path = data.getStringExtra("picPath");
                Glide.with(mContext).load(path).transform(new GlideRoundTransform(mContext, 10)).placeholder(R.drawable.class_default_icon).into(mClassHeadimgImg);
                headerpic = path;
            } else {
                headerpic = pic;
                Glide.with(mContext).load(pic).transform(new GlideRoundTransform(mContext, 10)).placeholder(R.drawable.class_default_icon).into(mClassHeadimgImg);
            }
        }
    }
}
