/*
 * Shows one student's details passed in through the intent and asks a presenter for that student's
 * parent list. onCreate inflates the layout, binds views with ButterKnife and calls init. init
 * reads the student and class name extras, shows a wait dialog, starts the parent list request and
 * fills the name, sex, birthday, class and photo views. onLoadComplete hides the dialog and either
 * shows an error Snackbar or keeps the ParentListModel and writes its size into the parent count
 * view. onClick later uses that stored model to open the parent list screen, and uses the
 * student's picture to open the picture pager.
 */
package com.velneto.ui.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.more.ParentListModel;
import com.velneto.model.more.StudentListModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.StudentPresenter;
import com.velneto.ui.common.ComonPicPagerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MoreStudentInfoActivity extends AppCompatActivity implements ILoadPVListener {
    /**
     * mActivity and mContext both refer to this activity; mActivity is used for Glide and the
     * pager intent, mContext for the presenter call and the parent list intent.
     */
    private MoreStudentInfoActivity mActivity = this;

    @InjectView(R.id.id_leftBtnImg)
    ImageView mLeftBtnImg;
    @InjectView(R.id.id_leftLay)
    LinearLayout mLeftLay;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightImage)
    ImageView mRightImage;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;


    @InjectView(R.id.id_studentPic_img)
    ImageView mStudentPicImg;
    @InjectView(R.id.id_studentName_tv)
    TextView mStudentNameTv;
    @InjectView(R.id.id_studentInfo_lin)
    LinearLayout mStudentInfoLin;
    @InjectView(R.id.id_name_tv)
    TextView mNameTv;
    @InjectView(R.id.id_addr_tv)
    TextView mAddrTv;
    @InjectView(R.id.id_sex_tv)
    TextView mSexTv;
    @InjectView(R.id.id_borthday_tv)
    TextView mBorthdayTv;
    @InjectView(R.id.id_className_tv)
    TextView mClassNameTv;
    @InjectView(R.id.id_phone_tv)
    TextView mPhone_tv;
    @InjectView(R.id.id_parent_count_tv)
    TextView mParent_count_tv;

    @InjectView(R.id.id_add_lin)
    LinearLayout mAddLin;
    @InjectView(R.id.id_parent_list_lin)
    LinearLayout mParent_list_lin;

    /**
     * Replaced in init by the student extra; init and onClick read it afterwards.
     */
    StudentListModel.DataBean.KidsBean mStudent = new StudentListModel.DataBean.KidsBean();
    private Context mContext = this;
    /**
     * The presenter is built with this activity, which implements ILoadPVListener; onLoadComplete
     * below handles the ParentListModel and HttpErrorModel results.
     */
    private StudentPresenter mStudentPresenter = new StudentPresenter(this);
    /**
     * Null until a ParentListModel reaches onLoadComplete; onClick checks it before opening the
     * parent list.
     */
    private ParentListModel mParentListModel;

    /**
     * Created lazily in init and dismissed in onLoadComplete or onDestroy.
     */
    MaterialDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_student_detail_activity_layout);
        // Views must be bound before init, because init writes into them.
        ButterKnife.inject(this);
        init();
    }

    private void init() {
        // The add area is hidden on this screen, and nothing in this class shows it again.
        mAddLin.setVisibility(View.GONE);
        Intent intent = getIntent();
        // The student arrives under the extra key "name" as a Serializable KidsBean, with the
        // class name as a separate string extra.
        mStudent = (StudentListModel.DataBean.KidsBean) intent.getSerializableExtra("name");
        String className = intent.getStringExtra("className");
        // The wait dialog and the parent list request start only when a student was passed.
        if (mStudent != null) {
            if (waitDialog == null) {
                waitDialog = MaterialDialogUtils.createWaitDialog(this,R.string.common_please_wait);
            }
            waitDialog.show();
            mStudentPresenter.getParentList(mContext,mStudent.getId());
        }

        mTitle.setText(mStudent.getName());

        mNameTv.setText(mStudent.getName());

        mStudentNameTv.setText(mStudent.getName());

        // Sex is an int code: 1 shows the male label, 2 the female label, and any other value,
        // such as 0, the unknown label.
        if (mStudent.getSex() == 1) {
            mSexTv.setText("男");
        } else if (mStudent.getSex() == 2) {
            mSexTv.setText("女");
        } else {
            mSexTv.setText("未知");
        }

        mBorthdayTv.setText(mStudent.getBirthday());

        mClassNameTv.setText(className);

        // The placeholder follows the same code: 2 picks the woman icon and every other value the
        // man icon, so an unknown sex shows the man icon while the photo loads.
        int pic = mStudent.getSex() == 2 ? R.drawable.user_default_woman_icon : R.drawable.user_default_man_icon;
        // The header picture value is passed through Api.getUrl before Glide loads it, and the
        // image goes through GlideRoundTransform with argument 6 before landing in mStudentPicImg.
        Glide.with(mActivity).load(Api.getUrl(mStudent.getHeaderpic())).
                transform(new GlideRoundTransform(mActivity, 6)).
                placeholder(pic).
                into(mStudentPicImg);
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
        // A dialog still showing is dismissed before the activity is destroyed, so it does not
        // outlive its window.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        super.onDestroy();
    }

    @OnClick({R.id.id_leftLay, R.id.id_studentPic_img,R.id.id_parent_count_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_studentPic_img://查看个人大头像
                List<String> imgList = new ArrayList<>();
                // With no header picture, the pager gets the default man icon's resource id as a
                // string instead of a picture address. This applies to both the single "imgs"
                // extra and the one-item list.
                imgList.add(TextUtils.isEmpty(mStudent.getHeaderpic()) ? String.valueOf(R.drawable.user_default_man_icon) : mStudent.getHeaderpic());
                mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class)
                        .putExtra("imgs", TextUtils.isEmpty(mStudent.getHeaderpic()) ? String.valueOf(R.drawable.user_default_man_icon) : mStudent.getHeaderpic())
                        .putExtra("imgList", (Serializable) imgList)
                        .putExtra("img_index", 0)
                        .putExtra("is_local", false)
                );
                break;
            case R.id.id_parent_count_tv:
                // Opens the parent list only after a non-empty ParentListModel has arrived. A tap
                // before the request finishes, or when zero parents were returned, does nothing.
                if(mParentListModel != null && mParentListModel.getData().size()>0){
                    startActivity(new Intent(mContext, MoreParentListsActivity.class).putExtra("parentlist", mParentListModel));
                }
                break;
        }
    }

    @Override
    public void onLoadComplete(Object itemModel) {
        // Every result, success or error, first hides the wait dialog shown in init.
        if(waitDialog != null && waitDialog.isShowing()){
            waitDialog.dismiss();
        }
        if(itemModel instanceof HttpErrorModel){
            if(waitDialog != null && waitDialog.isShowing()){
                waitDialog.dismiss();
            }
            HttpErrorModel httpErrorModel = (HttpErrorModel) itemModel;
            if(httpErrorModel.getState().equals("40020")) {
            }
            // Error results show the message from HttpErrorModel in a short Snackbar on the
            // window's root view.
            Snackbar.make(getWindow().getDecorView(),httpErrorModel.getMsg(),Snackbar.LENGTH_SHORT).show();
        }else if(itemModel instanceof ParentListModel){
            mParentListModel = (ParentListModel) itemModel;
            // The count text changes only when at least one parent is returned; for 3 parents it
            // becomes "3人".
            if(mParentListModel.getData().size()>0){
                mParent_count_tv.setText(mParentListModel.getData().size()+"人");
            }
        }
    }

    @Override
    public void onLoadComplete(Object itemModel, Class itemClass) {

    }
}
