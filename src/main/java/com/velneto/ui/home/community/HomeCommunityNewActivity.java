/*
 * Shows a paged feed of community posts in an XListView and lets the user praise, comment on,
 * delete, hide, share and add posts, including video posts. Requests go to HomeCommunityPresenter;
 * onLoadComplete branches on the result type, replacing or extending mDataList for a list, undoing
 * the page step for an error, and after an HttpSuccessModel refetching every shown item as one
 * page. PAGE, loadingMore and reloadingAll are set before each request and read when its result
 * arrives. The adapter reports row actions through onOper, onComment, delComment and delCommunity,
 * the last of which opens a per-post popup menu. Recorded videos come back in onActivityResult,
 * which makes a thumbnail and opens CommunityAddActivity.
 */
package com.velneto.ui.home.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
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
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.callback.FailureCallback;
import com.common.lib.utils.Utils;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.common.lib.widget.xlistview.XListView;
import com.duanqu.qupai.sdk.android.QupaiService;
import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.common.SaveImgUtils;
import com.velneto.common.StaticDataUtils;
import com.velneto.common.ThumbImgUtil;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.common.ShareModel;
import com.velneto.model.home.community.HomeCommunityListModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.community.HomeCommunityPresenter;
import com.velneto.ui.common.CommonChooseVideoActivity;
import com.velneto.ui.util.TimeUtils;
import com.velneto.ui.util.emoji.Emoji;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.util.emoji.FaceFragment;
import com.velneto.ui.widget.SharePopupWindow;
import com.mob.tools.utils.UIHandler;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 园区圈子界面
 *
 */
public class HomeCommunityNewActivity extends AppCompatActivity implements ILoadPVListener, HomeCommunityNewAdapter.OperCallBack, XListView.IXListViewListener, PlatformActionListener, Handler.Callback , FaceFragment.OnEmojiClickListener{

