package com.velneto.ui.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.UpdateDownloadUtils;
import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.CacheInfoModel;
import com.velneto.model.common.HomeRemindModel;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.message.JPushModel;
import com.velneto.model.more.VersionModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.VersionPresenter;
import com.velneto.ui.home.HomeFragment;
import com.velneto.ui.jpush.TagAliasOperatorHelper;
import com.velneto.ui.message.MessageFragment;
import com.velneto.ui.more.MoreFragment;
import com.velneto.ui.util.GLog;
import com.velneto.ui.util.LebaoDataBase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.lasque.tusdk.core.TuSdk;
import org.lasque.tusdk.core.seles.tusdk.FilterManager;

public class MainActivity extends AppCompatActivity implements ILoadPVListener {
    private static MainActivity instance;

    public static MainActivity getInstance() {
        return instance;
    }

    @InjectView(R.id.content_lay)
    FrameLayout contentLay;
    @InjectView(R.id.id_home_img)
    ImageView mHomeImg;
    @InjectView(R.id.id_home_tv)
    TextView mHomeTv;
    @InjectView(R.id.id_home_lin)
    LinearLayout mHomeLin;
    @InjectView(R.id.id_message_img)
    ImageView mMessageImg;
    @InjectView(R.id.id_message_tv)
    TextView mMessageTv;
    @InjectView(R.id.unread_msg_number)
    TextView mUnreadMsgNumber;
    @InjectView(R.id.id_message_lin)
    LinearLayout mMessageLin;
    @InjectView(R.id.id_more_img)
    ImageView mMoreImg;
    @InjectView(R.id.id_more_tv)
    TextView mMoreTv;
    @InjectView(R.id.id_more_lin)
    LinearLayout mMoreLin;

    private static final String TAG = MainActivity.class.getSimpleName();

    private Fragment[] mFragments = new Fragment[4];

    private HomeFragment mHomeFragment;
    private MessageFragment mMessageFragment;
    private MoreFragment mMoreFragment;

    public static final int HOME = 0;
    public static final int MESSAGE = 1;
    public static final int MORE = 2;

    private FragmentManager mFm;
    private FragmentTransaction mTransaction;

    private UserInfoModel user;
    private Context mContext;

    private Boolean isMessageLoginSuccess = false;      //登录IM是否成功
    private Boolean isMessageFragmentActive = false;    //消息界面是否被激活过


    private MaterialDialog waitDialog;
    private Dialog alertDialog;
    private VersionPresenter mPresenter;
    private UpdateDownloadUtils mUdl;

    private MaterialDialog mDownDialog;


    private List<JPushModel> jPushModelList = new ArrayList<>();


    private FilterManager.FilterManagerDelegate mFilterManagerDelegate = new FilterManager.FilterManagerDelegate() {
        @Override
        public void onFilterManagerInited(FilterManager manager) {
        }
    };

