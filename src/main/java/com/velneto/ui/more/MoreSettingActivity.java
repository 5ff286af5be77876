/*
 * Settings screen that shows the image cache size and app version, flips two in-memory switches,
 * clears Glide's disk cache, opens the about page and password change, logs out, and checks for
 * app updates. onCreate injects views, loads the stored user, creates a HomePresenter with this
 * activity as its listener, then runs init. Version checks run through getVersion, the presenter
 * and onLoadComplete, which leads to checkUpdate. UpdateDownloadUtils then reports to
 * downloadHandler: what 1 means failure, 2 a finished file and 3 progress. faile, oldProgress and
 * mDownDialog are shared between the download dialog callbacks and that handler, and clearCache
 * signals updateHandler once the background clear ends.
 */
package com.velneto.ui.more;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.common.lib.utils.UpdateDownloadUtils;
import com.common.lib.utils.Utils;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.DataCacheManager;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.more.VersionModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomePresenter;
import com.velneto.ui.common.CommonWebViewActivity;
import com.velneto.ui.index.LoginActivity;
import com.velneto.ui.jpush.TagAliasOperatorHelper;
import com.velneto.ui.util.LebaoDataBase;

import java.io.File;
import java.util.Arrays;

/**
 * @Description:设置
 */
public class MoreSettingActivity extends AppCompatActivity implements ILoadPVListener {

    @InjectView(R.id.id_title) TextView mTitle;
    private Context mContext;
    private MaterialDialog waitDialog;
    private HomePresenter mPresenter;
    private SharedPreferences mSp;
    private UserInfoModel user;
    @InjectView(R.id.id_rightLay) LinearLayout mRightLay;
    @InjectView(R.id.id_switch1) View mSwitch1;
    @InjectView(R.id.id_cachesize_tv) TextView mCachesizeTv;
    @InjectView(R.id.id_switch2) View mSwitch2;
    @InjectView(R.id.id_version_tv) TextView mVersionTv;
    /**
     * Kept only in this field and never written to preferences, so each new instance of the screen
     * starts with both switches off.
     */
    private boolean messageSwitch=false;
    UpdateDownloadUtils mUdl;
    private boolean voiceSwitch=false;
    MaterialDialog mDownDialog;
    /**
     * Ignores msg.what: any message re-reads the cache size and version labels. It is built on the
     * thread that creates the activity, so clearCache's worker can hand the label refresh back to
     * that thread.
     */
    Handler updateHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            try {
                checkCache();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Last progress value applied to the dialog; 0 means no report yet, so the first report only
     * sets the baseline. Reports 5, 12 and 30 give steps of 0, 7 and 18, moving the bar to 25 of
     * 100.
     */
    int oldProgress=0;
    /**
     * Set when a download fails and cleared before each new one. The progress dialog's show
     * listener reads it, so a failure that arrives before the dialog appears still closes the
     * dialog.
     */
    boolean faile=false;
    Handler downloadHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    // A failure can arrive before the show listener has set mDownDialog, hence the
                    // null check; faile then covers that case.
                    if (mDownDialog!=null&&mDownDialog.isShowing()){
                        mDownDialog.dismiss();
                    }
                    faile=true;
                    Snackbar.make(mTitle, "下载失败", Snackbar.LENGTH_SHORT).show();
                    break;
                case 2:
                    if (mDownDialog!=null&&mDownDialog.isShowing()){
                        mDownDialog.dismiss();
                    }
                    // For the finished case the message object is the downloaded file.
                    File file=(File) msg.obj;
                    // The installer is opened only if the archive's package name matches this app
                    // and its signatures equal the installed ones; otherwise the same failure
                    // snackbar is shown.
                    if (!isSameSigner(file)){
                        Snackbar.make(mTitle, "下载失败", Snackbar.LENGTH_SHORT).show();
                        break;
                    }
                    Intent intent=new Intent(Intent.ACTION_VIEW);
                    if (Build.VERSION.SDK_INT >= 24) {
                        Uri contentUri = FileProvider.getUriForFile(mContext, "com.valvitia", file);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                    }else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    }

