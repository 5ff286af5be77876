/*
 * Shows notices in two tabs, teacher notices (type 0, kept in dataList2) and parent notices (type
 * 1, kept in dataList1). Each tab has two sub-tabs chosen by readType. onRefresh and onLoadMore
 * set page, and getDataList asks the presenter for that page. Every result, error or success,
 * returns through onLoadComplete, which fills or clears the lists and pushes them to the adapter.
 * A selection mode lets the user collect notice ids in ids, which is shared with the adapter
 * through setIds, and mark them read in one request after a confirm dialog. The adapter calls back
 * for share, praise, select and delete; share outcomes are relayed through UIHandler to
 * handleMessage.
 */
package com.velneto.ui.home.notice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.common.lib.widget.material.MaterialDialogUtils;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.common.ShareModel;
import com.velneto.model.home.notice.HomeParentNoticeModel;
import com.velneto.model.home.notice.HomeTeacherNoticeModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.notice.HomeNoticePresenter;
import com.velneto.ui.util.CalendarUtil;
import com.velneto.ui.widget.NewDialog;
import com.velneto.ui.widget.SharePopupWindow;
import com.mob.tools.utils.UIHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 通知
 */

public class HomeNoticeActivity extends AppCompatActivity implements ILoadPVListener, XListView.IXListViewListener, View.OnClickListener, HomeNoticeAdapter.OperCallBack, PlatformActionListener, Handler.Callback {
    @InjectView(R.id.id_lefttitle)
    TextView mLefttitle;
    @InjectView(R.id.id_righttitle)
    TextView mRighttitle;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.id_xListView)
    XListView mXListView;
    @InjectView(R.id.id_no_read_num)
    TextView mNoReadNum;
    @InjectView(R.id.id_no_read_text)
    TextView mNoReadText;
    @InjectView(R.id.id_read_text)
    TextView mReadText;
    @InjectView(R.id.id_no_read_view)
    View mNoReadView;
    @InjectView(R.id.id_read_view)
    View mReadView;
    @InjectView(R.id.id_shadow)
    View mShadow;
    @InjectView(R.id.id_bottom_lin)
    LinearLayout mBottomLin;
    @InjectView(R.id.id_select_btn)
    ImageView mSelectBtn;
    @InjectView(R.id.id_publish_btn)
    ImageView mPublishBtn;
    @InjectView(R.id.id_title_tv)
    TextView mTitleTv;
    /**
     * Starts at -1 so the first selectPosition call, with 0 or 1, always applies the tab styling.
     */
    private int oldPosition = -1;
    private Context mContext;
    private HomeNoticePresenter mPresenter;
    private HomeNoticeAdapter mAdapter;
    /**
     * Parent-notice rows; this same list object is handed to the adapter in init and on every
     * refreshData.
     */
    private List<HomeParentNoticeModel.DataBean> dataList1 = new ArrayList<>();
    /**
     * Teacher-notice rows, shared with the adapter the same way as dataList1.
     */
    private List<HomeTeacherNoticeModel.DataBean> dataList2 = new ArrayList<>();
    /**
     * Anchor for error snackbars; set to mLefttitle only after injection has filled that field.
     */
    private View mView;
    private int page = 1; // 记录当前页码
    /**
     * True only while a load-more request is pending, so a failed page can be rolled back.
     */
    private boolean loadingMore = false;
    private int readType = 0;// 读取类型 0是未读的通知，1为已读的通知
    private MaterialDialog waitDialog;
    /**
     * 0 means the teacher tab and 1 means the parent tab. It also decides which list select-all
     * reads and which fetch getDataList makes.
     */
    int type = 0; // 选择老师和家长通知的flag

    private NewDialog dialog;
    /**
     * 判断是否是选中
     */

    private Boolean isScreenSelect = false;
    /**
     * 已读的id
     */
    private List<String> ids = new ArrayList<>();
    /**
     * 记录刷新的时间
     */
    private String refreshtime = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_notice_activity_layout);
        // Injection must follow setContentView, because the views are looked up in the layout just
        // set.
        ButterKnife.inject(this);

        mContext = this;
        mView = mLefttitle;
        // init must run before initView: selectPosition styles through mAdapter and its onRefresh
        // needs mPresenter.
        init();
        initView();
    }

    @Override
    protected void onResume() {
        // Reloads page 1 whenever the screen comes back to the foreground, so a notice posted from
        // the publish screen shows on return.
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
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The shared wait dialog is dismissed here so it is not left attached to a window that is
        // going away.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        super.onDestroy();
    }

    private void initView() {
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setBackgroundResource(R.drawable.screen_btn);
        mTitleTv.setVisibility(View.GONE);
        mLefttitle.setVisibility(View.VISIBLE);
        mRighttitle.setVisibility(View.VISIBLE);
        mLefttitle.setText("老师通知");
        mRighttitle.setText("家长通知");
        // With type 0 and oldPosition -1, this styles the teacher tab and starts the first load.
        selectPosition(type);
    }

    private void init() {
        // The presenter receives this activity as its listener, so every request result comes back
        // through onLoadComplete.
        mPresenter = new HomeNoticePresenter(this);
        mAdapter = new HomeNoticeAdapter(mContext, type, dataList1, dataList2, this);
        mXListView.setAdapter(mAdapter);
        // Pull-to-load-more stays off until a response brings a full page of 10 items.
        mXListView.setPullLoadEnable(false);
        mXListView.setXListViewListener(this);
        mXListView.setDivider(null);
    }

    private PopupWindow mPopupWindow;
    private View bottomPopWindowView;

    /**
     * Gives the popup a non-null but invisible background; PopupWindow relies on a background to
     * react to touches outside it.
     */
    private Drawable getDrawable() {
        ShapeDrawable bgdrawable = new ShapeDrawable(new OvalShape());
        bgdrawable.getPaint().setColor(this.getResources().getColor(android.R.color.transparent));
        return bgdrawable;
    }

    /**
     * Rebuilt on every onDelete call. The button handlers read delete_id and itemIsTop, so
     * onDelete sets those first.
     */
    private void initBottomPopWindow() {
        bottomPopWindowView = LayoutInflater.from(mContext).inflate(R.layout.bottom_pop_window_layout, null);
        mPopupWindow = new PopupWindow(bottomPopWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setContentView(bottomPopWindowView);
        mPopupWindow.setBackgroundDrawable(getDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        TextView delete = (TextView) bottomPopWindowView.findViewById(R.id.id_btn_1);
        TextView cancelTop = (TextView) bottomPopWindowView.findViewById(R.id.id_btn_2);
        TextView btn3 = (TextView) bottomPopWindowView.findViewById(R.id.id_btn_3);
        TextView cancel = (TextView) bottomPopWindowView.findViewById(R.id.id_cancel);
        btn3.setVisibility(View.GONE);
        // The cancel-top option is offered only when the pressed item's top flag is the string
        // "1".
        if (itemIsTop.equals("1")) {
            cancelTop.setVisibility(View.VISIBLE);
        } else {
            cancelTop.setVisibility(View.GONE);
        }
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteNotice(delete_id);
                mPopupWindow.dismiss();
            }
        });
        cancelTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelTop(delete_id);
                mPopupWindow.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * 清除选择的状态
     */
    public void clearSelectStatus() {
        // 隐藏底部view
        mBottomLin.setVisibility(View.GONE);
        // Leaves ids untouched; callers that need an empty selection clear it themselves.
        mShadow.setVisibility(View.GONE);
        // 更换右侧按钮的背景颜色
        isScreenSelect = false;
        // Resetting isSelectAll makes the next tap on select-all select rather than deselect.
        isSelectAll = false;
        mRightText.setBackgroundResource(R.drawable.screen_btn);
        mRightText.setText("");
        mSelectBtn.setImageResource(R.drawable.not_select);
        mAdapter.setScreen(isScreenSelect);
    }

    /**
     * 是否全选
     */
    private Boolean isSelectAll = false;

    /**
     * 全选时加入所有通知id，否则清空选中的id
     */
    private void addNoticeSelectId(Boolean isSelectAll) {
        // Type 0 takes ids from the teacher list dataList2; any other type takes them from the
        // parent list dataList1.
        if (type == 0) {
            if (isSelectAll) {
                for (int i = 0; i < dataList2.size(); i++) {
                    // The contains check skips ids already picked one by one. For example, ids [a]
                    // with rows a and b becomes [a, b], not [a, a, b].
                    if (!ids.contains(dataList2.get(i).getId())) {
                        ids.add(dataList2.get(i).getId());
                    }
                }
            } else {
                // Deselecting all also drops ids that were picked individually.
                ids.clear();
            }
        } else {
            if (isSelectAll) {
                for (int i = 0; i < dataList1.size(); i++) {
                    if (!ids.contains(dataList1.get(i).getId())) {
                        ids.add(dataList1.get(i).getId());
                    }
                }
            } else {
                ids.clear();
            }
        }
    }

    /**
     * 获取通知列表
     */
    private void getDataList() {
        // Page and readType go out as strings. For example, page 2 on the read sub-tab sends "2"
        // and "1"; only the parent fetch adds the current class id.
        if (type == 1) {
            mPresenter.getParentNotice(mContext, LebaosApplication.getCurrentClassId(), String.valueOf(page), "" + readType);
        } else {
            mPresenter.getTeacherNotice(mContext, String.valueOf(page), "" + readType);
        }
    }

    /**
     * 通知点赞
     *
     * @param noticeId //通知的id
     */
    private void addPraise(String noticeId) {
        // Passes type so the presenter knows which kind of notice is being praised.
        mPresenter.addNoticePraise(mContext, noticeId, type);
    }

    /**
     * 设置批量通知已读
     */
    private void readBatch() {
        // Joins the selected ids with "|" and no trailing separator: [7, 9, 12] becomes "7|9|12",
        // and an empty list gives "".
        String idstr = "";
        for (int i = 0; i < ids.size(); i++) {
            if (i + 1 != ids.size()) {
                idstr = idstr + ids.get(i) + "|";
            } else {
                idstr = idstr + ids.get(i);
            }
        }
        // One wait dialog is created lazily and reused by every request. onLoadComplete dismisses
        // it when any result arrives.
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        mPresenter.readBatch(mContext, idstr);
    }

    /**
     * 删除通知
     *
     * @param id
     */
    private void deleteNotice(String id) {
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        // A success result for this request reaches onLoadComplete as HttpSuccessModel, which
        // reloads page 1.
        mPresenter.deleteNotice(mContext, id);
    }

    /**
     * 取消通知置顶
     *
     * @param id
     */
    private void cancelTop(String id) {
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        // Uses the same wait-dialog and reload path as deleteNotice.
        mPresenter.cancelTop(mContext, id);
    }

    /**
     * 控制老师还是家长的选择
     *
     * @param position //选择1：家长；0：老师；
     */
    private void selectPosition(int position) {
        // type is set even when the tab is unchanged, so the reload at the end always follows the
        // requested tab.
        type = position;
        // Styling runs only on an actual tab change; the data reload below happens every time.
        if (oldPosition != position) {
            oldPosition = position;
            switch (position) {
                case 0:
                    mLefttitle.setSelected(true);
                    mLefttitle.setTextColor(this.getResources().getColor(R.color.theme_color));
                    mRighttitle.setSelected(false);
                    mRighttitle.setTextColor(0xFFFFFFFF);
                    mNoReadText.setTextColor(Color.parseColor("#4e9eff"));
                    mNoReadNum.setTextColor(Color.parseColor("#4e9eff"));
                    mNoReadNum.setVisibility(View.VISIBLE);
                    mNoReadView.setVisibility(View.VISIBLE);
                    mNoReadText.setText("未读");
                    mReadText.setText("已读");
                    mReadText.setTextColor(Color.parseColor("#464646"));
                    mReadView.setVisibility(View.INVISIBLE);
                    mPublishBtn.setVisibility(View.GONE);
                    mAdapter.setShowDelete(false);
                    // Every switch to the teacher tab restarts on its unread sub-tab.
                    readType = 0;
                    break;
                case 1:
                    mLefttitle.setSelected(false);
                    mLefttitle.setTextColor(0xFFFFFFFF);
                    mRighttitle.setSelected(true);
                    mRighttitle.setTextColor(this.getResources().getColor(R.color.theme_color));
                    // The parent tab hides the selection toggle and the unread count, and relabels
                    // the sub-tabs as all and my posts.
                    mRightLay.setVisibility(View.INVISIBLE);
                    mNoReadNum.setVisibility(View.GONE);
                    mNoReadText.setText("全部");
                    mReadText.setText("我的发布");

                    mNoReadText.setTextColor(Color.parseColor("#4e9eff"));
                    mReadText.setTextColor(Color.parseColor("#464646"));
                    mNoReadView.setVisibility(View.VISIBLE);
                    mReadView.setVisibility(View.INVISIBLE);
                    mPublishBtn.setVisibility(View.GONE);
                    mAdapter.setShowDelete(false);
                    readType = 0;
                    break;
            }
        }
        // Always reloads page 1 for the current type and readType.
        onRefresh();
    }

    @OnClick({
            R.id.id_leftLay, R.id.id_rightLay,
            R.id.id_no_read_lin, R.id.id_read_lin,
            R.id.id_lefttitle, R.id.id_righttitle,
            R.id.id_select_all_lin, R.id.id_publish_btn,
            R.id.id_submit_tv
    })
    @Override
    public void onClick(View v) {
        // A single handler serves every bound view; the branch is chosen by the clicked view's id.
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            // Toggles selection mode. Cancelling clears the selected ids; entering shows the
            // bottom bar and shadow and lets the adapter draw select marks.
            case R.id.id_rightLay:
                // 更换右侧文字和背景
                if (isScreenSelect) {
                    clearSelectStatus();
                    ids.clear();
                    mAdapter.refreshData(dataList1, dataList2, type);
                    mPublishBtn.setVisibility(View.GONE);
                } else {
                    isScreenSelect = true;
                    mRightText.setText("取消");
                    mRightText.setBackgroundColor(Color.parseColor("#4F9DFF"));
                    // 显示底部view和选择按钮
                    mBottomLin.setVisibility(View.VISIBLE);
                    mShadow.setVisibility(View.VISIBLE);
                    mAdapter.setScreen(isScreenSelect);
                    // Entering selection mode forces type 0, so the adapter is refreshed with the
                    // teacher list.
                    type = 0;
                    mAdapter.refreshData(dataList1, dataList2, type);
                    mPublishBtn.setVisibility(View.GONE);
                }
                break;
            // The unread (or all) sub-tab leaves selection mode, sets readType 0 and shows the
            // wait dialog until page 1 arrives.
            case R.id.id_no_read_lin:
                mNoReadText.setTextColor(Color.parseColor("#4e9eff"));
                mReadText.setTextColor(Color.parseColor("#464646"));
                mNoReadNum.setTextColor(Color.parseColor("#4e9eff"));
                mNoReadView.setVisibility(View.VISIBLE);
                mReadView.setVisibility(View.INVISIBLE);
                clearSelectStatus();
                readType = 0;
                // 根据类型获取数据
                mPublishBtn.setVisibility(View.GONE);
                mAdapter.setShowDelete(false);
                if (waitDialog == null) {
                    waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
                }
                waitDialog.show();
                onRefresh();
                break;
            // The read (or my posts) sub-tab hides the selection toggle. On the parent tab it also
            // enables delete buttons and the publish button.
            case R.id.id_read_lin:
                mReadText.setTextColor(Color.parseColor("#4e9eff"));
                mNoReadText.setTextColor(Color.parseColor("#464646"));
                mNoReadNum.setTextColor(Color.parseColor("#464646"));
                mReadView.setVisibility(View.VISIBLE);
                mNoReadView.setVisibility(View.INVISIBLE);
                mRightLay.setVisibility(View.INVISIBLE);
                clearSelectStatus();
                ids.clear();
                if (type == 1) {
                    mAdapter.setShowDelete(true);
                    mPublishBtn.setVisibility(View.VISIBLE);
                } else {
                    mAdapter.setShowDelete(false);
                }
                readType = 1;
                if (waitDialog == null) {
                    waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
                }
                waitDialog.show();
                onRefresh();
                break;
            case R.id.id_submit_tv:
                // The confirm dialog opens only when at least one id is selected; otherwise a
                // snackbar asks the user to pick one.
                if (ids.size() > 0) {
                    dialog();
                } else {
                    Snackbar.make(mTitleTv, "请选择需要设置已读的通知", Snackbar.LENGTH_SHORT).show();
                }
                break;
            case R.id.id_lefttitle:
                selectPosition(0);
                break;
            case R.id.id_righttitle:
                // Switching to the parent tab drops any selection first; the teacher tab click
                // goes straight to selectPosition.
                clearSelectStatus();
                ids.clear();
                selectPosition(1);
                break;
            case R.id.id_select_all_lin:
                if (isSelectAll) {
                    isSelectAll = false;
                    addNoticeSelectId(false);
                    mSelectBtn.setImageResource(R.drawable.not_select);
                } else {
                    isSelectAll = true;
                    addNoticeSelectId(true);
                    mSelectBtn.setImageResource(R.drawable.is_select);
                }
                // The adapter gets the same ids list so its select marks match what will be
                // submitted.
                mAdapter.setIds(ids);
                mAdapter.refreshData(dataList1, dataList2, type);
                break;
            case R.id.id_publish_btn:
                Intent intent = new Intent(this, HomeNoticePublishActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoadComplete(Object object) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        // Dispatches on the runtime class of the result: error, plain success, parent page or
        // teacher page.
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            onLoad();
            if (errorModel.getState().equals("404") || errorModel.getState().equals("401")) {
                if (errorModel.getState().equals("404")) {
                    // A 404 on page 1 is treated as an empty list: both lists are cleared, and on
                    // the teacher tab the unread count shows 0.
                    if (page == 1) {
                        mRightLay.setVisibility(View.INVISIBLE);
                        dataList1.clear();
                        dataList2.clear();
                        if (type == 0) {
                            mNoReadNum.setText("0");
                        }
                    }
                    // Both 404 and 401 stop further load-more attempts.
                    mXListView.setPullLoadEnable(false);
                } else {
                    if (mView != null && mXListView != null) {
                        mXListView.setPullLoadEnable(false);
                        onLoad();
                    }
                }
            } else {
                // Other errors undo the page bump from onLoadMore so the next pull asks for the
                // same page again. For example, a failed page 3 goes back to 2.
                if (loadingMore) {
                    page--;
                }
                if (mView != null && mXListView != null) {
                    Snackbar.make(mView, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
                }
            }
            // The adapter is refreshed even after an error so cleared lists show as empty.
            mAdapter.refreshData(dataList1, dataList2, type);
        } else if (object instanceof HttpSuccessModel) {
            // A plain success reply reloads page 1 to reflect the change.
            onRefresh();
        } else if (object instanceof HomeParentNoticeModel) {
            // 家长通知
            HomeParentNoticeModel info = (HomeParentNoticeModel) object;
            onLoad();
            // An empty page leaves the current rows in place; page 1 replaces the rows, and later
            // pages append.
            if (info.getData().size() > 0) {
                if (page == 1) {
                    dataList1.clear();
                }
                refreshtime = info.getRefreshtime();
                dataList1.addAll(info.getData());
            }
            // Fewer than 10 items is taken as the last page. For example, 7 items turns load-more
            // off, and exactly 10 keeps it on.
            if (info.getData().size() < 10) {
                mXListView.setPullLoadEnable(false);
            } else {
                mXListView.setPullLoadEnable(true);
            }
            mAdapter.refreshData(dataList1, dataList2, type);
        } else if (object instanceof HomeTeacherNoticeModel) {
            // 老师通知
            HomeTeacherNoticeModel info = (HomeTeacherNoticeModel) object;
            // The unread total and the selection toggle are shown only for the unread sub-tab.
            if (readType == 0) {
                mNoReadNum.setText(info.getAllnum());
                mRightLay.setVisibility(View.VISIBLE);
            }
            onLoad();
            if (info.getData().size() > 0) {
                if (page == 1) {
                    dataList2.clear();
                }
                refreshtime = info.getRefreshtime();
                dataList2.addAll(info.getData());
            }
            if (info.getData().size() < 10) {
                mXListView.setPullLoadEnable(false);
            } else {
                mXListView.setPullLoadEnable(true);
            }
            mAdapter.refreshData(dataList1, dataList2, type);
        }
        // Cleared after every result so the next error is not mistaken for a failed load-more.
        loadingMore = false;
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {

    }

    /**
     * Opens a confirm dialog for marking the selected notices read; the left button only closes
     * it.
     */
    private void dialog() {
        dialog = new NewDialog(mContext);
        dialog.show();
        dialog.initTipView(getResources().getString(R.string.read_notice));
        dialog.initLeftButton(getString(R.string.prompt_no),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.initRightButton(getString(R.string.prompt_yes),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Leaves selection mode, then sends the batch if anything is selected, or
                        // just redraws the list otherwise.
                        clearSelectStatus();
                        if (ids != null && ids.size() > 0) {
                            readBatch();
                        } else {
                            mAdapter.refreshData(dataList1, dataList2, type);
                        }
                        // ids is emptied only after readBatch has already joined it into the
                        // request string.
                        ids.clear();
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 停止加载等操作
     */
    private void onLoad() {
        // Stops both the pull-to-refresh header and the load-more footer, whichever one is
        // running.
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
    }

    @Override
    public void onLoadMore() {
        // The page is bumped before the request; onLoadComplete undoes it if the request fails.
        page++;
        loadingMore = true;
        getDataList();
    }

    @Override
    public void onRefresh() {
        // Resets paging to the first page before fetching, so the fetch below requests page 1.
        page = 1;
        loadingMore = false;
        getDataList();
        CalendarUtil calendarUtil = new CalendarUtil();
        // refreshtime holds the date of the last refresh, or a refresh time taken from the server.
        // It is empty on the first call, so today's date is shown. If it already equals today's
        // date from getTayDate, "刚刚" is shown instead.
        if (refreshtime == null || refreshtime.equals("")) {
            refreshtime = calendarUtil.getTayDate();
        } else {
            if (refreshtime.equals(calendarUtil.getTayDate())) {
                refreshtime = "刚刚";
            }
        }
        mXListView.setRefreshTime(refreshtime);
        // Stores today's date for the next comparison; a later response may overwrite it with the
        // server's value.
        refreshtime = calendarUtil.getTayDate();
    }

    private SharePopupWindow share; // 初始化分享界面
    @Override
    public void onShare(int position, String shareUrl) {
        // The SDK is initialised before the share popup is built. The popup gets only the URL and
        // reports back to this activity.
        ShareSDK.initSDK(mContext);
        share = new SharePopupWindow(this);
        share.setPlatformActionListener(this);
        ShareModel model = new ShareModel();
        model.setUrl(shareUrl);
        share.initShareParams(model);
        share.showShareWindow();
        // mRightLay serves only as the anchor view for placing the popup at the bottom of the
        // window.
        share.showAtLocation((View) findViewById(R.id.id_rightLay),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void opPrise(String id, int position) {
        addPraise(id);
    }

    /**
     * Toggles the id in ids. For example, [a] becomes [] after tapping a, and [b] after tapping b
     * instead. The adapter is then redrawn with the new selection.
     */
    @Override
    public void onSelectScreenItem(String id, int position) {
        if (ids.size() > 0 && ids.contains(id)) {
            ids.remove(id);
        } else {
            ids.add(id);
        }
        mAdapter.setIds(ids);
        mAdapter.refreshData(dataList1, dataList2, type);
    }

    private String delete_id;
    private String itemIsTop; // 置顶状态
    /**
     * Stores the id and top flag for the popup buttons, shows the popup, and dims the window to
     * 0.7 alpha.
     */
    @Override
    public void onDelete(String id, String isTop, int position) {
        // 显示是否删除通知提示框
        delete_id = id;
        itemIsTop = isTop;
        initBottomPopWindow();
        mPopupWindow.showAtLocation(bottomPopWindowView, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restores full opacity however the popup closes: by a button, the cancel option
                // or an outside touch.
                WindowManager.LayoutParams lp = getWindow()
                        .getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Only arg1, arg2 and obj are set, so what stays 0 and handleMessage treats this as not
        // failed.
        Message msg = new Message();
        //成功
        msg.arg1 = 1;
        msg.arg2 = i;
        msg.obj = platform;
        // The result goes to handleMessage through UIHandler rather than touching views in this
        // callback.
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // 失败
        Message msg = new Message();
        // what 1 is the only value handleMessage reports as a share failure.
        msg.what = 1;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // 取消
        Message msg = new Message();
        // Cancel uses what 0, so it only closes the share popup without a message.
        msg.what = 0;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Shows a failure snackbar only for what 1; every outcome then closes the share popup if
        // one exists. It returns false.
        if (msg.what == 1) {
            Snackbar.make(mLefttitle, "分享失败", Snackbar.LENGTH_SHORT).show();
        }
        if (share != null) {
            share.dismiss();
        }
        return false;
    }

}
