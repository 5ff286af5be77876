/*
 * Lets the logged-in user change their password. On submit, checkData validates the three inputs
 * against each other and against the locally stored password, then changePsw shows a wait dialog
 * and passes the hashed new and old passwords to ChangePswPresenter. The presenter reports back
 * through onLoadComplete, which dismisses the dialog. On success it stores the new password
 * locally and closes the screen after about a second. The three password strings are fields, so
 * the values checked in checkData are the ones sent and saved later.
 */
package com.velneto.ui.more;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.ChangePswPresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.MD5;

public class MoreChangepswActivity extends AppCompatActivity implements ILoadPVListener{

    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightImage)
    ImageView mRightImage;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_oldpsw_et)
    EditText mOldpswEt;
    @InjectView(R.id.id_newpsw_et)
    EditText mNewpswEt;
    @InjectView(R.id.id_newpsw2_et)
    EditText mNewpsw2Et;

    private Context mContext;
    private ChangePswPresenter mPresenter;
    private MaterialDialog waitDialog;
    private UserInfoModel user;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_changepsw_activity_layout);
        ButterKnife.inject(this);
        mContext=this;
        // The stored user is read once here; its token, account and password are used by the later
        // checks and the request, and the same object is updated and saved on success.
        user= LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        mPresenter =new ChangePswPresenter(this);
        init();
    }

    private void init(){
        mRightImage.setVisibility(View.GONE);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("提交");
        mTitle.setText("修改密码");
    }

    /**
     * Reuses a single wait dialog and shows it only if it is not already visible. MD5Pwd is
     * applied with the account to the new password and then to the old one, in that argument
     * order.
     */
    private void changePsw(){
        if (null == waitDialog) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        if(!waitDialog.isShowing()){
            waitDialog.show();
        }
        mPresenter.changePsw(mContext,user.getToken(),
                MD5.MD5Pwd(user.getData().getAccount(),newpswStr1),
                MD5.MD5Pwd(user.getData().getAccount(),oldpswStr));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Dismisses a still-open wait dialog before the window goes away, for example when the user
     * leaves while the request is pending.
     */
    @Override
    protected void onDestroy() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        super.onDestroy();
    }

    @OnClick({R.id.id_leftLay, R.id.id_rightLay})
    public void onClick(View view) {
        // The soft keyboard is closed before either action, so it does not stay open after leaving
        // or when a Snackbar appears.
        Utils.closeInputPad(this);
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                checkData();
                break;
            default:
                break;
        }
    }

    String oldpswStr ;
    String newpswStr1;
    String newpswStr2;
    /**
     * Stops at the first failed check and shows its message. The checks run in order: each field
     * non-empty, the two new entries equal, new different from old, new length 6 to 20, old equal
     * to the stored password. For example, an old entry of abc and a new entry of abcde entered
     * twice passes the equality checks but fails on length 5.
     */
    private void checkData(){
        oldpswStr   =mOldpswEt.getText().toString().trim();
        newpswStr1  =mNewpswEt.getText().toString().trim();
        newpswStr2  =mNewpsw2Et.getText().toString().trim();
        if(TextUtils.isEmpty(oldpswStr)){
            Snackbar.make(mTitle, "请输入旧密码", Snackbar.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(newpswStr1)){
            Snackbar.make(mTitle, "请输入新密码", Snackbar.LENGTH_SHORT).show();
            return;
        }

        if(TextUtils.isEmpty(newpswStr2)){
            Snackbar.make(mTitle, "请确认新密码", Snackbar.LENGTH_SHORT).show();
            return;
        }

        if(!newpswStr1.equals(newpswStr2)){
            Snackbar.make(mTitle, "两次新密码不一样", Snackbar.LENGTH_SHORT).show();
            return;
        }

        // By this point the two new entries are equal, so comparing with newpswStr2 is the same as
        // comparing with newpswStr1.
        if(oldpswStr.equals(newpswStr2)){
            Snackbar.make(mTitle, "新旧密码一样", Snackbar.LENGTH_SHORT).show();
            return;
        }

        if(newpswStr1.length()<6||newpswStr1.length()>20){
            Snackbar.make(mNewpswEt, "密码必须是6-20位字符串", Snackbar.LENGTH_SHORT).show();
            return;
        }

        if(!oldpswStr.equals(user.getData().getPassword())){
            Snackbar.make(mTitle, "旧密码错误", Snackbar.LENGTH_SHORT).show();
            return;
        }


        changePsw();
    }

    @Override
    public void onLoadComplete(Object object) {
        if (null!=waitDialog&&waitDialog.isShowing()){
            waitDialog.dismiss();
        }
        if (object instanceof HttpErrorModel){
            HttpErrorModel errorModel= (HttpErrorModel) object;
            Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
        }else if (object instanceof HttpSuccessModel){
            HttpSuccessModel model= (HttpSuccessModel) object;
            // The stored user keeps the plain new password, which is what the old-password check
            // compares against on the next change.
            user.getData().setPassword(newpswStr1);
            LebaoDataBase.getInstance(LebaosApplication.getInstance()).saveUserInfo(user);
            Snackbar.make(mTitle,"密码修改成功", Snackbar.LENGTH_SHORT).show();
            // Waits about one second on a separate thread so the success Snackbar can be seen
            // before finish closes the screen. If that thread is interrupted, the screen stays
            // open.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * This variant only closes the wait dialog and shows no result or message.
     */
    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        if (null!=waitDialog&&waitDialog.isShowing()){
            waitDialog.dismiss();
        }
    }
}