                    startActivity(intent);
                    break;
                case 3:
                    // The dialog is built with a maximum of 100, and increments are the
                    // differences between successive reported values.
                    int progress=(Integer) msg.obj;
                    if (oldProgress==0){
                        oldProgress=progress;
                    }
                    int step=progress-oldProgress;
                    oldProgress=progress;
                    // Only forward steps are applied, so repeated or lower values leave the bar
                    // unchanged.
                    if (step>0&&mDownDialog!=null)
                        mDownDialog.incrementProgress(step);
                    break;
            }
        }
    };
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_setting_activity_layout);
        // Must come before init, which immediately uses mRightLay, mTitle and the switch views.
        ButterKnife.inject(this);
        mContext=this;
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        // Created before any click can call getVersion; passing this registers the activity as the
        // presenter's load listener.
        mPresenter=new HomePresenter(this);
        init();
    }

    /**
     * Closes any showing dialog before the activity window goes away, which avoids a leaked-window
     * error.
     */
    @Override
    protected void onDestroy() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (mDownDialog != null && mDownDialog.isShowing()) {
            mDownDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * The wait dialog is created once and reused; onLoadComplete dismisses it whatever the
     * response type.
     */
    private void getVersion() {
        if (waitDialog == null)
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        waitDialog.show();
        mPresenter.getVersion(this);
    }

    private void init() {
        mRightLay.setVisibility(View.INVISIBLE);
        mTitle.setText("系统设置");
        // mSp must be set here because the logout confirmation writes through it later.
        mSp=getSharedPreferences(StaticDataUtils.SPNAME, Context.MODE_PRIVATE);
        mSwitch1.setSelected(messageSwitch);
        mSwitch2.setSelected(voiceSwitch);
        // Cache size errors are only logged so that opening the screen never fails on them.
        try {
            checkCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferences.Editor editor=mSp.edit();
        editor.putBoolean(StaticDataUtils.ISFIRSTINTO,false);
        editor.apply();
    }
    /**
     * Displays "0Kb" unless the Glide photo cache directory exists and
     * DataCacheManager.getFileSize returns without throwing. It also refreshes the version label
     * with every space removed, so "2.1 beta" is shown as "2.1beta".
     */
    private void checkCache() {
        File file=Glide.getPhotoCacheDir(this);
        String cacheSize="0Kb";
        if (file.exists()){
            file.mkdir();
            try {
                cacheSize=DataCacheManager.getFileSize(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mCachesizeTv.setText(cacheSize);

        mVersionTv.setText(Utils.getVersionName(mContext).replaceAll(" ", ""));
    }

    /**
     * Dispatches by view id. Each switch flips its boolean and mirrors it as the view's selected
     * state, so the drawable shows the in-memory value.
     */
    @OnClick({R.id.id_leftLay, R.id.id_switch1, R.id.id_about_lin, R.id.id_clear_cache_lin, R.id.id_switch2, R.id.id_changepsw_lin, R.id.id_version_lin, R.id.id_logout_tv})public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_switch1:
                messageSwitch =!messageSwitch;
                mSwitch1.setSelected(messageSwitch);
                break;
            case R.id.id_about_lin:
                String appversion = Utils.getVersionName(getApplicationContext());
                // The about page URL joins the server base with the installed version name so the
                // page can match this build.
                String url = Api.Link.SEREVE + "/Html5/AppTeacher/about?type=android&version=" + appversion + "&apptype=2";
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "关于我们").putExtra("url", url));
                break;
            case R.id.id_clear_cache_lin:
                // Clearing only starts from the positive button; the negative button just closes
                // the prompt.
                MaterialDialog dialog = new MaterialDialog.Builder(this)
                        .title(getResources().getString(R.string.prompt_title))
                        .content("确定清除缓存吗？")
                        .positiveText(getResources().getString(R.string.prompt_yes))
                        .negativeText(getResources().getString(R.string.prompt_no))
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                super.onPositive(dialog);
                                dialog.dismiss();
                                clearCache();
                            }

                            @Override
                            public void onNegative(MaterialDialog dialog) {
                                super.onNegative(dialog);
                                dialog.dismiss();
                            }
                        }).build();
                dialog.show();
                break;
            case R.id.id_switch2:
                voiceSwitch=!voiceSwitch;
                mSwitch2.setSelected(voiceSwitch);
                break;
            case R.id.id_changepsw_lin:
                startActivity(new Intent(mContext, MoreChangepswActivity.class));
                break;
            case R.id.id_version_lin:
                getVersion();
                break;
            case R.id.id_logout_tv:
                // Confirming logout clears the ISLOGIN flag and removes the user's push alias
                // through TagAliasOperatorHelper, then opens LoginActivity; this activity is not
                // finished here.
                new MaterialDialog.Builder(this).title("提示").content("你确定要退出该帐号吗？").positiveText("确定").negativeText("取消").callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        SharedPreferences.Editor editor=mSp.edit();
                        editor.putBoolean(StaticDataUtils.ISLOGIN,false);
                        editor.apply();
                        dialog.dismiss();
                        //JPush ： jpush注销登陆
                        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                        // Uses the user loaded in onCreate, so getData must be non-null at logout.
                        tagAliasBean.setAlias(user.getData().getJpush_id());
                        tagAliasBean.setAction(3);
                        tagAliasBean.setAliasAction(true);
                        TagAliasOperatorHelper.getInstance().handleAction(MoreSettingActivity.this.getApplicationContext(), 1, tagAliasBean);

                        mContext.startActivity(new Intent(MoreSettingActivity.this,LoginActivity.class));
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        dialog.dismiss();
                    }
                }).build().show();

                break;
        }
    }

    /**
     * Returns true only when the archive parses, carries signatures, has this app's package name,
     * and its signature array equals the installed one element by element. A missing installed
     * package gives false.
     */
    private boolean isSameSigner(File file) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Glide's clearDiskCache does blocking disk work and has to run off the main thread, hence the
     * worker; the message then refreshes the labels on the handler's thread.
     */
    private void clearCache() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(MoreSettingActivity.this).clearDiskCache();
                updateHandler.sendEmptyMessage(100);
            }
        }).start();
    }

    @Override
    public void onLoadComplete(Object object) {
        if(waitDialog != null && waitDialog.isShowing()){
            waitDialog.dismiss();
        }
        if(object instanceof HttpErrorModel){
            HttpErrorModel errorModel = (HttpErrorModel)object;
            Snackbar.make(mTitle,errorModel.getMsg(),Snackbar.LENGTH_SHORT).show();
        }else if(object instanceof VersionModel){
            checkUpdate((VersionModel)object);
        }
    }

    /**
     * Versions are compared with string equality only, so any mismatch with the server value
     * offers the download and only an exact match shows the up-to-date toast.
     */
    private void checkUpdate(final VersionModel model) {
        String nowVersion=Utils.getVersionName(this);
        if (!nowVersion.equals(model.getData().getVersion())){
            new MaterialDialog.Builder(this).title("检测到新的版本更新").content("版本:"+model.getData().getVersion()+"\n\n更新内容:\n" +model.getData().getInfo()).positiveText("立即更新").positiveColor(getResources().getColor(R.color.theme_color)).negativeText("暂不更新").negativeColor(getResources().getColor(R.color.theme_color)).callback(new MaterialDialog.ButtonCallback() {
                @Override
                public void onPositive(MaterialDialog dialog) {
                    // Cleared before starting so a failure from an earlier attempt does not close
                    // the new progress dialog.
                    faile=false;
                    // Passing downloadHandler is how failure, completion and progress messages
                    // reach this activity.
                    mUdl = new UpdateDownloadUtils(getApplicationContext(), downloadHandler);
                    try {
                        mUdl.downloadFile(model.getData().getAppurl(), "乐宝视" + model.getData().getVersion());
                    } catch (Exception e) {
                        e.printStackTrace();
                        dialog.dismiss();
                        Snackbar.make(mTitle, "下载失败", Snackbar.LENGTH_SHORT).show();
                        return;
                    }
                    // The progress dialog cannot be cancelled and has a fixed maximum of 100. Its
                    // show listener is the only place that stores it in mDownDialog, and it
                    // dismisses the dialog immediately if a failure was already reported.
                    new MaterialDialog.Builder(MoreSettingActivity.this).cancelable(false).content("   正在下载，请稍后...").contentGravity(GravityEnum.CENTER).progress(false, 100, true).widgetColorRes(R.color.theme_color).showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            mDownDialog= (MaterialDialog) dialogInterface;
                            if (faile){
                                if (mDownDialog!=null){
                                    mDownDialog.dismiss();
                                }
                            }
                        }
                    }).show();
                    dialog.dismiss();
                }

                @Override
                public void onNegative(MaterialDialog dialog) {
                    dialog.dismiss();
                }
            }
        ).show();
        }else {
            Toast.makeText(mContext, "已经是最新版本了！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {

    }
}
