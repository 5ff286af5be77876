/*
 * Shows the cached class list and lets the user choose one class before moving on to publishing.
 * The publish button opens a full-screen popup with a second list backed by
 * HomeNoticeClassAdapter. Selections made there come back through onOper, which records the class
 * id and name. Confirm then launches HomePublishNewActivity with those two values, or asks for a
 * choice when none has been made.
 */
package com.velneto.ui.home.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.common.lib.utils.CacheUtils;
import com.velneto.R;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.home.ClassListModel;
import com.velneto.ui.home.notice.HomeNoticeClassAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class HomeSelectClassActivity extends Activity implements HomeNoticeClassAdapter.OperCallBack{


    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_rightText)
    TextView mRightText;

    @InjectView(R.id.id_class_list)
    ListView mListView;
    private HomeSelectClassAdapter mAdapter;
    private Context mContext;

    private View mPopupwindView;
    private PopupWindow mPopupWindow;

    private List<ClassListModel.DataBean> mDataList;
    /**
     * Both stay null until onOper runs; confirm treats a null or empty id as "no class selected".
     */
    private String class_id;
    private String class_name;
    public HomeNoticeClassAdapter homeNoticeClassAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_select_class_activity);
        ButterKnife.inject(this);
        mContext = this;

        // If the cache holds no list or the list has no data, mDataList stays null and both
        // adapters receive that null.
        ClassListModel classList = (ClassListModel) CacheUtils.getInstance().loadCache(StaticDataUtils.CLASSLIST_URL);
        if (classList != null&&classList.getData()!=null) {
            mDataList = classList.getData();
        }
        init();

    }

    private void init() {
        mTitle.setText("课程安排");
        mRightLay.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("发布");

        mAdapter = new HomeSelectClassAdapter(mContext,mDataList);
        mListView.setAdapter(mAdapter);

        // The popup is built once here and reused on every tap of the publish button.
        initPopupwindow();
    }


    /**
     * 初始化PopupWindow
     */
    private void initPopupwindow() {
        // 找到布局文件
        mPopupwindView = LayoutInflater.from(mContext).inflate(R.layout.home_notice_publish_selectclass_pop, null);
        // 设置视图
        mPopupWindow = new PopupWindow(mPopupwindView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,true);
        mPopupWindow.setContentView(mPopupwindView);
        // An alpha of 40 out of 255 leaves the popup background only slightly opaque, so the list
        // behind stays visible through it.
        mPopupwindView.getBackground().setAlpha(40);    //0-255

        // Taps outside the popup's content are allowed to dismiss it.
        mPopupWindow.setOutsideTouchable(true);

        // This local ListView is the popup's list and shadows the activity's mListView field.
        ListView mListView = (ListView) mPopupwindView.findViewById(R.id.list);
        TextView mConfirm = (TextView) mPopupwindView.findViewById(R.id.id_confirm);
        TextView mCancel = (TextView) mPopupwindView.findViewById(R.id.id_cancel);
        TextView notice_tv = (TextView) mPopupwindView.findViewById(R.id.id_notice_tv);

        notice_tv.setText("请选择要发布的班级");

        mConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The popup closes after confirm whether or not a class was chosen, so the user
                // must reopen it to try again.
                if (class_id == null || class_id.equals("")) {
                    Snackbar.make(mTitle, "请选择班级", Snackbar.LENGTH_SHORT).show();
                }else {
                    startActivity(new Intent(HomeSelectClassActivity.this,HomePublishNewActivity.class)
                            .putExtra("class_id",class_id).putExtra("class_name",class_name));
                }

                mPopupWindow.dismiss();
            }
        });

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        // The activity passes itself as OperCallBack, so taps on popup items arrive in onOper.
        homeNoticeClassAdapter = new HomeNoticeClassAdapter(mContext, mDataList,this);
        mListView.setAdapter(homeNoticeClassAdapter);
    }

    @OnClick({R.id.id_leftLay, R.id.id_rightLay})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.id_leftLay:
             finish();
                break;
            case R.id.id_rightLay:
                // Shows the popup prepared in initPopupwindow, centred on the screen.
                mPopupWindow.showAtLocation(mPopupwindView, Gravity.CENTER, 0, 0);
                break;

        }

    }


    @Override
    public void onOper(String gid, String name, int posion, int oper) {
        class_id = gid;
        class_name=name;
        homeNoticeClassAdapter.setSelectPosition(posion);
    }


    /**
     * Reports resume and pause to MobclickAgent analytics so this screen's time in the foreground
     * is tracked.
     */
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
