/*
 * Shows the class info screen. onCreate binds views, loads the saved user record and fills the
 * title and job text. The back views close the screen, and the class-list row opens
 * MoreClassListsActivity.
 */
package com.velneto.ui.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velneto.R;
import com.velneto.common.LebaosApplication;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.util.LebaoDataBase;

public class MoreClassInfoActivity extends AppCompatActivity {


    @InjectView(R.id.id_leftBtnImg)
    ImageView mIdLeftBtnImg;
    @InjectView(R.id.id_title)
    TextView mIdTitle;
    @InjectView(R.id.classinfo_lists_rela)
    RelativeLayout mClassinfoListsRela;
    @InjectView(R.id.classinfo_job_tv)
    TextView mClassinfoJobTv;
    @InjectView(R.id.id_leftLay)
    LinearLayout mLeftLay;

    private Context mContext;
    /**
     * Same object as this, used as the Intent's context.
     */
    private MoreClassInfoActivity mActivity = this;
    private UserInfoModel user;

    private MaterialDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_classinfo_activity_layout);
        ButterKnife.inject(this);
        mContext = this;
        // init reads user.getData() right after this, so a saved user record must already exist.
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        init();

    }

    private void init() {
        mIdTitle.setText("班级信息");


        // TextUtils.isEmpty treats null and "" alike, so either shows the fixed default text
        // instead of the job.
        mClassinfoJobTv.setText(TextUtils.isEmpty(user.getData().getJob())
                ? "教师" : user.getData().getJob());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @OnClick({R.id.id_leftBtnImg, R.id.classinfo_lists_rela, R.id.id_leftLay})
    public void onClick(View view) {
        switch (view.getId()) {
            // The two back views fall through to one finish call.
            case R.id.id_leftBtnImg:
            case R.id.id_leftLay:
                finish();
                break;

            case R.id.classinfo_lists_rela:
                // No extras are passed, and this screen stays underneath on the back stack.
                Intent intent = new Intent(mActivity, MoreClassListsActivity.class);

                startActivity(intent);
                break;

        }
    }


}
