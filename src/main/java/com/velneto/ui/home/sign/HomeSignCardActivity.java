/*
 * Lists the students for the current user as a grid of name tiles, each of which opens
 * HomeSignCardBandingActivity with that student's kid id and name. getStudentList asks
 * HomeSignCardPresenter for the list, passing studentName as the search term. Results arrive in
 * onLoadComplete, which copies them into mDataList and rebuilds the grid in initKeyWordView.
 * Tapping the search bar swaps the title bar for a search row; the submit label either searches
 * with the typed text or closes the row, and clearing the field reloads the list with an empty
 * term.
 */
package com.velneto.ui.home.sign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.sign.HomeSignCardModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.sign.HomeSignCardPresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.widget.SquareTypeOneViewGroup;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生卡
 */
public class HomeSignCardActivity extends Activity implements ILoadPVListener {
    @InjectView(R.id.title_lin)
    LinearLayout mTitleLin;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_search)
    LinearLayout mSearchLin;
    @InjectView(R.id.id_search_lin)
    LinearLayout mSearchLin1;
    @InjectView(R.id.id_edittext)
    EditText mEditText;
    @InjectView(R.id.id_submit)
    TextView mSubmit;
    @InjectView(R.id.myviewgroup)
    SquareTypeOneViewGroup goodsDetailPopViewGroup;

    private Context mContext;
    private HomeSignCardPresenter mPresenter;
    private UserInfoModel user;
    private List<HomeSignCardModel.DataBean> mDataList = new ArrayList<>();
    private String studentName = "";
    /**
     * Tile views kept in the same order as mDataList, rebuilt together with the grid.
     */
    private View views[];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_sign_card_activity_layout);
        ButterKnife.inject(this);
        mContext = this;
        mPresenter = new HomeSignCardPresenter(this);
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        init();
        getStudentList();
    }

    private void init() {
        mTitle.setText("学生考勤卡");
        // Opening search hides the title bar and search bar and shows the input row; onClick
        // reverses this.
        mSearchLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchLin.setVisibility(View.GONE);
                mSearchLin1.setVisibility(View.VISIBLE);
                mTitleLin.setVisibility(View.GONE);
            }
        });
        mEditText.addTextChangedListener(watcher);
    }

    /**
     * Rebuilds every tile from mDataList after each load, so the old tiles are removed first; each
     * tile's tag holds its kid id, which the click handler compares.
     */
    public void initKeyWordView() {
        goodsDetailPopViewGroup.removeAllViews();
        goodsDetailPopViewGroup.setMarginRight(30.0F);
        views = new View[mDataList.size()];
        for (int i = 0; i < mDataList.size(); i++) {
            final View view = View.inflate(mContext, R.layout.sign_card_name_item, null);
            TextView textview = (TextView) view.findViewById(R.id.id_name_tv);
            textview.setText(mDataList.get(i).getName());
            view.setTag(mDataList.get(i).getKid_id());
            click(view, i);
            views[i] = view;
            goodsDetailPopViewGroup.addView(views[i]);
        }
    }

    private void click(View view, final int i) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the binding screen once for each tile whose tag text equals the tapped
                // tile's; the extras come from index i, not from the matched tile.
                for (View view : views) {
                    if (view.getTag().toString().equals(v.getTag().toString())) {
                        mContext.startActivity(new Intent(mContext, HomeSignCardBandingActivity.class)
                                .putExtra("from", "class")
                                .putExtra("id", mDataList.get(i).getKid_id())
                                .putExtra("name", mDataList.get(i).getName()));
                    }
                }
            }
        });
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Typed text switches the label to confirm; emptying the field resets the search term
            // and reloads the list at once.
            if (mEditText.getText().length() > 0) {
                mSubmit.setText("确定");
            } else {
                mSubmit.setText("取消");
                studentName = "";
                getStudentList();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void getStudentList() {
        // Reads the token and id from the stored user, so a user with data must have been loaded
        // in onCreate.
        mPresenter.getStudentList(mContext, user.getToken(), user.getData().getId(), studentName);
    }

    @OnClick({R.id.id_leftLay, R.id.id_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_submit:
                // The label's text serves as the state: confirm searches, anything else closes the
                // search row.
                if (mSubmit.getText().toString().trim().equals("确定")) {
                    if (mEditText.getText() != null) {
                        // An all-blank entry trims to an empty search term.
                        studentName = mEditText.getText().toString().trim();
                    }
                    getStudentList();
                } else {
                    // Closing the row brings back the title bar but keeps the typed text and the
                    // current list.
                    mSearchLin.setVisibility(View.VISIBLE);
                    mSearchLin1.setVisibility(View.GONE);
                    mTitleLin.setVisibility(View.VISIBLE);
                    Utils.closeInputPad(this);
                }
                break;
        }
    }

    /**
     * 学生列表接口回调
     *
     * @param object
     */
    @Override
    public void onLoadComplete(Object object) {
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            // Only state "404" empties the grid and shows the message; any other error state
            // leaves the list unchanged and silent.
            if (errorModel.getState().equals("404")) {
                mDataList.clear();
                initKeyWordView();
                Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
        } else if (object instanceof HomeSignCardModel) {
            HomeSignCardModel info = (HomeSignCardModel) object;
            // An empty success list leaves the previous grid in place.
            if (info.getData().size() > 0) {
                mDataList.clear();
                mDataList.addAll(info.getData());
                initKeyWordView();
            }
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
