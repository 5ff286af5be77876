/*
 * Shows the attendance cards bound for one kid or teacher and lets the user bind a new card or
 * delete one. onCreate loads the stored user, builds the presenter, sets up the list and the
 * parent popup, then requests the card list. Each card-list reply triggers the parent-list
 * request, whose reply fills the popup. Binding, deleting and loading all go through the
 * presenter, and each reply comes back through onLoadComplete, which dispatches on the reply's
 * type. The from extra picks the teacher or student layout and decides where the parent id and
 * card number come from.
 */
package com.velneto.ui.home.sign;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.sign.HomeCardListModel;
import com.velneto.model.home.sign.HomeParentListModel;
import com.velneto.model.home.sign.HomeSignTCardBandingModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.sign.HomeSignCardPresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.widget.LebaosDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HomeSignCardBandingActivity extends Activity implements ILoadPVListener,
        HomeSignParentAdapter.OperCallBack, HomeSignCardBandingAdapter.OperCallBack {

    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_perant_name)
    TextView mPerantName;
    @InjectView(R.id.id_card_no)
    EditText mCardNo;
    @InjectView(R.id.id_input_card)
    EditText mInputCard;
    @InjectView(R.id.list)
    ListView mListView;
    @InjectView(R.id.id_student_lin)
    LinearLayout mStudentLin;
    @InjectView(R.id.id_teacher_lin)
    LinearLayout mTeacherLin;

    /**
     * Shared with the card adapter by reference, so clearing it here also empties the adapter's
     * list for as long as both hold the same list.
     */
    private List<HomeCardListModel.DataBean> mDataList = new ArrayList<>();
    private List<HomeParentListModel.DataBean> mParentList = new ArrayList<>();
    private View mPopupwindView;
    private PopupWindow mPopupWindow;
    private HomeSignParentAdapter homeSignParentAdapter;
    private HomeSignCardBandingAdapter mAdapter;
    private Context mContext;
    private HomeSignCardPresenter mPreseter;
    private LebaosDialog lebaosDialog;
    /**
     * The empty-string defaults let the equals checks run before any value is set. parent_id and
     * card_no stay empty until a parent is picked or a bind is tried.
     */
    private String id = "", parent_id = "", card_no = "", kid_name = "", card_id = "", from = "";
    private UserInfoModel user;
    /**
     * True from a card-list request until its reply or an error arrives, so onLoadComplete can
     * tell a failed card-list load from other failures.
     */
    private boolean mLoadingCards = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.home_sign_card_banding_activity_layout);
        ButterKnife.inject(this);
        mContext = this;
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        mPreseter = new HomeSignCardPresenter(this);
        // init must come before getCardList because it reads the id and from extras that the
        // request sends.
        init();
        getCardList();
    }

    private void init() {
        id = getIntent().getStringExtra("id");
        // from keeps its empty default when the extra is missing, so any value other than
        // "teacher", including none, shows the student layout.
        if (getIntent().getStringExtra("from") != null) {
            from = getIntent().getStringExtra("from");
        }
        if (from.equals("teacher")){
            mTeacherLin.setVisibility(View.VISIBLE);
            mStudentLin.setVisibility(View.GONE);
        }else {
            mStudentLin.setVisibility(View.VISIBLE);
            mTeacherLin.setVisibility(View.GONE);
        }
        if (getIntent().getStringExtra("name") != null) {
            kid_name = getIntent().getStringExtra("name");
            // With a name extra the title is the name followed by the card suffix. Without one,
            // only the suffix text shows.
            mTitle.setText(kid_name + "考勤卡");
        } else {
            mTitle.setText("考勤卡");
        }
        // The phone input type brings up a numeric-style keypad for both card number fields.
        mCardNo.setInputType(InputType.TYPE_CLASS_PHONE);
        mInputCard.setInputType(InputType.TYPE_CLASS_PHONE);
        mAdapter = new HomeSignCardBandingAdapter(mContext, mDataList, this);
        mListView.setAdapter(mAdapter);
        // The popup is built here so its parent adapter exists before the parent-list reply calls
        // setDataList on it.
        initPopupwindow();
    }

    private void getParentList() {
        mPreseter.getParentList(mContext, user.getToken(), id);
    }

    /**
     * Checks the input and then sends a bind request. A teacher binds to their own user id, with
     * the number taken from mInputCard. Otherwise the parent id is the one picked in the popup and
     * the number comes from mCardNo. The checks run in order: no parent, empty number, fewer than
     * 8 characters. Each failure shows a snackbar and sends nothing; for example "1234567" is
     * rejected, while "12345678" or anything longer passes. Both inputs are cleared and the
     * keyboard is closed before the request.
     */
    private void bandingCard() {

        if (from.equals("teacher")){
            parent_id = user.getData().getId();
            card_no = mInputCard.getText().toString().trim();
        }else {
            card_no = mCardNo.getText().toString().trim();
        }
        if (parent_id.equals("")) {
            Snackbar.make(mTitle, "请选择需要绑定的家长", Snackbar.LENGTH_SHORT).show();
        } else if (card_no.equals("")) {
            Snackbar.make(mTitle, "卡号不能为空", Snackbar.LENGTH_SHORT).show();
        } else if (card_no.length() < 8) {
            Snackbar.make(mTitle, "请输入8位考勤卡号", Snackbar.LENGTH_SHORT).show();
        } else {
            mInputCard.setText("");
            mCardNo.setText("");
            Utils.closeInputPad(this);
            mPreseter.bandingCard(mContext, user.getToken(), parent_id, card_no,from);
        }
    }

    private void getCardList() {
        // Set before the request so that an error reply is counted as a failed card load.
        mLoadingCards = true;
        mPreseter.getCardList(mContext, user.getToken(), id,from);
    }

    private void delCard() {

        mPreseter.delCard(mContext, user.getToken(), card_id,from);
    }


    /**
     * Both bind buttons run the same bandingCard, which picks its input field from the from value
     * rather than from which button was tapped.
     */
    @OnClick({R.id.id_leftLay, R.id.id_perant_name, R.id.id_banding_btn, R.id.id_submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_perant_name:
                // Opens the parent picker. Its list stays empty until the parent-list reply has
                // arrived.
                mPopupWindow.showAtLocation(mPopupwindView, Gravity.CENTER, 0, 0);
                break;
            case R.id.id_banding_btn:
                bandingCard();
                break;
            case R.id.id_submit_btn:
                bandingCard();
                break;
        }
    }

    /**
     * Handles presenter replies by their runtime type: errors, the parent list, the card list, a
     * plain success that shows its message and reloads the cards, and the teacher bind reply.
     */
    @Override
    public void onLoadComplete(Object object) {
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            // State "400" is treated as "no cards": the list is emptied and no message is shown.
            // This applies only when the card-list request failed.
            boolean cardListFailed = mLoadingCards;
            // Cleared before branching, so a single error ends the pending load whichever branch
            // runs.
            mLoadingCards = false;
            if (cardListFailed && errorModel.getState().equals("400")) {
                mDataList.clear();
                mAdapter.refresh(mDataList);
            } else {
                Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
        } else if (object instanceof HomeParentListModel) {
            HomeParentListModel info = (HomeParentListModel) object;
            mParentList = info.getData();
            homeSignParentAdapter.setDataList(mParentList);
        } else if (object instanceof HomeCardListModel) {
            HomeCardListModel info = (HomeCardListModel) object;
            mLoadingCards = false;
            // An empty or missing list still calls refresh, which gives the adapter a new empty
            // list.
            if (info.getData() != null && info.getData().size() > 0) {
                mDataList = info.getData();
                mAdapter.refresh(mDataList);
            } else {
                mDataList.clear();
                mAdapter.refresh(mDataList);
            }
            // The parent list is requested only after the card list arrives, so every reload fills
            // the screen in this order.
            getParentList();
        } else if (object instanceof HttpSuccessModel) {
            HttpSuccessModel info = (HttpSuccessModel) object;
            Snackbar.make(mTitle, info.getMsg(), Snackbar.LENGTH_SHORT).show();
            // Reloading after a success keeps the shown cards in step with the server, and that
            // reply chain also refreshes the parent list.
            getCardList();
        }else if (object instanceof HomeSignTCardBandingModel){   //老师绑定考勤卡返回的
            // The teacher's card list holds the one card of this reply.
            HomeSignTCardBandingModel info = (HomeSignTCardBandingModel) object;
            mLoadingCards = false;
            // Copies the reply's fields into a card-list row so the same adapter can show it; the
            // teacher name goes into the name field.
            HomeCardListModel.DataBean dataBean = new HomeCardListModel.DataBean();
            dataBean.setId(info.getData().getId());
            dataBean.setName(info.getData().getTeacher_name());
            dataBean.setKindergarten_name(info.getData().getKindergarten_name());
            dataBean.setNo(info.getData().getNo());
            mDataList.clear();
            mDataList.add(dataBean);
            mAdapter.refresh(mDataList);
        }
    }

    @Override
    public void onLoadComplete(Object object, Class c) {

    }

    /**
     * Builds a full-screen, focusable popup whose root background is made mostly transparent
     * (alpha 40 out of 255). Tapping outside it or on cancel closes it. The parent adapter starts
     * on mParentList, which is still empty at this point.
     */
    private void initPopupwindow() {
        mPopupwindView = LayoutInflater.from(mContext).inflate(R.layout.teacher_list_pop, null);

        mPopupWindow = new PopupWindow(mPopupwindView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setContentView(mPopupwindView);
        mPopupwindView.getBackground().setAlpha(40);
        mPopupWindow.setOutsideTouchable(true);
        ListView listView = (ListView) mPopupwindView.findViewById(R.id.list);
        TextView cancel = (TextView) mPopupwindView.findViewById(R.id.id_cancel);
        TextView title = (TextView) mPopupwindView.findViewById(R.id.id_title_tv);
        TextView notice = (TextView) mPopupwindView.findViewById(R.id.id_notice_tv);
        title.setText("选择家长");
        notice.setText("请选择您要绑定的家长");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        homeSignParentAdapter = new HomeSignParentAdapter(mContext, mParentList, this);
        listView.setAdapter(homeSignParentAdapter);
    }

    /**
     * Called by the parent adapter when a row is picked. Stores that parent's id for the next
     * bind, shows the name and marks the row as selected.
     */
    @Override
    public void onOper(String gid, String name, int posion, int oper) {
        mPopupWindow.dismiss();
        parent_id = gid;
        mPerantName.setText(name);
        homeSignParentAdapter.setSelectPosition(posion);
    }

    /**
     * Confirmation dialog for deleting the card held in card_id. Only the right button sends the
     * delete, and both buttons close the dialog.
     */
    private void dialog() {
        lebaosDialog = new LebaosDialog(mContext);
        lebaosDialog.show();
        lebaosDialog.initTitle("温馨提示");
        lebaosDialog.initTipView(getResources().getString(R.string.delete_card));
        lebaosDialog.initLeftButton(getString(R.string.prompt_no), new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                lebaosDialog.dismiss();
            }
        });
        lebaosDialog.initRightButton(getString(R.string.prompt_yes), new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                delCard();
                lebaosDialog.dismiss();
            }
        });
    }

    /**
     * Called by the card adapter's delete link with the card id, which is kept so the dialog's
     * confirm button can use it.
     */
    @Override
    public void onOper(String gid) {
        card_id = gid;
        dialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
