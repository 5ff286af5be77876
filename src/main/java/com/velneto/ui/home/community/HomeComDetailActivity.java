/*
 * Shows one community post, received as the "model" intent extra, together with its comments in an
 * XListView. From this screen the user can like, unlike, comment or reply, delete comments, hide
 * or show the post, delete it, and share it. Each user action stores a numeric code in oldOper and
 * then calls the presenter. The presenter's answer arrives in onLoadComplete, which picks its
 * branch from that code and patches mCommunityModel and mDataList in place. After each handled
 * success it calls setResult with the patched model and the list position, so the opening screen
 * can update its entry. Emoji input comes from a FaceFragment, and share results pass through
 * UIHandler into handleMessage.
 */
package com.velneto.ui.home.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.lib.utils.Utils;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.common.ShareModel;
import com.velneto.model.home.community.HomeCommunityListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.community.HomeComDeltailPresenter;
import com.velneto.ui.util.CalendarUtil;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.emoji.Emoji;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.util.emoji.FaceFragment;
import com.velneto.ui.widget.SharePopupWindow;
import com.mob.tools.utils.UIHandler;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class HomeComDetailActivity extends AppCompatActivity implements
        XListView.IXListViewListener, ILoadPVListener, HomeCommunityNewAdapter.OperCallBack,
        PlatformActionListener, Handler.Callback, FaceFragment.OnEmojiClickListener {
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.id_rightImage)
    ImageView mRightImage;
    @InjectView(R.id.id_nodata_tv)
    TextView mNodataTv;
    @InjectView(R.id.id_xListView)
    XListView mXListView;
    @InjectView(R.id.id_emoji_view)
    ImageView idEmojiView;
    @InjectView(R.id.id_comment_et)
    EditText mCommentEt;
    @InjectView(R.id.id_addcomment_tv)
    TextView mAddcommentTv;
    @InjectView(R.id.id_comment_lin)
    LinearLayout mCommentLin;
    @InjectView(R.id.emojiconMenuContainer)
    FrameLayout emojiconMenuContainer;
    /**
     * Built once in init over mDataList and mCommunityModel. Every change to those objects must be
     * followed by refreshData to show up.
     */
    private HomeComDetailAdapter mAdapter;
    private Context mContext;
    private Activity mActivity;
    /**
     * The adapter and mCommunityModel.setComment share this same list instance. Adding to it or
     * removing from it changes all three views of the comments.
     */
    private List<HomeCommunityListModel.DataBean.CommentBean> mDataList = new ArrayList<>();
    private HomeComDeltailPresenter mPresenter;
    private PopupWindow mPopupWindow;
    /**
     * The post being viewed. Its fields are edited in place after each successful request and sent
     * back whole through setResult.
     */
    private HomeCommunityListModel.DataBean mCommunityModel;
    private SharePopupWindow share;
    private UserInfoModel user;
    /**
     * Set to true in onClick only when the current user wrote a "teacher" post. It decides whether
     * the popup shows the delete button.
     */
    private Boolean isDel = false;
    /**
     * Holds the previous refresh time text that onRefresh compares against today's date string.
     */
    String data = "";
    private int communityPosition;
    private MaterialDialog waitDialog;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Code of the request in flight: 1 like, 2 unlike, 3 comment, 4 delete comment, 7 hide, 8
     * show, 9 delete post. It is reset to 0 after a handled success but left unchanged after an
     * error.
     */
    private int oldOper = 0;
    /**
     * Index into mDataList that a successful comment delete removes.
     */
    private int operPosition = 0;
    /**
     * These reply-target fields are filled by onComment, read when the request is sent and the
     * local comment is built, and cleared after a successful comment.
     */
    private String reply_to_account_name = "";
    /**
     * Trimmed comment text kept after the input box is cleared, so the success branch can still
     * use it to build the local CommentBean.
     */
    private String commentStr = "";
    private String reply_to_account_id = "";
    private String replyer_to_type = "";
    private String huanxin_to_id = "";
    private AudioManager audioManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_comdetail_activity_layout);
        ButterKnife.inject(this);
        mContext = this;
        mActivity = (Activity) mContext;
        // processBundle may call finish when no model was passed. Stopping here keeps init from
        // dereferencing a null mCommunityModel.
        processBundle();
        if (isFinishing()) {
            return;
        }
        // The presenter and every action method read user.getData(), so the user must be loaded
        // before init and before any click.
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        audioManager = (AudioManager) mContext.getApplicationContext().getSystemService(Context
                .AUDIO_SERVICE);
        mPresenter = new HomeComDeltailPresenter(this);
        init();
    }

    private void processBundle() {
        // Defaults to -1 when the caller gave no position. The value is only echoed back in
        // setResult.
        communityPosition = getIntent().getIntExtra("position", -1);
        mCommunityModel = (HomeCommunityListModel.DataBean) getIntent().getSerializableExtra(
                "model");
        // finish does not return from onCreate, so onCreate checks isFinishing itself.
        if (mCommunityModel == null) {
            finish();
        }
    }

    private void init() {
        mRightLay.setVisibility(View.VISIBLE);
        mTitle.setText("圈子详情和评论");
        mRightText.setVisibility(View.GONE);
        mRightImage.setVisibility(View.VISIBLE);
        mRightImage.setBackgroundResource(R.drawable.lebaos_more_btn_white);

        //界面显示相关
        mNodataTv.setVisibility(View.GONE);
        mCommentLin.setVisibility(View.VISIBLE);
        mAdapter = new HomeComDetailAdapter(mContext, mCommunityModel, mDataList, this);
        mXListView.setAdapter(mAdapter);
        mXListView.setPullLoadEnable(false);
        mXListView.setXListViewListener(this);
        mXListView.setDivider(null);
        // Seeds the shared list with the comments that came with the post. The screen makes no
        // request of its own for them.
        if (mCommunityModel.getComment() != null && mCommunityModel.getComment().size() > 0) {
            mDataList.addAll(mCommunityModel.getComment());
            mAdapter.refreshData(mCommunityModel, mDataList);
            mXListView.setPullLoadEnable(false);
        }
        // Puts the emoji picker inside the container. It stays hidden until the emoji button
        // toggles it.
        FaceFragment faceFragment = FaceFragment.Instance();
        getSupportFragmentManager().beginTransaction().replace(R.id.emojiconMenuContainer, faceFragment).commit();
    }

    /**
     * Removes from the end of the text, not at the cursor. A trailing bracketed group counts as
     * one unit: "hi[smile]" has its last "[" at index 2, so delete(2, 9) leaves "hi". Any other
     * last character goes through a simulated DEL key.
     */
    @Override
    public void onEmojiDelete() {
        String text = mCommentEt.getText().toString();
        if (!text.isEmpty()) {
            if ("]".equals(text.substring(text.length() - 1, text.length()))) {
                int index = text.lastIndexOf("[");
                // A "]" with no "[" before it is removed as a single character, and the text is
                // then re-rendered.
                if (index == -1) {
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    mCommentEt.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                    displayTextView();
                    return;
                }
                mCommentEt.getText().delete(index, text.length());
                // Re-runs emoji rendering on what remains, because the raw Editable was edited
                // directly.
                displayTextView();
            } else {
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                mCommentEt.onKeyDown(KeyEvent.KEYCODE_DEL, event);
            }
        }
    }

    @Override
    public void onEmojiClick(Emoji itemEmoji) {
        if (itemEmoji != null) {
            // getSelectionStart is -1 when the field has no cursor, and then the emoji text is
            // appended instead of inserted.
            int index = mCommentEt.getSelectionStart();
            Editable editable = mCommentEt.getEditableText();
            if (index < 0) {
                editable.append(itemEmoji.getContent());
            } else {
                editable.insert(index, itemEmoji.getContent());
            }
        }
    }

    private void displayTextView() {
        try {
            // Hands the whole current text to EmojiUtil for re-rendering. Any failure is printed
            // and the text stays as it is.
            EmojiUtil.handlerEmojiText(mCommentEt, mCommentEt.getText().toString(), this);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addCommunityPraise() {
        // Each of these helpers sets oldOper before the request so onLoadComplete picks the
        // matching success branch.
        oldOper = 1;
        mPresenter.addCommunityPraise(mContext, user.getData().getId(), mCommunityModel.getId());
    }

    private void cancelCommunityPraise() {
        oldOper = 2;
        mPresenter.cancelCommunityPraise(mContext, user.getData().getId(), mCommunityModel.getId());
    }

    private void hideCommunity() {
        oldOper = 7;
        mPresenter.hideCommunity(mContext, mCommunityModel.getId());
    }

    private void showCommunity() {
        oldOper = 8;
        mPresenter.showCommunity(mContext, mCommunityModel.getId());
    }

    /**
     * The request sends the commentStr field, which onClick has just set to the same trimmed text.
     * Until success, commentStr must not change, because the local comment is built from it.
     */
    private void addComComment(String content,
                               String groupid, String reply_to_account_id, String replyer_to_type) {
        oldOper = 3;
        // The wait dialog is created lazily and reused. onLoadComplete and onDestroy dismiss it.
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        mPresenter.addComComment(mContext, user.getData().getId(), commentStr, groupid,
                reply_to_account_id, replyer_to_type);
    }

    /**
     * This helper leaves oldOper alone. The popup's delete button sets it to 9 before calling.
     */
    private void delCommunity() {
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        mPresenter.delCommunity(this, user.getData().getId(), mCommunityModel.getId());
    }

    private void delComComment(String comment_id) {
        oldOper = 4;
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        mPresenter.delComComment(mContext, user.getData().getId(), comment_id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen's start and end to the Umeng analytics session, in pairs.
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

    @OnClick({R.id.id_comment_et, R.id.id_addcomment_tv, R.id.id_leftLay,
            R.id.id_rightLay, R.id.id_emoji_view})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_emoji_view:
                // Toggles the emoji panel. The keyboard is closed before the panel opens so the
                // two do not stack.
                if (emojiconMenuContainer.getVisibility() == View.VISIBLE) {
                    emojiconMenuContainer.setVisibility(View.GONE);
                } else {
                    Utils.closeInputPad(this);
                    emojiconMenuContainer.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.id_comment_et:
                // Tapping the input box hides the emoji panel so the keyboard can take its place.
                emojiconMenuContainer.setVisibility(View.GONE);
                break;
            case R.id.id_addcomment_tv:
                commentStr = mCommentEt.getText().toString().trim();
                // Blank or whitespace-only text sends nothing and shows a prompt instead.
                if (!TextUtils.isEmpty(commentStr)) {
                    addComComment(commentStr, mCommunityModel.getId(), reply_to_account_id, replyer_to_type);
                    // The box is cleared at once, before the server answers. commentStr still
                    // holds the text.
                    mCommentEt.setText("");
                    Utils.closeInputPad(this);
                } else {
                    Snackbar.make(mTitle, "说点什么吧...", Snackbar.LENGTH_SHORT).show();
                }
                break;
            case R.id.id_leftLay:
                Utils.closeInputPad(this);
                finish();
                break;
            case R.id.id_rightLay:
                //初始化右上角弹出界面
                if (user.getData().getId().equals(mCommunityModel.getAccount_id())
                        && !TextUtils.isEmpty(mCommunityModel.getPost_type())
                        && mCommunityModel.getPost_type().equals("teacher")) {
                    // Once set, isDel is never cleared in this class, so it stays true for the
                    // rest of the activity.
                    isDel = true;
                }
                // The popup is inflated anew on every tap, so its buttons reflect the post's
                // current state. bottomPopWindowView is assigned there and must exist before
                // showAtLocation.
                initBottomPopWindow(isDel);
                mPopupWindow.showAtLocation(bottomPopWindowView, Gravity.BOTTOM, 0, 0);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Dims the activity window to 70% while the popup is open. The dismiss listener
                // puts it back to 1.
                lp.alpha = 0.7f;
                getWindow().setAttributes(lp);
                mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On every touch-down outside both the comment bar and the emoji panel, the keyboard
        // closes and the panel hides. The event is still passed on normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (!CommonUtil.inRangeOfView(mCommentLin, ev) && !CommonUtil.inRangeOfView
                    (emojiconMenuContainer, ev)) {
                Utils.closeInputPad(this);
                emojiconMenuContainer.setVisibility(View.GONE);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    //底部弹出窗口相关
    private View bottomPopWindowView;

    @SuppressWarnings("deprecation")
    private Drawable getDrawable() {
        ShapeDrawable bgdrawable = new ShapeDrawable(new OvalShape());
        bgdrawable.getPaint().setColor(getResources().getColor(android.R.color.transparent));
        return bgdrawable;
    }

    /**
     * The share button is always shown. Delete appears only when isDel is true. Hide/show appears
     * only for "parent" posts, labelled from state: 1 gives "隐藏", and any other value gives "显示".
     */
    private void initBottomPopWindow(Boolean isDel) {
        bottomPopWindowView = LayoutInflater.from(mContext).inflate(R.layout.bottom_pop_window_layout, null);
        mPopupWindow = new PopupWindow(bottomPopWindowView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setContentView(bottomPopWindowView);
        mPopupWindow.setBackgroundDrawable(getDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        TextView title = (TextView) bottomPopWindowView.findViewById(R.id.id_title_tv);
        TextView btn1 = (TextView) bottomPopWindowView.findViewById(R.id.id_btn_1);
        TextView btn2 = (TextView) bottomPopWindowView.findViewById(R.id.id_btn_2);
        TextView btn3 = (TextView) bottomPopWindowView.findViewById(R.id.id_btn_3);
        TextView cancel = (TextView) bottomPopWindowView.findViewById(R.id.id_cancel);
        title.setVisibility(View.GONE);
        btn1.setText("分享");
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享
                mPopupWindow.dismiss();
                // The activity registers as PlatformActionListener, so the share result comes back
                // through onComplete, onError or onCancel.
                ShareSDK.initSDK(mContext);
                share = new SharePopupWindow(HomeComDetailActivity.this);
                share.setPlatformActionListener(HomeComDetailActivity.this);
                ShareModel model = new ShareModel();
                model.setUrl(mCommunityModel.getShare_url());
                share.initShareParams(model);
                share.showShareWindow();
                // 显示窗口
                share.showAtLocation((View) HomeComDetailActivity.this.findViewById(R.id.id_rightLay),
                        Gravity.BOTTOM | Gravity.CENTER, 0, 0);
            }
        });
        if (isDel) {
            btn2.setVisibility(View.VISIBLE);
            btn2.setText("删除");
        } else {
            btn2.setVisibility(View.GONE);
        }
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除
                oldOper = 9;
                delCommunity();
                mPopupWindow.dismiss();
            }
        });
        if (!TextUtils.isEmpty(mCommunityModel.getPost_type()) && mCommunityModel.getPost_type().
                equals("parent")) {
            btn3.setTextColor(Color.parseColor("#353535"));
            btn3.setVisibility(View.VISIBLE);
            if (mCommunityModel.getState() == 1) {
                btn3.setText("隐藏");
            } else {
                btn3.setText("显示");
            }
            btn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //隐藏或者显示
                    if (mCommunityModel.getState() == 1) {
                        //隐藏
                        oldOper = 7;
                        hideCommunity();
                        mPopupWindow.dismiss();
                    } else {
                        //显示
                        oldOper = 8;
                        showCommunity();
                        mPopupWindow.dismiss();
                    }
                }
            });
        } else {
            btn3.setVisibility(View.GONE);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Ends both the refresh and the load-more animations. Neither one reloads data.
     */
    private void onLoad() {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
    }

    @Override
    public void onLoadMore() {
        // Loading more is disabled in init, so this only stops the footer animation.
        onLoad();
    }

    @Override
    public void onRefresh() {
        // Refresh only updates the "last refreshed" label. With data empty, today's date is shown.
        // If data already equals today's date, "刚刚" is shown. Either way data is then set to
        // today's date for the next call.
        CalendarUtil c = new CalendarUtil();
        if (data.equals("")) {
            data = c.getTayDate();
        } else if (data.equals(c.getTayDate())) {
            data = "刚刚";
        }
        mXListView.setRefreshTime(data);
        data = c.getTayDate();
        onLoad();
    }

    @Override
    public void onLoadComplete(Object result) {
        // The wait dialog is closed for every result, error or success.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (result instanceof HttpErrorModel) {
            HttpErrorModel error = (HttpErrorModel) result;
            // Error path: pull-load is disabled, the refresh animation stops and the server
            // message is shown. oldOper is not reset here.
            mXListView.setPullLoadEnable(false);
            if (!error.getState().equals("404")) {
            }
            onLoad();
            Snackbar.make(mTitle, error.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (result instanceof HttpSuccessModel) {
            HttpSuccessModel model = (HttpSuccessModel) result;
            switch (oldOper) {
                case 1:
                    //点赞成功
                    Snackbar.make(mTitle, "点赞成功", Snackbar.LENGTH_SHORT).show();
                    // The server has accepted the like, so it is mirrored locally: the count goes
                    // up by one and a PraiseBean for the current user is added.
                    mCommunityModel.setPraisenum(mCommunityModel.getPraisenum() + 1);
                    HomeCommunityListModel.DataBean.PraiseBean praiseBean = new HomeCommunityListModel.DataBean.PraiseBean();
                    praiseBean.setAccount_id(user.getData().getId());
                    praiseBean.setNickname(user.getData().getNickname());
                    praiseBean.setEasemob_username(user.getData().getEasemob_username());
                    praiseBean.setReplyer_type("1");
                    mCommunityModel.getPraise().add(praiseBean);
                    mAdapter.refreshData(mCommunityModel, mDataList);
                    // The caller receives the edited post and its list position so it can replace
                    // that list item without reloading.
                    setResult(RESULT_OK, new Intent().putExtra("model", mCommunityModel).putExtra("position", communityPosition));
                    oldOper = 0;
                    break;
                case 2:
                    //取消点赞成功
                    mCommunityModel.setPraisenum(mCommunityModel.getPraisenum() - 1);
                    Snackbar.make(mTitle, "取消点赞成功", Snackbar.LENGTH_SHORT).show();
                    List<HomeCommunityListModel.DataBean.PraiseBean> praise = mCommunityModel.getPraise();
                    // Removes the praise entries whose account_id is the current user's id, after
                    // the count has been lowered by one.
                    for (int i = 0; i < praise.size(); i++) {
                        if (praise.get(i).getAccount_id().equals(user.getData().getId())) {
                            praise.remove(praise.get(i));
                        }
                    }
                    mCommunityModel.setPraise(praise);
                    mAdapter.refreshData(mCommunityModel, mDataList);
                    setResult(RESULT_OK, new Intent().putExtra("model", mCommunityModel).putExtra
                            ("position", communityPosition));
                    oldOper = 0;
                    break;
                case 3:
                    //评论成功
                    Snackbar.make(mTitle, "评论成功", Snackbar.LENGTH_SHORT).show();
                    HomeCommunityListModel.DataBean.CommentBean model1 = new
                            HomeCommunityListModel.DataBean.CommentBean();
                    // The new comment takes its id from the server reply. add_time_i is stored in
                    // seconds and add_time as formatted local time.
                    model1.setId(model.getId());
                    long nowadas = System.currentTimeMillis() / 1000;
                    String nowTime = String.valueOf(nowadas);
                    model1.setAdd_time_i(nowTime);
                    model1.setAdd_time(sdf.format(new Date(System.currentTimeMillis())));
                    model1.setContent(commentStr);
                    model1.setAccount_id(user.getData().getId());
                    model1.setHeaderpic(user.getData().getHeaderpic());
                    model1.setNickname(user.getData().getNickname());
                    // Reply fields come from the last onComment call. They are empty for a plain
                    // comment.
                    model1.setReply_to_account_id(reply_to_account_id);
                    model1.setReply_to_nickname(reply_to_account_name);
                    model1.setEasemob_username(user.getData().getEasemob_username());
                    model1.setReply_to_easemob_username(huanxin_to_id);
                    model1.setReplyer_type("1");
                    mDataList.add(model1);
                    mCommunityModel.setComment(mDataList);
                    mCommunityModel.setCommentnum(mCommunityModel.getCommentnum() + 1);
                    // The count finally equals the list size. For example, 4 comments plus the new
                    // one gives 5, whatever the +1 line produced.
                    mCommunityModel.setCommentnum(mDataList.size());
                    mAdapter.refreshData(mCommunityModel, mDataList);
                    setResult(RESULT_OK, new Intent().putExtra("model", mCommunityModel).putExtra
                            ("position", communityPosition));
                    // The reply target is cleared so the next comment is a plain one.
                    // replyer_to_type becomes "-1" here, not "".
                    reply_to_account_name = "";
                    commentStr = "";
                    reply_to_account_id = "";
                    huanxin_to_id = "";
                    replyer_to_type = "-1";
                    mCommentEt.setHint("说点什么吧...");
                    Utils.closeInputPad(mActivity);
                    oldOper = 0;
                    break;
                case 4:
                    //删除成功
                    Snackbar.make(mTitle, "删除成功", Snackbar.LENGTH_SHORT).show();
                    // operPosition is an int, so the comment is removed by index. For example,
                    // operPosition 2 drops the third comment. It must still point at the deleted
                    // comment.
                    mDataList.remove(operPosition);
                    mCommunityModel.setComment(mDataList);
                    mCommunityModel.setCommentnum(mDataList.size());
                    mAdapter.refreshData(mCommunityModel, mDataList);
                    setResult(RESULT_OK, new Intent().putExtra("model", mCommunityModel).putExtra
                            ("position", communityPosition));
                    oldOper = 0;
                    break;
                case 7:
                    //隐藏成功
                    Snackbar.make(mTitle, "隐藏成功", Snackbar.LENGTH_SHORT).show();
                    // The state -1 marks the post hidden and 1 marks it shown. The popup reads
                    // this to label its button.
                    mCommunityModel.setState(-1);
                    mAdapter.refreshData(mCommunityModel, mDataList);
                    setResult(RESULT_OK, new Intent().putExtra("model", mCommunityModel).putExtra
                            ("position", communityPosition));
                    oldOper = 0;
                    break;
                case 8:
                    //显示成功
                    Snackbar.make(mTitle, "显示成功", Snackbar.LENGTH_SHORT).show();
                    mCommunityModel.setState(1);
                    mAdapter.refreshData(mCommunityModel, mDataList);
                    setResult(RESULT_OK, new Intent().putExtra("model", mCommunityModel).putExtra
                            ("position", communityPosition));
                    oldOper = 0;
                    break;
                case 9:
                    //删除成功
                    Snackbar.make(mTitle, "删除成功", Snackbar.LENGTH_SHORT).show();
                    // delCom=true tells the caller that the post is gone.
                    setResult(RESULT_OK, new Intent().putExtra("model", mCommunityModel)
                            .putExtra("delCom", true).putExtra("position", communityPosition));
                    oldOper = 0;
                    // The activity closes 1.5 s later so the success message stays visible. The
                    // thread sleeps instead of the UI.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                sleep(1500);
                                finish();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                    break;
            }
        }
    }

    @Override
    public void onLoadComplete(Object result, Class object) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void onOper(final String id, int posion, final int oper) {
        // Position 0 makes the whole call a no-op. Otherwise the position and code are stored
        // before the dispatch.
        if (posion != 0) {
            operPosition = posion;
            oldOper = oper;
            switch (oldOper) {
                case 1:
                    addCommunityPraise();
                    break;
                case 2:
                    cancelCommunityPraise();
                    break;
                case 3:
                    // This comment path does not set the reply fields, so whatever onComment last
                    // stored is used.
                    mCommentEt.requestFocus();
                    Utils.openInputPad(this);
                    break;
                case 4:
                    new MaterialDialog.Builder(mContext).
                            title(getResources().getString(R.string.prompt_title))
                            .content("你确定删除这条评论吗？")
                            .positiveText(getResources().getString(R.string.prompt_yes))
                            .negativeText(getResources().getString(R.string.prompt_no))
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    super.onPositive(dialog);
                                    dialog.dismiss();
                                    // The comment is deleted only after the user confirms.
                                    // delComComment sets oldOper to 4.
                                    delComComment(id);
                                }

                                @Override
                                public void onNegative(MaterialDialog dialog) {
                                    super.onNegative(dialog);
                                    dialog.dismiss();
                                }
                            }).build().show();
                    break;
                case 7:
                    //隐藏
                    hideCommunity();
                    break;
                case 8:
                    //显示
                    showCommunity();
                    break;
            }
        }
    }

    @Override
    public void onOper(String gid, String cid, int posion, int oper) {
    }

    @Override
    public void onComment(String groupid, String reply_to_account_id, String reply_to_account_name,
                          String replyer_to_type, int position, String huanxin_to_id) {
        this.oldOper = 3;
        this.operPosition = position;
        this.reply_to_account_name = reply_to_account_name;
        this.reply_to_account_id = reply_to_account_id;
        this.huanxin_to_id = huanxin_to_id;
        this.replyer_to_type = replyer_to_type;
        operPosition = position;
        mCommentEt.requestFocus();
        Utils.openInputPad((Activity) mContext);
        emojiconMenuContainer.setVisibility(View.GONE);
        // A non-empty target id turns the hint into "回复 <name>:". Otherwise the plain prompt is
        // shown.
        if (!TextUtils.isEmpty(reply_to_account_id)) {
            mCommentEt.setHint("回复 " + reply_to_account_name + ":");
        } else {
            mCommentEt.setHint("说点什么吧...");
        }
    }

    @Override
    public void delComment(final String comid, int group_id, final int comment_id) {
        new MaterialDialog.Builder(mContext).
                title(getResources().getString(R.string.prompt_title))
                .content("你确定删除这条评论吗？")
                .positiveText(getResources().getString(R.string.prompt_yes))
                .negativeText(getResources().getString(R.string.prompt_no))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        dialog.dismiss();
                        oldOper = 4;
                        operPosition = comment_id;
                        delComComment(comid);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        dialog.dismiss();
                    }
                }).build().show();
    }

    @Override
    public void delCommunity(String group_id, HomeCommunityListModel.DataBean model, Boolean isDel, Boolean isHide, int hideStatus, String shareUrl) {

    }

    @Override
    protected void onDestroy() {
        // Playback started by the adapter is stopped only when some music is active and the
        // adapter has a player.
        if (mAdapter != null && audioManager.isMusicActive() && mAdapter.getPlayer() != null) {
            mAdapter.getPlayer().stop();
        }
        // An open dialog is closed so it does not outlive the activity's window.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 分享完成回调
     */
    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
        // The message is passed to handleMessage through UIHandler. Its what field stays 0, so a
        // completed share is not reported as a failure.
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * 分享出错回调
     */
    @Override
    public void onError(Platform plat, int action, Throwable t) {
        Message msg = new Message();
        // what = 1 is the only value that handleMessage reports as "分享失败".
        msg.what = 1;
        UIHandler.sendMessage(msg, this);
    }

    /** 取消分享回调 */
    @Override
    public void onCancel(Platform platform, int action) {
        Message msg = new Message();
        msg.what = 0;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message message) {
        // Every share outcome closes the share window. Only errors show a message.
        if (message.what == 1) {
            Snackbar.make(mTitle, "分享失败", Snackbar.LENGTH_SHORT).show();
        }
        if (share != null) {
            share.dismiss();
        }
        return false;
    }
}
