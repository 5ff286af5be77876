/*
 * Collects feedback text, a phone number and optional images, uploads the images, then submits the
 * feedback through FeedbackPresenter. Tapping submit runs checkData, which checks the input and
 * either submits at once or builds one storage key per image and starts UpdataImgUtils. Each
 * upload reports to onUpdataImgResult, and once the success count reaches the image count,
 * addCourse sends the keys as a bracketed array. The presenter's answer arrives in onLoadComplete.
 * On success it sets RESULT_OK, so the list screen refreshes, and closes after one second.
 */
package com.velneto.ui.more;

import android.app.Activity;
import android.content.Context;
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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.lib.utils.Utils;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.velneto.R;
import com.velneto.common.LebaosApplication;
import com.velneto.common.UpdataImgUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.FeedbackPresenter;
import com.velneto.ui.common.CommonAddImgsAdapter;
import com.velneto.ui.util.LebaoDataBase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MoreFeedbackAddActivity extends AppCompatActivity implements ILoadPVListener, UpdataImgUtils.UpdataImgCallBack {
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_recyView)
    RecyclerView mRecyView;
    @InjectView(R.id.id_content_tv)
    EditText mContentEt;
    @InjectView(R.id.id_phone_tv)
    EditText mPhoneEt;


    private Context mContext;
    private UserInfoModel user;
    private MaterialDialog waitDialog;

    private FeedbackPresenter mPresenter;

    private CommonAddImgsAdapter mAdapter;
    /**
     * Local image paths, shared with the adapter and passed to updataImgs. Index i here matches
     * index i in objectKey.
     */
    List<String> mDataList = new ArrayList<>();

    private String contentStr;
    private String phoneStr;

    /**
     * Per-submission upload bookkeeping, reset in checkData: updataNum is the expected upload
     * count, updataSusNum counts successes, and isupdataAllSus turns false at the first failure.
     */
    private int updataNum = 0;
    private int updataSusNum = 0;
    private boolean isupdataAllSus = true;
    private List<String> objectKey = new ArrayList<>();
    /**
     * The trailing slash makes the formatted date a folder level inside every object key.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd/");
    private UpdataImgUtils mUpdataImgUtils;
    int week = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_feedbackadd_activity_layout);
        ButterKnife.inject(this);
        mContext = this;
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        mPresenter = new FeedbackPresenter(this);
        mUpdataImgUtils = new UpdataImgUtils(this, mContext);
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        // Pressing back while waiting also cancels any pending image uploads before the dialog
        // closes.
        waitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    mUpdataImgUtils.cancelUpdata();
                    dialog.dismiss();
                }
                return false;
            }
        });
        init();
    }

    @Override
    protected void onDestroy() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        super.onDestroy();
    }

    private void init() {
        mRightLay.setVisibility(View.INVISIBLE);
        mTitle.setText("意见反馈");
        mAdapter = new CommonAddImgsAdapter(this, mDataList, mRecyView);
        mRecyView.setAdapter(mAdapter);
    }

    private void checkData() {
        Utils.closeInputPad(MoreFeedbackAddActivity.this);
        contentStr = mContentEt.getText().toString().trim();
        phoneStr = mPhoneEt.getText().toString().trim();

        // Content is checked before phone, so only the first missing field is reported. Both
        // values are trimmed, so input made only of spaces counts as empty.
        if (TextUtils.isEmpty(contentStr)) {
            Snackbar.make(mTitle, "内容不能为空", Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(phoneStr)) {
            Snackbar.make(mTitle, "电话不能为空", Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (mDataList.size() > 0) {
            objectKey.clear();
            // One timestamp is shared by all keys of a submission, and the index keeps them
            // distinct. With user id 42, time 1000 and two images, the keys end in "421000a0.jpg"
            // and "421000a1.jpg" after "app-feedback/" and the date folder.
            long curTime = System.currentTimeMillis();
            String data = sdf.format(new Date(curTime));
            for (int i = 0; i < mDataList.size(); i++) {
                objectKey.add("app-feedback/" + data + user.getData().getId() + curTime + "a" + i + ".jpg");
            }
            // The counters are reset before any upload starts, because onUpdataImgResult compares
            // against them.
            isupdataAllSus = true;
            updataNum = mDataList.size();
            updataSusNum = 0;

            if (waitDialog == null) {
                waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
            }
            waitDialog.show();
            mUpdataImgUtils.updataImgs("lebaos-img", objectKey, mDataList);
        } else {
            // With no images the keys are cleared, so addCourse submits with a null image list.
            objectKey.clear();
            addCourse("0");
        }

    }

    private void addCourse(String type) {
        if(objectKey.size() > 0){
            // Wraps each key in quotes followed by a comma, then swaps the final comma for "]".
            // For example, keys a and b give ["a","b"].
            String objectKeyStr = "[";
            for(String item:objectKey){
                objectKeyStr += "\"" + item + "\",";
            }
            objectKeyStr = objectKeyStr.substring(0, objectKeyStr.length() -1 ) + "]";

            mPresenter.addFeedback(mContext, contentStr, phoneStr, objectKeyStr, "0");
        }else{
            mPresenter.addFeedback(mContext, contentStr, phoneStr, null, "0");
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (resultCode == RESULT_OK) {
                // REQUESTIMGS returns the picker's "select_result" list and REQUESTEDIT an edited
                // "imgList".
                // Either one replaces the whole selection.
                if (requestCode == CommonAddImgsAdapter.REQUESTIMGS) {
                    // 获取返回的图片列表
                    List<String> images = data.getStringArrayListExtra("select_result");
                    mDataList.clear();
                    mDataList.addAll(images);
                    mAdapter.refreshData(mDataList);
                } else if (requestCode == CommonAddImgsAdapter.REQUESTEDIT) {
                    List<String> images = (List<String>) data.getSerializableExtra("imgList");
                    mDataList.clear();
                    mDataList.addAll(images);
                    mAdapter.refreshData(mDataList);
                }
            }
        }
    }

    @OnClick({R.id.id_leftLay, R.id.id_checkout_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                Utils.closeInputPad((Activity) mContext);
                finish();
                break;
            case R.id.id_checkout_tv:
                checkData();
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Utils.closeInputPad((Activity) mContext);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoadComplete(Object object) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            // On error only the message is shown and the screen stays open. A new tap on submit
            // runs checkData again, which rebuilds the keys and uploads all images again.
            Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (object instanceof HttpSuccessModel) {
            HttpSuccessModel model = (HttpSuccessModel) object;
            Snackbar.make(mTitle, model.getMsg(), Snackbar.LENGTH_SHORT).show();
            // The result is set before finishing, so MoreFeedbackActivity receives RESULT_OK and
            // refreshes its list.
            setResult(RESULT_OK);
            // A background thread sleeps 1000 ms before calling finish, leaving the success
            // message visible for a moment. An interrupt skips the finish.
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

    @Override
    public void onLoadComplete(Object object, Class itemClass) {

    }

    @Override
    public void onUpdataImgResult(String key, boolean state) {
        // At the first failure the dialog closes, the message is shown and the remaining uploads
        // are cancelled. The flag stays false, so this attempt never submits, even if later
        // successes arrive.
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

        // Submits once successes reach updataNum. For example, three images need three true
        // callbacks. A submission without images never gets here, because checkData calls
        // addCourse directly.
        if (updataSusNum >= updataNum && isupdataAllSus) {
            addCourse("0");
        }
    }
}
