/*
 * Shows the "more" screen for the signed-in user: it loads the stored user record and the cached
 * class list, fills the header with avatar, nickname and account, and routes row clicks to other
 * screens. The share row asks ShapePresenter for share data, and the reply comes back through
 * onLoadComplete, which opens a SharePopupWindow. ShareSDK's outcome callbacks are passed through
 * UIHandler to handleMessage, which reports failures and closes the popup. The header is filled in
 * onActivityCreated and again on every later onResume, so the user data and class cache are
 * re-read whenever the screen returns.
 */
package com.velneto.ui.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.ClassListModel;
import com.velneto.model.more.ShapeModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.ShapePresenter;
import com.velneto.ui.common.CommonWebViewActivity;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.home.HomeFragment;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.widget.SharePopupWindow;
import com.mob.tools.utils.UIHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * ILoadPVListener receives presenter replies, PlatformActionListener receives share outcomes, and
 * Handler.Callback handles those outcomes once UIHandler passes them on.
 */
public class MoreFragment extends Fragment implements ILoadPVListener, PlatformActionListener, Handler.Callback {
    @InjectView(R.id.id_leftLay)
    LinearLayout mLeftLay;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_userpic_img)
    ImageView mUserpicImg;
    @InjectView(R.id.id_name_tv)
    TextView mNameTv;
    @InjectView(R.id.id_accounts_tv)
    TextView mAccountsTv;
    /**
     * Set in onAttach and used as the context for intents, Glide and the share popup, so it must
     * not be read before the fragment is attached.
     */
    private FragmentActivity mActivity;
    private View mView;
    private MaterialDialog waitDialog;
    private UserInfoModel user;
    /**
     * Read from the class-list cache in init; it is null when nothing is cached, and the
     * class-info click then opens the list screen.
     */
    private ClassListModel mClassListModel;
    /**
     * Created with this fragment as its listener, so its results arrive in onLoadComplete.
     */
    private ShapePresenter shapePresenter=new ShapePresenter(this);
    /**
     * Replaced on each share reply; handleMessage dismisses whichever popup is current.
     */
    private SharePopupWindow share;
    @Override
    public void onAttach(Activity activity) {
        // The cast throws ClassCastException if the hosting activity is not a FragmentActivity.
        mActivity= (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so no layout params from container are applied; ButterKnife
        // then binds the fields and click handlers into this view.
        mView=inflater.inflate(R.layout.more_fragment_layout, null, false);
        ButterKnife.inject(this, mView);
        return mView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views, so init can use the injected fields.
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected fields, so anything that can run later, such as handleMessage, must
        // check them for null.
        ButterKnife.reset(this);
    }

    private void init(){
        mTitle.setText("更多");
        mRightLay.setVisibility(View.INVISIBLE);
        mLeftLay.setVisibility(View.INVISIBLE);
        // Assumes a stored user whose data is non-null; every later getData() call in this class
        // relies on it.
        user= LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        // Sex "2" picks the woman placeholder, and any other value, including an empty one, picks
        // the man placeholder.
        int default_head = (!TextUtils.isEmpty(user.getData().getSex()))?(user.getData().getSex().equals("2") ? R.drawable.user_default_woman_icon : R.drawable.user_default_man_icon):R.drawable.user_default_man_icon;
        // Loads the header picture with corners rounded at radius 6, showing the placeholder until
        // it arrives.
        Glide.with(mActivity).load(Api.getUrl(user.getData().getHeaderpic(), true))
                .transform(new GlideRoundTransform(mActivity, 6))
                .placeholder(default_head)
                .into(mUserpicImg);
        mNameTv.setText(user.getData().getNickname());
        mAccountsTv.setText("帐号："+user.getData().getAccount());
        mClassListModel=(ClassListModel)CacheUtils.getInstance().loadCache(StaticDataUtils.CLASSLIST_URL);
    }

    @Override
    public void onLoadComplete(Object object) {
        if(waitDialog!=null&&waitDialog.isShowing()){
            waitDialog.dismiss();
        }
        // A ShapeModel with data calls share() first, because share() creates the popup that
        // initShareParams then fills; a ShapeModel with null data does nothing.
        if(object instanceof HttpErrorModel){
            HttpErrorModel errorModel=(HttpErrorModel)object;
            Snackbar.make(mView,errorModel.getMsg(),Snackbar.LENGTH_SHORT).show();
        }else if(object instanceof ShapeModel){
            ShapeModel info=(ShapeModel)object;
            if(info.getData()!=null){
                share();
                share.initShareParams(info.getData());
            }
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        if(waitDialog!=null&&waitDialog.isShowing()){
            waitDialog.dismiss();
        }
    }

    @OnClick({R.id.id_userpic_img, R.id.id_userinfo_lin, R.id.id_classinfo_lin, R.id.id_classphoto_lin, R.id.id_noice_lin, R.id.id_share_lin, R.id.id_feedback_lin, R.id.id_setting_lin, R.id.id_balance_lin, R.id.id_show_lin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_userpic_img:
                List<String> imgList = new ArrayList<>();
                // With no header picture, the man placeholder's resource id is passed as a string.
                // The same value goes into "imgs" and is the single entry of "imgList", which is
                // opened at index 0.
                imgList.add(TextUtils.isEmpty(user.getData().getHeaderpic())?String.valueOf(R.drawable.user_default_man_icon):user.getData().getHeaderpic());
                mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class).putExtra("imgs", TextUtils.isEmpty(user.getData().getHeaderpic())?String.valueOf(R.drawable.user_default_man_icon):user.getData().getHeaderpic())
                        .putExtra("imgList", (Serializable) imgList)
                        .putExtra("img_index", 0)
                        .putExtra("is_local", false));
                break;
            case R.id.id_userinfo_lin:
                startActivity(new Intent(mActivity, MoreUserinfoActivity.class));
                break;
            case R.id.id_classinfo_lin:
                // Exactly one cached class opens its detail directly; a null cache or any other
                // count opens the list. Both use request code HomeFragment.UPDATECLASSINFO on the
                // activity, so the result reaches the activity's onActivityResult.
                if(mClassListModel!=null&&mClassListModel.getData().size()==1) {
                    mActivity.startActivityForResult(new Intent(mActivity, MoreClassInfoDetailActivity.class)
                            .putExtra("class", (Serializable) mClassListModel.getData().get(0)),HomeFragment.UPDATECLASSINFO);

                }else {
                    mActivity.startActivityForResult(new Intent(mActivity, MoreClassListsActivity.class), HomeFragment.UPDATECLASSINFO);
                }
                break;
            case R.id.id_classphoto_lin:
                startActivity(new Intent(mActivity, MoreAlbumActivity.class));
                break;
            case R.id.id_noice_lin:
                startActivity(new Intent(mActivity, CommonWebViewActivity.class).putExtra("title", "使用帮助").putExtra("url", "http://api.company.example/Html5/MobileTv4/help?type="));
                break;
            case R.id.id_share_lin:
                // Only starts the request; the popup opens later in onLoadComplete when the
                // ShapeModel arrives.
                shapePresenter.getAppShape(mActivity);
                break;
            case R.id.id_feedback_lin:
                startActivity(new Intent(mActivity, MoreFeedbackActivity.class));
                break;
            case R.id.id_setting_lin:
                startActivity(new Intent(mActivity, MoreSettingActivity.class));
                break;
        }
    }

    /***
     * 分享应用
     */
    private void share(){
        // Each call initialises the SDK again and builds a fresh popup. The popup is anchored to
        // the view with id_rightLay found through the activity, at bottom centre.
        ShareSDK.initSDK(mActivity);
        share = new SharePopupWindow(mActivity);
        share.setPlatformActionListener(this);
        share.showShareWindow();
        share.showAtLocation((View) mActivity.findViewById(R.id.id_rightLay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }
    /**
     * 当分享已经成功的时候执行
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> arg2) {
        // what is left at 0, so handleMessage only closes the popup on success; it never reads
        // arg1 or arg2.
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }
    /**
     * 当分享出错的时候执行
     */
    @Override
    public void onError(Platform arg0, int arg1, Throwable arg2) {
        Message msg = new Message();
        // what 1 is the only value handleMessage treats as a failure.
        msg.what = 1;
        UIHandler.sendMessage(msg, this);
    }
    /**
     * 取消分享时执行
     */
    @Override
    public void onCancel(Platform arg0, int arg1) {
        Message msg = new Message();
        // Cancel uses what 0, so handleMessage just closes the popup.
        msg.what = 0;
        UIHandler.sendMessage(msg, this);
    }
    /**
     *通过message判断分享的状态
     * 1：为分享失败，其余情况只关闭分享窗口
     */
    @Override
    public boolean handleMessage(Message msg) {
        // mTitle is null once the view has been reset, so a callback arriving after onDestroyView
        // skips the snackbar instead of failing.
        if (msg.what == 1 && mTitle != null) {
            Snackbar.make(mTitle, "分享失败", Snackbar.LENGTH_SHORT).show();
        }
        if (share != null) {
            share.dismiss();
        }
        // Returning false leaves the message unmarked as handled.
        return false;
    }

    /**
     * Lets the first onResume skip init, since onActivityCreated has just run it; each later
     * resume re-reads the user and the cache.
     */
    boolean isFirstIn=true;
    @Override
    public void onResume() {
        super.onResume();
        if (!isFirstIn){
            init();
        }
        isFirstIn=false;
    }
}
