/*
 * Lists the current user's classes by name and opens MoreClassInfoDetailActivity for the tapped
 * one. Each onResume asks ClassPresenter for the list, and onLoadComplete copies the response into
 * mData, rebuilds mList from it and refreshes the SimpleAdapter. A RESULT_OK from the detail
 * screen is passed on as this activity's own result.
 */
package com.velneto.ui.more;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.velneto.R;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.ClassListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.ClassPresenter;
import com.velneto.ui.home.HomeFragment;
import com.velneto.ui.util.LebaoDataBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 班级列表
 */
public class MoreClassListsActivity extends AppCompatActivity implements ILoadPVListener {

    MoreClassListsActivity mActivity = this;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.ClassList_lv)
    ListView mClassListLv;

    /**
     * Built with this activity as its listener, so results arrive in onLoadComplete.
     */
    ClassPresenter mClassPresenter = new ClassPresenter(this);
    private UserInfoModel user;
    SimpleAdapter mAdapter;
    /**
     * One map per class, in mData's order, holding only the name key that the adapter shows; a
     * list position therefore indexes mData directly.
     */
    List<HashMap<String, Object>> mList = null;
    /**
     * Class data from the last non-empty response.
     */
    ArrayList<ClassListModel.DataBean> mData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_classlists_activity_layout);
        // Must run before init, which uses mTitle and mClassListLv.
        ButterKnife.inject(this);
        user= LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        init();
    }

    private void init() {
        mTitle.setText("班级列表");
        mList = new ArrayList<>();
        // mData is still empty here, so the list starts empty until the request made in onResume
        // returns.
        SetData();
        //生成适配器的Item和动态数组对应的元素;
        /**
         * SimpleAdapter: param1:上下文;
         * param2:数据源;
         * param3:ListItem的XML布局实现;
         * param4:动态数组与ListItem对应的子项;
         * param5:ListItem的XML文件里面的一个ID
         */
        mAdapter = new SimpleAdapter(mActivity, mList, R.layout.more_classlists_item, new String[]{"name"}, new int[]{R.id.lv_item_ClassName_tv});
        mClassListLv.setAdapter(mAdapter);
        mClassListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(mActivity, MoreClassInfoDetailActivity.class);
                intent.putExtra("class", mData.get(position));
                // UPDATECLASSINFO is the code onActivityResult checks.
                startActivityForResult(intent,HomeFragment.UPDATECLASSINFO);
            }
        });

    }

    private void SetData() {
        // Cleared and refilled rather than reassigned, because the adapter keeps this same list
        // object.
        mList.clear();
        for (int i = 0; i < mData.size(); i++) {
            HashMap<String, Object> mp = new HashMap<String, Object>();
            //把键和值放到map中;
            mp.put("name", mData.get(i).getName());
            mList.add(mp);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a detail screen reloads the names.
        mClassPresenter.getClassList(this,user.getData().getId());
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick({R.id.id_leftBtnImg, R.id.id_leftLay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftBtnImg:
            case R.id.id_leftLay:
                finish();
                break;
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            if (errorModel.getState().equals("40020")) {

            }
            // Every error message is shown in a Snackbar, and the list keeps its last contents.
            Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (object instanceof ClassListModel) {
            ClassListModel info = (ClassListModel) object;
            // An empty response leaves mData as it was: with 3 classes shown and an empty answer,
            // the same 3 stay.
            if (info.getData().size() > 0) {
                mData.clear();
                mData.addAll(info.getData());
            }
            SetData();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the detail screen's request code with RESULT_OK is passed on; this activity stays
        // open.
        if(resultCode==RESULT_OK&&requestCode==HomeFragment.UPDATECLASSINFO) {
            mActivity.setResult(RESULT_OK);
        }
    }
}
