/*
 * Shows the details of a single teacher received through the launching intent. onCreate inflates
 * the layout, binds the views, then calls init. init reads the "teacher" Serializable extra and
 * the "className" string extra, fills the text views and hides both action buttons. It then loads
 * the rounded avatar with Glide, using a placeholder chosen by sex. onClick either opens the
 * avatar in ComonPicPagerActivity or closes the screen.
 */
package com.velneto.ui.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.model.more.TeacherListModel;
import com.velneto.ui.common.ComonPicPagerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MoreTeacherInfoActivity extends AppCompatActivity {

    private MoreTeacherInfoActivity mActivity = this;
    @InjectView(R.id.id_leftLay)
    LinearLayout mLeftLay;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_teacherPic_img)
    ImageView mTeacherPicImg;
    @InjectView(R.id.id_teacherName_tv)
    TextView mTeacherNameTv;
    @InjectView(R.id.id_className_tv)
    TextView mClassNameTv;
    MaterialDialog waitDialog;
    @InjectView(R.id.id_duty_tv)
    TextView mDutyTv;
    @InjectView(R.id.id_location_tv)
    TextView mLocationTv;
    @InjectView(R.id.id_phone_tv)
    TextView mPhone_tv;
    @InjectView(R.id.send_message_btn)
    Button sendMessageBtn;
    @InjectView(R.id.del_btn)
    Button delBtn;
    private Context mContext;
    /**
     * This initial empty object is replaced in init by whatever the "teacher" extra holds.
     */
    private TeacherListModel.DataBean.TeachersBean mTeacher = new TeacherListModel.DataBean.TeachersBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_teacher_detail_activity_layout);
        // Binding must follow setContentView because the views are found in the inflated layout,
        // and init must follow binding because it writes to the bound fields.
        ButterKnife.inject(this);
        init();
    }


    private void init() {
        // Both buttons are hidden unconditionally, so this screen only displays data.
        sendMessageBtn.setVisibility(View.GONE);
        delBtn.setVisibility(View.GONE);
        Intent intent = getIntent();
        // The cast expects the same TeachersBean type that MoreTeacherListsActivity puts under
        // "teacher".
        mTeacher = (TeacherListModel.DataBean.TeachersBean) intent.getSerializableExtra("teacher");
        String className = intent.getStringExtra("className");
        // The title is the teacher's name with the suffix 老师 appended.
        mTitle.setText(mTeacher.getName() + "老师");
        mTeacherNameTv.setText(mTeacher.getName());
        mClassNameTv.setText(className);
        mLocationTv.setText(mTeacher.getContact_address());
        // An empty or null phone leaves the text view with whatever the layout sets.
        if (!TextUtils.isEmpty(mTeacher.getTel())) {
            mPhone_tv.setText(mTeacher.getTel());
        }
        // A sex value of 2 picks the woman icon; every other value, including 0, picks the man
        // icon.
        int place_holder = mTeacher.getSex() == 2 ? R.drawable.user_default_woman_icon : R.drawable.user_default_man_icon;

        // The placeholder shows while the URL that Api.getUrl builds from headerpic loads, and
        // GlideRoundTransform is applied with argument 6.
        Glide.with(mActivity)
                .load(Api.getUrl(mTeacher.getHeaderpic()))
                .transform(new GlideRoundTransform(mActivity, 6))
                .placeholder(place_holder)
                .into(mTeacherPicImg);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick({R.id.id_teacherPic_img, R.id.id_leftLay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_teacherPic_img:
                List<String> list2 = new ArrayList<>();
                // With an empty headerpic, the man icon's resource id is passed as a decimal
                // string whatever the teacher's sex, so the pager receives a number rather than a
                // path.
                list2.add(TextUtils.isEmpty(mTeacher.getHeaderpic()) ? String.valueOf(R.drawable.user_default_man_icon) : mTeacher.getHeaderpic());
                // The same value goes out as "imgs" and as the only entry of "imgList", with index
                // 0 and is_local false.
                mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class)
                        .putExtra("imgs", TextUtils.isEmpty(mTeacher.getHeaderpic()) ? String.valueOf(R.drawable.user_default_man_icon) : mTeacher.getHeaderpic())
                        .putExtra("imgList", (Serializable) list2)
                        .putExtra("img_index", 0)
                        .putExtra("is_local", false));
                break;
            // The back layout closes this screen and returns to the previous one.
            case R.id.id_leftLay:
                finish();
                break;
        }
    }
}