    //开始下载前的的提示框
    Handler creatDownloadHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            final VersionModel model = (VersionModel) msg.obj;
            mUdl = new UpdateDownloadUtils(getApplicationContext(), downloadHandler);
            try {
                mUdl.downloadFile(model.getData().getAppurl(), "乐宝视" + model.getData().getVersion());
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            new MaterialDialog.Builder(MainActivity.this)
                    .cancelable(false)
                    .content("   正在下载，请稍后...")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 100, true)
                    .widgetColorRes(R.color.theme_color)
                    .showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            mDownDialog = (MaterialDialog) dialog;
                            if (faile) {
                                if (null != mDownDialog) {
                                    mDownDialog.dismiss();
                                }
                            }

                        }
                    })
                    .show();
        }
    };

    boolean faile = false;

    Handler downloadHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case 1:
                    if (mDownDialog != null) {
                        mDownDialog.dismiss();
                    }
                    faile = true;
                    Snackbar.make(mHomeTv, "下载失败", Snackbar.LENGTH_SHORT).show();

                    break;
                case 2:
                    if (mDownDialog != null) {
                        mDownDialog.dismiss();
                    }
                    File file = (File) msg.obj;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri data;
                    if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
                        data = FileProvider.getUriForFile(mContext, "com.valvitia", file);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(data, "application/vnd.android.package-archive");
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setDataAndType(Uri.fromFile(file),
                                "application/vnd.android.package-archive");
                    }
                    startActivity(intent);
                    break;
                case 3:
                    int progress = (Integer) msg.obj;
                    if (oldProgress == 0) {
                        oldProgress = progress;
                    }
                    int incrementProgress = progress - oldProgress;
                    oldProgress = progress;
                    if (incrementProgress > 0 && mDownDialog != null) {
                        mDownDialog.incrementProgress(incrementProgress);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    int oldProgress = 0;


    /**
     * 初始化
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_layout);
        ButterKnife.inject(this);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        mPresenter = new VersionPresenter(this);
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        mContext = this;
        instance = this;
        LebaosApplication.setHomeRemindModel((HomeRemindModel) CacheUtils.getInstance().loadCache(LebaosApplication.HOMEREMINDNUM));
        LebaosApplication.getInstance().initTuSDK();
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        if (tagAliasBean.getAlias() == null) {
            tagAliasBean.setAlias(user.getData().getJpush_id());
            tagAliasBean.setAction(2);
            tagAliasBean.setAliasAction(true);

            TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), 1, tagAliasBean);
            GLog.d(TAG, "JpushId = " + user.getData().getJpush_id());
        }
        init();

    }

    private void init() {

        //主页
        mHomeFragment = new HomeFragment();
        //消息
        mMessageFragment = new MessageFragment();
        //更多
        mMoreFragment = new MoreFragment();

        mFragments[0] = mHomeFragment;
        mFragments[1] = mMessageFragment;
        mFragments[2] = mMoreFragment;

        mFm = getSupportFragmentManager();
        mTransaction = mFm.beginTransaction();
        if (mFm.getFragments() != null) {
            for (Fragment restored : mFm.getFragments()) {
                if (restored != null) {
                    mTransaction.remove(restored);
                }
            }
        }
        mTransaction.add(R.id.content_lay, mHomeFragment);
        mTransaction.commit();

        mHomeImg.setSelected(true);
        mMessageImg.setSelected(false);
        mMoreImg.setSelected(false);
        mHomeTv.setTextColor(getResources().getColor(R.color.theme_color));
        mMessageTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
        mMoreTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
        getVersion();
        String from = getIntent().getStringExtra("from");
        GLog.d(TAG, "MAINACTIVITY == " + from);
        if ("JPUSH".equals(from)) {
            message();
        }
        TuSdk.checkFilterManager(mFilterManagerDelegate);

    }

    /**
     * 检测更新
     */
    private void getVersion() {
        mPresenter.getVersion(this);
    }

    @Override
    public void onLoadComplete(Object object) {

        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            Snackbar.make(mHomeTv, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            return;
        }

        if (object instanceof VersionModel) {
            VersionModel versionModel = (VersionModel) object;
            checkUpdate(versionModel);
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {

    }


    /**
     * 检测更新版本
     *
     * @param model
     */
    private void checkUpdate(final VersionModel model) {

        Utils.getVersionName(this);
        int curVersion = Utils.getVersionCode(this);

        if (TextUtils.isEmpty(model.getData().getVersion())) {
            return;
        }

        final String newVersion = model.getData().getVersion().replace(".", "");

        try {
            int newVersionInt = Integer.parseInt(newVersion);
            if (newVersionInt > curVersion) {
                if (TextUtils.isEmpty(model.getData().getUpdate()) || model.getData().getUpdate().equals("0")) {
                    new MaterialDialog.Builder(MainActivity.this)
                            .title("检测到新的版本更新")
                            .content("版本:" + model.getData().getVersion() + "\n\n更新内容:\n" + model.getData().getInfo())
                            .positiveText("立即更新")
                            .positiveColor(getResources().getColor(R.color.theme_color))
                            .negativeText("暂不更新")
                            .negativeColor(getResources().getColor(R.color.theme_color))
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {

                                    Message msg = new Message();
                                    msg.obj = model;
                                    creatDownloadHandler.sendMessage(msg);
                                    dialog.dismiss();


                                }

                                @Override
                                public void onNegative(MaterialDialog dialog) {

                                    if (faile) {
                                        if (null != mDownDialog) {
                                            dialog.dismiss();
                                        }
                                    }
                                }
                            })
                            .show();
                } else {

                    alertDialog = new AlertDialog.Builder(this).setTitle("检测到新的版本更新").
                            setNegativeButton("立即更新", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mUdl = new UpdateDownloadUtils(getApplicationContext(), downloadHandler);
                                    try {
                                        mUdl.downloadFile(model.getData().getAppurl(), "乐宝视" + model.getData().getVersion());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        return;
                                    }
                                    new MaterialDialog.Builder(MainActivity.this)
                                            .cancelable(false)
                                            .content("   正在下载，请稍后...")
                                            .contentGravity(GravityEnum.CENTER)
                                            .progress(false, 100, true)
                                            .widgetColorRes(R.color.theme_color)
                                            .showListener(new DialogInterface.OnShowListener() {
                                                @Override
                                                public void onShow(DialogInterface dialog) {
                                                    mDownDialog = (MaterialDialog) dialog;
                                                    if (faile) {
                                                        if (null != mDownDialog) {
                                                            mDownDialog.dismiss();
                                                        }
                                                    }

                                                }
                                            })
                                            .show();
                                    dialog.dismiss();
                                }
                            }).
                            setMessage("版本:" + model.getData().getVersion() + "\n\n更新内容:\n" + model.getData().getInfo()).create();
                    alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                                return true;
                            }
                            return false;
                        }
                    });
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();

                }

            }

        } catch (Exception e) {
            return;
        }


    }

    @Override
    protected void onStop() {
        super.onStop();
        instance = null;
    }

    @OnClick({R.id.id_home_lin, R.id.id_message_lin, R.id.id_more_lin})
    void click(View v) {
        switch (v.getId()) {
            case R.id.id_home_lin:
                if (currentFragmentPosition != 0) {
                    mHomeImg.setSelected(true);
                    mMessageImg.setSelected(false);
                    mMoreImg.setSelected(false);
                    mHomeTv.setTextColor(getResources().getColor(R.color.theme_color));
                    mMessageTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                    mMoreTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                    changeFragment(HOME);
                }
                break;
            case R.id.id_message_lin:
                message();
                refreshNoReadNum();

                break;
            case R.id.id_more_lin:
                if (currentFragmentPosition != 2) {
                    mHomeImg.setSelected(false);
                    mMessageImg.setSelected(false);
                    mMoreImg.setSelected(true);
                    mHomeTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                    mMessageTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                    mMoreTv.setTextColor(getResources().getColor(R.color.theme_color));
                    changeFragment(MORE);
                }
                break;
        }
    }

    public void message() {
        if (currentFragmentPosition != 1) {
            mHomeImg.setSelected(false);
            mMessageImg.setSelected(true);
            mMoreImg.setSelected(false);
            mHomeTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
            mMessageTv.setTextColor(getResources().getColor(R.color.theme_color));
            mMoreTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
            changeFragment(MESSAGE);
        }
    }

    private int currentFragmentPosition = 0;

    public void changeFragment(int position) {
        mFm = getSupportFragmentManager();
        mTransaction = mFm.beginTransaction();
        if (position != currentFragmentPosition) {
            mTransaction.hide(mFragments[currentFragmentPosition]);
            if (!mFragments[position].isAdded()) {
                mTransaction.add(R.id.content_lay, mFragments[position]);
            }
            mTransaction.show(mFragments[position]);
            mTransaction.commit();
        }
        currentFragmentPosition = position;

        if (position == MESSAGE && !isMessageFragmentActive) {
            isMessageFragmentActive = true;

            Bundle bundle = new Bundle();
            bundle.putBoolean("isMessageLoginSuccess", isMessageLoginSuccess);
            mMessageFragment.setArguments(bundle);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            new MaterialDialog.Builder(this).title(getResources().getString(R.string.prompt_title))
                    .content("你确定退出乐宝视吗？").positiveText(getResources().getString(R.string.prompt_yes))
                    .negativeText(getResources().getString(R.string.prompt_no))
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            dialog.dismiss();
                            LebaosApplication.getInstance().exit();
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            super.onNegative(dialog);
                            dialog.dismiss();
                        }
                    }).build().show();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case HomeFragment.UPDATECLASSINFO:
                    if (mHomeFragment != null) {
                        mHomeFragment.refreshClassInfo();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        CacheInfoModel cacheInfoModel = new CacheInfoModel();
        CacheUtils.getInstance().saveCache(LebaosApplication.CACHEINFO, cacheInfoModel);
        CacheUtils.getInstance().saveCache(LebaosApplication.HOMEREMINDNUM, LebaosApplication.getHomeRemindModel());
        if (mDownDialog != null && mDownDialog.isShowing()) {
            mDownDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        instance = this;
        refreshNoReadNum();
    }

    private void refreshNoReadNum() {
        if (CacheUtils.getInstance().loadCache(StaticDataUtils.JPUSHDATAINFO) != null) {
            jPushModelList = (List<JPushModel>) CacheUtils.getInstance().loadCache(StaticDataUtils.JPUSHDATAINFO);
        }
        int noReadNum = 0;
        for (JPushModel jPushModel : jPushModelList) {
            if (!jPushModel.getRead()) {
                noReadNum++;
            }
        }
        if (noReadNum > 0) {
            mUnreadMsgNumber.setVisibility(View.VISIBLE);
            mUnreadMsgNumber.setText("" + noReadNum);
        } else {
            mUnreadMsgNumber.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String from = intent.getStringExtra("from");
        GLog.d(TAG, "MAINACTIVITY == " + from);
        if ("JPUSH".equals(from)) {
            message();
        }
    }
}