    private Context mContext;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_rightImage)
    ImageView mRightImage;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.id_xListView)
    XListView mXListView;
    @InjectView(R.id.id_emoji_view)
    ImageView idEmojiView;
    @InjectView(R.id.id_comment_et)
    EditText mComment_et;
    @InjectView(R.id.id_addcomment_tv)
    TextView mAddcomment_tv;
    @InjectView(R.id.emojiconMenuContainer)
    FrameLayout emojiconMenuContainer;
    @InjectView(R.id.id_comment_lin)
    LinearLayout idCommentLin;

    private HomeCommunityNewAdapter mAdapter;

    private HomeCommunityPresenter mPresenter;

    /**
     * Backing list handed to the adapter; onLoadComplete clears or extends it in place, and its
     * size becomes the page size of the refetch after a successful action.
     */
    private List<HomeCommunityListModel.DataBean> mDataList = new ArrayList<>();

    /**
     * Static, so every instance of this activity shares the current page and the value outlives
     * the activity; onRefresh resets it to 1, onLoadMore raises it, and error results lower it
     * again but never below 1.
     */
    private static int PAGE = 1;
    /**
     * Also the last-page threshold: a returned page with fewer items than this turns pull-to-load
     * off.
     */
    private static int PAGE_SIZE = 10;
    private boolean loadingMore = false;//正在加载下一页
    private boolean reloadingAll = false;//操作成功后重新拉取全部已显示数据
    /**
     * Action codes used here: 1 praise, 2 cancel praise, 3 add comment, 4 delete comment; set back
     * to 0 when a success result starts the refetch.
     */
    private int oldOper = 0;//旧的操作
    private int operPosition = 0;//操作位置

    private String reply_to_account_name = "";//被回复人账号（名字）//为空表示回复圈子本身
    private String reply_to_account_id = "";//被回复人id account_id

    private PopupWindow mPopupWindow;
    private View bottomPopWindowView;
    private SharePopupWindow share;

    private MaterialDialog waitDialog;

    /**
     * Filled either from the recorder's result bundle or, on the camera-intent path, by
     * getOutputMediaFile before recording starts.
     */
    private String videoPath; //添加上来的视频路径

    /**
     * Set by delCommunity before its popup opens and read only when that popup's share button is
     * tapped.
     */
    private String shareUrl;//分享地址

    private String huanxin_id = ""; // 环信id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_community_new);
        // Injection must come before init, which dereferences the injected views straight away.
        ButterKnife.inject(this);
        mContext = this;
        mPresenter = new HomeCommunityPresenter(this);
        init();
    }

    /**
     * Sets up the header, the list and the emoji panel; the feed itself is first fetched by
     * onResume through onRefresh.
     */
    public void init() {

        mTitle.setText("园区圈子");
        mRightLay.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.GONE);
        mRightImage.setVisibility(View.VISIBLE);
        mRightImage.setImageResource(R.drawable.home_mail_add_icon);

        mAdapter = new HomeCommunityNewAdapter(mContext, mDataList, this);
        mXListView.setAdapter(mAdapter);
        mXListView.setOnScrollListener(new XListView.OnXScrollListener() {
            @Override
            public void onXScrolling(View view) {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mXListView != null) {
                    int currentFirstIndex = mXListView.getFirstVisiblePosition();
                    View currentFirstView = mXListView.getChildAt(0);
                    if (null != currentFirstView) {
                        int top = currentFirstView.getTop() - mXListView.getPaddingTop(); //top就是里item最上面的距离
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        mXListView.setXListViewListener(this);
        mXListView.setDivider(null);
        // While the comment bar is showing, a touch on the list only hides the bar and is
        // consumed, so that touch neither scrolls nor clicks the list.
        mXListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (idCommentLin.getVisibility() == View.VISIBLE) {
                    idCommentLin.setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        });
        // Runs on the still-empty list, so pull-to-load starts off; onLoadComplete turns it on
        // once a full page arrives.
        if (mDataList != null && mDataList.size() > 5) {
            mXListView.setPullLoadEnable(true);
        } else {
            mXListView.setPullLoadEnable(false);
        }
        // The emoji picker is placed in emojiconMenuContainer; this activity implements its
        // listener interface through onEmojiClick and onEmojiDelete.
        FaceFragment faceFragment = FaceFragment.Instance();
        getSupportFragmentManager().beginTransaction().replace(R.id.emojiconMenuContainer, faceFragment).commit();
    }

    /**
     * A trailing ']' is treated as the end of a bracketed token and everything from the last '['
     * to the end is removed: for "hi[smile]" the '[' is at 2 and delete(2, 9) leaves "hi". This
     * always works on the end of the text, not at the cursor.
     */
    @Override
    public void onEmojiDelete() {
        String text = mComment_et.getText().toString();
        if (text.isEmpty()) {
            return;
        }

        if ("]".equals(text.substring(text.length() - 1, text.length()))) {
            int index = text.lastIndexOf("[");
            // A ']' with no '[' anywhere before it is removed as a single character by a simulated
            // delete key, which acts at the cursor.
            if (index == -1) {
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                mComment_et.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                displayTextView();
                return;
            }
            mComment_et.getText().delete(index, text.length());
            displayTextView();
            return;
        }
        // Any other last character falls back to a normal delete key press at the cursor; an empty
        // field has already returned without a key event.
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        mComment_et.onKeyDown(KeyEvent.KEYCODE_DEL, event);
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        if (emoji != null) {
            int index = mComment_et.getSelectionStart();
            Editable editable = mComment_et.getEditableText();
            if (index < 0) {
                editable.append(emoji.getContent());
            } else {
                editable.insert(index, emoji.getContent());
            }
        }
    }

    /**
     * Exceptions from the emoji rendering are printed and otherwise ignored.
     */
    private void displayTextView(){
        try {
            EmojiUtil.handlerEmojiText(mComment_et, mComment_et.getText().toString(), this);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches page PAGE with PAGE_SIZE items; callers set PAGE and loadingMore first, since
     * onLoadComplete reads them when the result arrives.
     */
    public void getDataList() {
        mPresenter.getCommunityList(mContext, PAGE_SIZE, PAGE);
    }

    /**
     * 点赞操作
     */
    private void addCommunityPraise(String group_id) {
        mPresenter.addCommunityPraise(this, group_id);
    }

    /***
     * 删除评论
     *
     * @param goId
     */
    private void delComment(String goId) {
        oldOper = 4;
        mPresenter.delCommunityCom(this, goId);
    }

    /**
     * 取消点赞操作
     */
    private void cancelCommunityPraise(String group_id) {
        mPresenter.cancelCommunityPraise(this, group_id);
    }

    /**
     * 删除圈子
     */
    private void delCommunity(String group_id) {
        // The wait dialog is created once and reused; onLoadComplete dismisses it on any result,
        // and onActivityResult reuses the same dialog.
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        mPresenter.delCommunity(this, group_id);
    }

    /**
     * 隐藏圈子
     */
    private void hideCommunity(String group_id) {
        mPresenter.hideCommunity(mContext, group_id);
    }

    /**
     * 显示圈子
     */
    private void showCommunity(String group_id) {
        mPresenter.showCommunity(mContext, group_id);
    }

    /**
     * Passes the given list straight to the adapter; mDataList in this activity is not changed by
     * it.
     */
    public void refreshData(List<HomeCommunityListModel.DataBean> mDataList) {
        mAdapter.refreshData(mDataList);
    }

    @Override
    public void onLoadComplete(Object obj) {
        // Any result closes the wait dialog opened by delCommunity or the video flow before the
        // result is examined.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (obj instanceof HttpErrorModel) {
            HttpErrorModel infoError = (HttpErrorModel) obj;
            // A 404 state or an empty message is read as "no more data": the failed page is
            // undone, e.g. PAGE 3 goes back to 2, and pull-to-load stays off until a full page
            // arrives again.
            if (infoError.getState().equals("404") || TextUtils.isEmpty(infoError.getMsg())) {
                //代表到底，不能加载了
                Toast.makeText(this, "已经到底了！", Toast.LENGTH_SHORT).show();
                if (PAGE > 1) {
                    PAGE--;
                }
                if (mXListView != null) {
                    mXListView.setPullLoadEnable(false);
                }
            } else {
                Toast.makeText(this, infoError.getMsg(), Toast.LENGTH_SHORT).show();
                // For other errors the page is rolled back only when the failed request was a
                // load-more; a refresh stays on page 1.
                if (loadingMore && PAGE > 1) {
                    PAGE--;
                }
                // The adapter is redrawn from the unchanged list after one second.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.refreshData(mDataList);
                    }
                }, 1000);
            }
            // Both flags are cleared for every error so the next request starts from a plain
            // state, and the refresh and load-more indicators are stopped.
            loadingMore = false;
            reloadingAll = false;
            if (mXListView != null) {
                onLoad();
            }
        } else if (obj instanceof HomeCommunityListModel) {
            HomeCommunityListModel info = (HomeCommunityListModel) obj;
            // The list is replaced on page 1, or when the result is the refetch after a
            // successful action: with 30 items loaded, the refetch asks page 1 with size 30, and
            // the returned items replace the list instead of being appended.
            if (PAGE == 1 || reloadingAll) {
                mDataList.clear();
            }
            loadingMore = false;
            reloadingAll = false;
            // An empty page adds nothing, and with zero items the size check below also disables
            // pull-to-load.
            if (info.getData().size() > 0) {
                mDataList.addAll(info.getData());
            }
            if (mXListView != null) {
                onLoad();
                mAdapter.refreshData(mDataList);
            }
            // Fewer than PAGE_SIZE items marks the last page.
            if (info.getData().size() < PAGE_SIZE) {
                mXListView.setPullLoadEnable(false);
            } else {
                mXListView.setPullLoadEnable(true);
            }
        } else if (obj instanceof HttpSuccessModel) {
            // A successful action refetches everything shown so far as one page: with 25 items
            // loaded it asks page 1 with size 25, and reloadingAll makes the result replace the
            // list rather than append to it.
            reloadingAll = true;
            mPresenter.getCommunityList(mContext, mDataList.size(), 1);
            oldOper = 0;
        }
    }

    @Override
    public void onLoadComplete(Object obj, Class aClass) {

    }

    @OnClick({R.id.id_leftLay, R.id.id_rightLay, R.id.id_emoji_view,R.id.id_comment_et})
    void click(final View v) {
        switch (v.getId()) {
            case R.id.id_comment_et:
                emojiconMenuContainer.setVisibility(View.GONE);
                break;
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                // Opens the add-post menu; with isAddInfo true the other arguments are not used by
                // initBottomPopWindow.
                initBottomPopWindow(false, false, "", true, 0);
                mPopupWindow.showAtLocation(bottomPopWindowView, Gravity.BOTTOM, 0, 0);

                // The window is dimmed to 70% opacity while the popup shows; the dismiss listener
                // restores full opacity however the popup closes.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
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
            case R.id.id_emoji_view:
                // Toggles the emoji panel; opening it closes the soft keyboard first.
                if(emojiconMenuContainer.getVisibility()==View.VISIBLE){
                    emojiconMenuContainer.setVisibility(View.GONE);
                }else {
                Utils.closeInputPad(this);
                emojiconMenuContainer.setVisibility(View.VISIBLE);
                }
                break;

        }
    }

    @Override
    public void onOper(String groupId, int posion, int oper) {
        oldOper = oper;
        operPosition = posion;
        switch (oldOper) {
            case 1:
                addCommunityPraise(groupId);
                break;
            case 2:
                cancelCommunityPraise(groupId);
                break;
        }
    }

    @Override
    public void onOper(String group_id, String content, int position, int oper) {

    }

    @Override
    public void onComment(final String group_id, final String reply_to_account_id, String reply_to_account_name, final String replyer_to_type, int position,String huanxin_id) {
        operPosition = position;
        idCommentLin.setVisibility(View.VISIBLE);
        this.reply_to_account_name = reply_to_account_name;
        this.reply_to_account_id = reply_to_account_id;
        this.huanxin_id = huanxin_id;
        emojiconMenuContainer.setVisibility(View.GONE);
        if (null != mComment_et && null != mAddcomment_tv) {
            mComment_et.requestFocus();//获取焦点
            Utils.openInputPad(HomeCommunityNewActivity.this);
            if (!TextUtils.isEmpty(reply_to_account_id)) {
                mComment_et.setHint("回复 " + reply_to_account_name + ":");
            }else {
                mComment_et.setHint("说点什么吧...");
            }
            // The send listener is replaced on every call, so it always posts to the group and
            // reply target of the latest onComment; it captures the parameters, not the fields.
            mAddcomment_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String content = mComment_et.getText().toString().trim();
                    // Input is trimmed first, so whitespace-only text such as "  " shows the
                    // prompt instead of sending.
                    if (!TextUtils.isEmpty(content)) {
                        oldOper = 3;
                        mPresenter.addCommunityCom(HomeCommunityNewActivity.this, content, group_id, reply_to_account_id, replyer_to_type);
                        // The field is cleared as soon as the request is sent, before any result
                        // is known.
                        mComment_et.setText("");
                        Utils.closeInputPad(HomeCommunityNewActivity.this);
                        idCommentLin.setVisibility(View.GONE);
                    } else {
                        Snackbar.make(mComment_et, "说点什么吧...", Snackbar.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    //点击评论栏以外区域时关闭软键盘并隐藏表情和评论栏
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event is always passed on, so a tap outside the bar
        // both closes it and still reaches the view underneath.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            if (!CommonUtil.inRangeOfView(idCommentLin, ev)) {
                Utils.closeInputPad(this);
                emojiconMenuContainer.setVisibility(View.GONE);
                idCommentLin.setVisibility(View.GONE);
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void delComment(String group_id, int group_position, int com_position) {
        delComment(group_id);
    }

    /**
     * Builds a new popup and content view on every call and stores both in fields, so callers must
     * call it before showAtLocation. isAddInfo picks between the add-post menu and the per-post
     * menu, whose buttons capture id and hideStatus.
     */
    private void initBottomPopWindow(Boolean isDel, Boolean isHide, final String id, Boolean isAddInfo, final int hideStatus) {
        bottomPopWindowView = LayoutInflater.from(mContext).inflate(R.layout.bottom_pop_window_layout, null);
        // Being focusable and touchable outside, the popup closes on back or on a tap outside it.
        mPopupWindow = new PopupWindow(bottomPopWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setContentView(bottomPopWindowView);
        mPopupWindow.setBackgroundDrawable(CommonUtil.getDrawable(mContext));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);

        TextView title = (TextView) bottomPopWindowView.findViewById(R.id.id_title_tv);
        final TextView btn1 = (TextView) bottomPopWindowView.findViewById(R.id.id_btn_1);
        final TextView btn2 = (TextView) bottomPopWindowView.findViewById(R.id.id_btn_2);
        final TextView btn3 = (TextView) bottomPopWindowView.findViewById(R.id.id_btn_3);
        TextView cancel = (TextView) bottomPopWindowView.findViewById(R.id.id_cancel);
        title.setVisibility(View.GONE);
        if (isAddInfo) {
            btn1.setText("图文");
            btn1.setTextColor(Color.parseColor("#4d9ffe"));
            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(HomeCommunityNewActivity.this, CommunityAddActivity.class).putExtra("from", "MainActivity").putExtra("type", "imgs"));
                    mPopupWindow.dismiss();
                }
            });

            btn2.setText("录制视频");
            btn2.setTextColor(Color.parseColor("#4d9ffe"));
            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Up to API 23 the Qupai recorder is used; newer systems use the camera
                    // intent. Both return with request code QUIPAIVIDEO.
                    if (Build.VERSION.SDK_INT <= 23) {
                        QupaiService qupaiService = AlibabaSDK.getService(QupaiService.class);
                        qupaiService.showRecordPage(HomeCommunityNewActivity.this, StaticDataUtils.QUIPAIVIDEO, true, new FailureCallback() {
                            @Override
                            public void onFailure(int i, String s) {
                            }
                        });
                    } else {
                        // This path sets videoPath before recording, which is what
                        // onActivityResult reads on newer systems.
                        reconverIntent();
                    }
                    mPopupWindow.dismiss();
                }
            });

            btn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(HomeCommunityNewActivity.this, CommonChooseVideoActivity.class));
                    mPopupWindow.dismiss();
                }
            });
        } else {
            btn1.setText("分享");
            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                    // The share window is built at tap time from shareUrl, which delCommunity
                    // stores before showing this menu.
                    ShareSDK.initSDK(mContext);
                    share = new SharePopupWindow(HomeCommunityNewActivity.this);
                    share.setPlatformActionListener(HomeCommunityNewActivity.this); // 设置分享监听
                    ShareModel model = new ShareModel();
                    model.setUrl(shareUrl);
                    share.initShareParams(model);
                    share.showShareWindow();
                    share.showAtLocation((View) findViewById(R.id.id_rightLay),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });

            // Delete and hide buttons appear only when the flags allow them; their listeners are
            // attached regardless, but a hidden button cannot be tapped.
            if (isDel) {
                btn2.setVisibility(View.VISIBLE);
                btn2.setText("删除");
            } else {
                btn2.setVisibility(View.GONE);
            }

            btn2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    delCommunity(id);
                    mPopupWindow.dismiss();
                }
            });

            if (isHide) {
                btn3.setVisibility(View.VISIBLE);
            } else {
                btn3.setVisibility(View.GONE);
            }
            // hideStatus 1 gives the hide label and makes the button call hideCommunity; any other
            // value, such as 0, gives the show label and calls showCommunity.
            if (hideStatus == 1) {
                btn3.setText("隐藏");
            } else {
                btn3.setText("显示");
            }

            btn3.setTextColor(Color.parseColor("#353535"));
            btn3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (hideStatus == 1) {
                        hideCommunity(id);
                        btn3.setText("显示");
                        mPopupWindow.dismiss();
                    } else {
                        showCommunity(id);
                        btn3.setText("隐藏");
                        mPopupWindow.dismiss();
                    }
                }
            });
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    @Override
    public void delCommunity(String group_id, HomeCommunityListModel.DataBean data, Boolean isDel, Boolean isHide, int hideStatus,String shareUrl) {
        initBottomPopWindow(isDel, isHide, group_id, false, hideStatus);

        // Assigning shareUrl after the popup is built is enough, since the share button reads it
        // only when tapped.
        this.shareUrl = shareUrl;

        mPopupWindow.showAtLocation(bottomPopWindowView, Gravity.BOTTOM, 0, 0);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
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
    }

    /**
     * Stops both list indicators; called after every list result and every error result.
     */
    private void onLoad() {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
    }

    /**
     * Last refresh date string, used by onRefresh to choose the refresh time label.
     */
    String data = "";

    @Override
    protected void onResume() {
        // Every resume, including the first after onCreate, reloads from page 1 before
        // super.onResume runs.
        onRefresh();

        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; onLoadComplete lowers it again if the load fails,
        // using loadingMore to recognise this case.
        PAGE++;
        loadingMore = true;
        getDataList();
    }

    @Override
    public void onRefresh() {
        // Resetting PAGE to 1 makes onLoadComplete replace the list rather than append to it.
        PAGE = 1;
        getDataList();
        // The first refresh shows today's date; a later refresh on the same day shows "刚刚"; a
        // stored date that differs from today is shown as stored. The stored value is then reset
        // to today either way.
        if (data.equals("")) {
            data = TimeUtils.getTodayDate();
        } else if (data.equals(TimeUtils.getTodayDate())) {
            data = "刚刚";
        }
        mXListView.setRefreshTime(data);
        data = TimeUtils.getTodayDate();
    }

    @Override
    public void onDestroy() {
        new ArrayList<>();
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled recording, are ignored; request 3003
        // from the add screen falls to the default case.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case StaticDataUtils.QUIPAIVIDEO://录制视频后回调，继续编辑
                    // 获取到录制或编辑得到的视频
                    if (waitDialog == null) {
                        waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
                    }
                    waitDialog.show();

                    // Up to API 23 the path comes from the recorder's result bundle; later
                    // versions keep the path getOutputMediaFile set before the camera started.
                    if (Build.VERSION.SDK_INT <= 23) {
                        Bundle result = data.getBundleExtra("qupai.edit.result");
                        videoPath = result.getString("path");

                    }
                    if (!TextUtils.isEmpty(videoPath)) {
                        // The thumbnail arrives in this handler as a Bitmap in msg.obj; only then
                        // is the add screen opened with both the video and thumbnail paths.
                        ThumbImgUtil.getVideoThumbnail(this, new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                try {
                                    Bitmap btp = (Bitmap) msg.obj;//截取的视频封面
                                    // The digits of the current milliseconds from index 7 on name
                                    // the file: 1234567890123 keeps "890123", giving
                                    // thumbnail890123.jpg.
                                    String curtime = String.valueOf(System.currentTimeMillis()).substring(7);
                                    String thumbnail = SaveImgUtils.saveBitmap(btp, "thumbnail" + curtime + ".jpg");
                                    startActivityForResult(new Intent(HomeCommunityNewActivity.this, CommunityAddActivity.class).putExtra("from", "MainActivity").putExtra("type", "video").putExtra("videoPath", videoPath).putExtra("videoThumbPath", thumbnail), 3003);
                                    waitDialog.dismiss();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    waitDialog.dismiss();
                                    Snackbar.make(mTitle, "添加失败，请重试！", Snackbar.LENGTH_SHORT).show();
                                }
                            }
                        }, videoPath);

                    } else {
                        Snackbar.make(mTitle, "添加失败，请重试！", Snackbar.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message msg = new Message();
        msg.what = 1;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Message msg = new Message();
        msg.what = 0;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 1) {
            Snackbar.make(mTitle, "分享失败", Snackbar.LENGTH_SHORT).show();
        }
        if (share != null) {
            share.dismiss();
        }
        return false;
    }

    /*录制视频*/
    public void reconverIntent() {
        File outputFile = getOutputMediaFile();  // create a file to save the video
        if (outputFile == null) {
            return;
        }
        Uri fileUri = Uri.fromFile(outputFile);
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);  // set the video file name
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, StaticDataUtils.QUIPAIVIDEO);
    }

    /**
     * Returns DCIM/MyCameraApp/VID_yyyyMMdd_HHmmss.mp4, creating the folder when it is absent. It
     * also stores that path in videoPath, which the QUIPAIVIDEO result relies on. Two calls within the
     * same second give the same name.
     */
    private File getOutputMediaFile() {

        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.

        String status = Environment.getExternalStorageState();
        File mediaStorageDir = null;
        // When external storage is not mounted the user is told and null is returned, which makes
        // reconverIntent stop without starting the camera.
        if (!status.equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "请检查SDCard！", Toast.LENGTH_SHORT).show();
            return null;
        } else {
            mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "MyCameraApp");

            // This location works best if you want the created images to be shared
            // between applications and persist after your app has been uninstalled.

            // Create the storage directory if it does not exist
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
        videoPath = mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4";
        return mediaFile;
    }
}
