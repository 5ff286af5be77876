/*
 * Drives the home screen for the logged-in user: a header whose background image and line colours
 * cycle through HomeHeadModel entries, the current class's name, kid count and picture, the
 * kindergarten name, and a grid of feature tiles. init reads the stored user and fills the header.
 * It wires the pull-scroll turn listener and the grid adapter, and, only when a user exists, asks
 * the presenters for module switches, the class list and launch config. Results return through
 * onLoadComplete, which branches on the result's type to show errors, pick the current class,
 * toggle tiles or cache data. The current class id and name are kept in LebaosApplication and read
 * or changed by onResume, setClassInfo and the head and arrow clicks.
 */
package com.velneto.ui.home;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.common.lib.widget.pullscroll.PullScrollView;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HomeHeadModel;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.LaunchConfModel;
import com.velneto.model.home.ClassListModel;
import com.velneto.model.home.HomeModel;
import com.velneto.model.home.ModelModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomePresenter;
import com.velneto.ui.common.CommonWebViewActivity;
import com.velneto.ui.main.MainActivity;
import com.velneto.ui.more.MoreClassInfoDetailActivity;
import com.velneto.ui.util.CalendarUtil;
import com.velneto.ui.util.LebaoDataBase;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements ILoadPVListener, XListView.IXListViewListener {


    /**
     * Request code for the class detail screen; because startActivityForResult is called on
     * mActivity, the result is delivered to the host activity, not to this fragment.
     */
    public static final int UPDATECLASSINFO = 11010;
    @InjectView(R.id.background_img)
    ImageView mBackgroundImg;
    @InjectView(R.id.id_head_img)
    ImageView mHeadImg;
    @InjectView(R.id.id_line_img)
    View mLineImg;

    /**
     * Created as the fragment is constructed; getClassList uses this presenter, while getModel and
     * getLaunchConf use mPresenter, which is assigned in init.
     */
    private HomePresenter mClassListPresenter = new HomePresenter(this);

    @InjectView(R.id.img_ic_left)
    ImageView imgIcLeft;
    @InjectView(R.id.id_class_name_tv)
    TextView mClassNameTv;
    @InjectView(R.id.img_ic_right)
    ImageView imgIcRight;
    @InjectView(R.id.id_line)
    View mLine;
    @InjectView(R.id.id_park_tv)
    TextView mParkTv;
    @InjectView(R.id.id_my_gridview)
    GridView mMyGridview;
    @InjectView(R.id.scroll_view)
    PullScrollView mScrollView;
    private HomeAdapter1 mAdapter;
    private FragmentActivity mActivity;
    private View mView;
    private List<HomeModel> homeModelList = new ArrayList<>();
    private HomePresenter mPresenter;
    private ClassListModel mClassListModel;
    private MaterialDialog waitDialog;
    private UserInfoModel user;

    /**
     * Index into HomeHeadModel.getHead() for the header currently shown; onTurn reloads it from
     * LebaosApplication before advancing it.
     */
    int po = 0;
    public boolean isEdit = false;

    @Override
    public void onAttach(Activity activity) {
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // before super.onAttach runs.
        mActivity = (MainActivity) activity;
        super.onAttach(activity);
    }

    /**
     * mAdapter is assigned in init, so this must not be called before onActivityCreated has run.
     */
    public void refreshNotion() {
        mAdapter.refershRemind();
    }

    /**
     * Holds a date string from CalendarUtil, written in onRefresh.
     */
    String data = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.home_fragment_layout, null, false);

        // Fills the @InjectView fields and click bindings; init dereferences these views, so
        // binding has to happen first.
        ButterKnife.inject(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; onLoadComplete checks imgIcLeft for null so that a class-list
        // result arriving afterwards is dropped before it touches views.
        ButterKnife.reset(this);
    }

    private void init() {
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        mPresenter = new HomePresenter(this);

        if (user != null) {
            // Shows the placeholder text when the kindergarten name is null or empty;
            // user.getData() is dereferenced without a check.
            String s = TextUtils.isEmpty(user.getData().getKindergarten_name()) ? "未知" : user.getData().getKindergarten_name();
            mParkTv.setText(s);
        }

        // The home index stored in LebaosApplication picks one HomeHeadModel entry, which supplies
        // the background image, the line colour and the line image background, restoring the
        // header chosen in an earlier turn.
        mBackgroundImg.setImageResource(HomeHeadModel.getHead().get(LebaosApplication.getHomeRemindModel().getHome()).getImg());
        mLine.setBackgroundColor(getResources().getColor(HomeHeadModel.getHead().get(LebaosApplication.getHomeRemindModel().getHome()).getColor()));
        mLineImg.setBackgroundResource(HomeHeadModel.getHead().get(LebaosApplication.getHomeRemindModel().getHome()).getImgColor());


        mScrollView.setHeader(mBackgroundImg);
        mScrollView.setOnTurnListener(new PullScrollView.OnTurnListener() {
            @Override
            public void onTurn() {


                // Advances the header with wrap-around: with 4 entries, index 3 becomes 4, which
                // equals the size, so it resets to 0; the new index is stored back for the next
                // init.
                po = LebaosApplication.getHomeRemindModel().getHome();
                po++;
                if (po == HomeHeadModel.getHead().size()) {
                    po = 0;
                }
                LebaosApplication.getHomeRemindModel().setHome(po);

                mBackgroundImg.setImageResource(HomeHeadModel.getHead().get(po).getImg());
                // Fades the new background from 40% to full opacity over 600 ms so the image swap
                // is not abrupt.
                ObjectAnimator anim = ObjectAnimator.ofFloat(mBackgroundImg, "alpha", 0.4f, 1.0f);
                anim.setDuration(600);
                anim.start();
                mLine.setBackgroundColor(getResources().getColor(HomeHeadModel.getHead().get(po).getColor()));
                mLineImg.setBackgroundResource(HomeHeadModel.getHead().get(po).getImgColor());
            }
        });

        // The grid starts from HomeModel's default tile list; buildHomeModel later toggles each
        // tile's visibility once the module switches arrive.
        homeModelList = HomeModel.getHomeItemList();
        mAdapter = new HomeAdapter1(mActivity, homeModelList, 3);
        mMyGridview.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // Requests are sent only when a user record exists; without one, the header and grid keep
        // their defaults and nothing is loaded.
        if (user != null) {
            getModel(user.getData().getKindergarten_id());
            getClassList();
            getLaunchConf();
        }
    }

    private void getClassList() {
        // Reads the user's id from user, so callers must ensure a user was loaded, as init and
        // onRefresh rely on.
        mClassListPresenter.getClassList(mActivity, user.getData().getId());
    }


    private void getModel(String Kindergarten_id) {
        mPresenter.getModel(mActivity, user.getToken(), Kindergarten_id);
    }


    private void getLaunchConf() {
        mPresenter.getLaunchConf(mActivity);
    }


    @Override
    public void onLoadComplete(Object object) {
        // Error states 404, 1206 and 401 are silently ignored; any other state shows the server
        // message as a toast. In both cases any wait dialog is dismissed first.
        if (object instanceof HttpErrorModel) {
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            HttpErrorModel errorModel = (HttpErrorModel) object;
            if (errorModel.getState().equals("404") ||errorModel.getState().equals("1206")|| errorModel.getState().equals("401")) {
                // these states are not shown to the user
            } else {
                Toast.makeText(mActivity, errorModel.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (object instanceof ClassListModel) {
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            // The model is stored even when the views are gone, so onResume and clicks still see
            // the latest list.
            mClassListModel = (ClassListModel) object;
            if (imgIcLeft == null) {
                return;
            }
            // A missing or empty list shows a snackbar and leaves the current class unchanged.
            // Otherwise the first class replaces the current one on every load, including loads
            // triggered by onRefresh.
            if (mClassListModel == null || mClassListModel.getData() == null || mClassListModel.getData().size() == 0) {
                Snackbar.make(mView, "你还没有班级，请联系园长或后台为你添加班级", Snackbar.LENGTH_SHORT)
                        .show();

            } else {
                LebaosApplication.setCurrentClassId(mClassListModel.getData().get(0).getId());
                LebaosApplication.setCurrentClassName(mClassListModel.getData().get(0).getName());
                setHeardView();

            }
            // Runs in both branches, so the arrows hide when the list has zero or one class.
            setArrows();

        } else if (object instanceof ModelModel) {
            ModelModel model = (ModelModel) object;
            buildHomeModel(model);
            // The switches are applied to the tiles first and then cached under MODEL_URL.
            CacheUtils.getInstance().saveCache(StaticDataUtils.MODEL_URL, model);
        } else if (object instanceof LaunchConfModel) {
            LaunchConfModel launchConfModel = (LaunchConfModel) object;
            // The launch config is only cached, keyed by the account, and nothing is displayed
            // from it.
            CacheUtils.getInstance().saveCache(StaticDataUtils.LAUNCHCONF + user.getData().getAccount(), launchConfModel);
        }
    }


    /**
     * Each tile is matched by its exact title. A tile is shown when its switch is "1", or for some
     * tiles when either of two switches is "1". Any other value, including null, hides it. For
     * example, a live_model of "0" hides the tile under "在线视频". The first title listed is always
     * shown, and titles not listed keep their current isShow. Nothing happens when the model or
     * the list is null.
     */
    private void buildHomeModel(ModelModel model) {
        if (model != null && homeModelList != null) {
            for (int i = 0; i < homeModelList.size(); i++) {

                // A switch on a String throws NullPointerException when the title is null.
                switch (homeModelList.get(i).getTitle()) {
                    case "校园简介":
                        homeModelList.get(i).setIsShow(true);
                        break;
                    case "在线视频":
                        if ("1".equals(model.getData().getLive_model())) {
                            homeModelList.get(i).setIsShow(true);
                        } else {
                            homeModelList.get(i).setIsShow(false);
                        }
                        break;
                    case "园区通知":
                        if ("1".equals(model.getData().getParent_notice_model())
                                || "1".equals(model.getData().getTeacher_notice_model())) {
                            homeModelList.get(i).setIsShow(true);
                        } else {
                            homeModelList.get(i).setIsShow(false);
                        }
                        break;
                    case "课程安排":
                        if ("1".equals(model.getData().getCourse_model())) {
                            homeModelList.get(i).setIsShow(true);
                        } else {
                            homeModelList.get(i).setIsShow(false);
                        }
                        break;
                    case "园区圈子":
                        if ("1".equals(model.getData().getGroup_school_model())
                                || "1".equals(model.getData().getGroup_class_model())) {
                            homeModelList.get(i).setIsShow(true);
                        } else {
                            homeModelList.get(i).setIsShow(false);
                        }
                        break;
                    case "班级考勤":
                        if ("1".equals(model.getData().getKid_sign_model())) {
                            homeModelList.get(i).setIsShow(true);
                        } else {
                            homeModelList.get(i).setIsShow(false);
                        }
                        break;
                    case "我的考勤":
                        if ("1".equals(model.getData().getTeacher_sign_model())) {
                            homeModelList.get(i).setIsShow(true);
                        } else {
                            homeModelList.get(i).setIsShow(false);
                        }
                        break;
                    case "营养餐谱":
                        if ("1".equals(model.getData().getFood_model())) {
                            homeModelList.get(i).setIsShow(true);
                        } else {
                            homeModelList.get(i).setIsShow(false);
                        }
                        break;
                    case "儿童乐园":
                        if ("1".equals(model.getData().getPlay_voice_model())
                                || "1".equals(model.getData().getPlay_video_model())) {
                            homeModelList.get(i).setIsShow(true);
                        } else {
                            homeModelList.get(i).setIsShow(false);

                        }
                        break;
                    case "亲子任务":
                        if ("1".equals(model.getData().getHome_task_model())) {
                            homeModelList.get(i).setIsShow(true);
                        } else {
                            homeModelList.get(i).setIsShow(false);
                        }
                        break;
                    case "园长信箱":
                        if ("1".equals(model.getData().getMailbox_model())) {
                            homeModelList.get(i).setIsShow(true);
                        } else {
                            homeModelList.get(i).setIsShow(false);
                        }
                        break;
                    case "家长留言":
                        if ("1".equals(model.getData().getRemind_model())) {
                            homeModelList.get(i).setIsShow(true);
                        } else {
                            homeModelList.get(i).setIsShow(false);
                        }
                        break;
                }
            }
            // The adjusted list is cached under HOMEITEM_URL and then handed to the adapter so the
            // grid redraws with the new visibility.
            CacheUtils.getInstance().saveCache(StaticDataUtils.HOMEITEM_URL, homeModelList);
            mAdapter.refreshData(homeModelList);
        }
    }


    private void setHeardView() {
        // When no current class name is stored, the first class becomes current; the list must be
        // non-empty here, which onLoadComplete guarantees before calling.
        if (TextUtils.isEmpty(LebaosApplication.getCurrentClassName()) || TextUtils.isEmpty(LebaosApplication.getCurrentClassName())) {
            LebaosApplication.setCurrentClassId(mClassListModel.getData().get(0).getId());
            LebaosApplication.setCurrentClassName(mClassListModel.getData().get(0).getName());
        }

        setClassInfo();
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        // Only closes any wait dialog; the result object is not used.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the class list and sets data to CalendarUtil's current date.
        getClassList();
        CalendarUtil c = new CalendarUtil();
        if (data.equals("")) {
            data = c.getTayDate();
        } else if (data.equals(c.getTayDate())) {
            data = "刚刚";
        }
        data = c.getTayDate();
    }

    @Override
    public void onLoadMore() {

    }

    public void setClassInfo() {
        // Scans for the entry whose id equals the current class id. A match sets the label to
        // name, separator and kid count, records curClassId, and loads the class picture through
        // Glide with rounded corners of radius 6 and a placeholder while loading. No match leaves
        // the header unchanged.
        for (int i = 0; i < mClassListModel.getData().size(); i++) {
            if ((LebaosApplication.getCurrentClassId()).equals(mClassListModel.getData().get(i).getId())) {
                mClassNameTv.setText(mClassListModel.getData().get(i).getName() + " | 学员 " + mClassListModel.getData().get(i).getKid_num());
                curClassId = LebaosApplication.getCurrentClassId();
                Glide.with(mActivity)
                        .load(Api.getUrl(mClassListModel.getData().get(i).getHeaderpic(), true))
                        .transform(new GlideRoundTransform(mActivity, 6))
                        .placeholder(R.drawable.class_default_icon)
                        .into(mHeadImg);
            }

        }
    }

    public void refreshClassInfo() {
        // Reloads the class list from the cache under CLASSLIST_URL and redraws the header from
        // it.
        mClassListModel = (ClassListModel) CacheUtils.getInstance().loadCache(StaticDataUtils.CLASSLIST_URL);
        setClassInfo();

    }

    /**
     * Id of the class last drawn by setClassInfo; onResume compares it with the current id to
     * avoid redrawing an unchanged header.
     */
    private String curClassId;


    @Override
    public void onResume() {
        super.onResume();
        refreshNotion();
        // Replaces the in-memory list with the cached copy on every resume, so class changes saved
        // elsewhere are picked up.
        mClassListModel = (ClassListModel) CacheUtils.getInstance().loadCache(StaticDataUtils.CLASSLIST_URL);

        if (mClassListModel != null && mClassListModel.getData().size() > 0) {

            // Redraws only when the current class differs from the one last drawn, appears in the
            // list, and the list has more than one entry; with a single class the header is not
            // redrawn here.
            if (!LebaosApplication.getCurrentClassId().equals(curClassId)) {
                for (ClassListModel.DataBean item : mClassListModel.getData()) {
                    if (item.getId().equals(LebaosApplication.getCurrentClassId())) {
                        if (mClassListModel.getData().size() > 1) {
                            setClassInfo();
                        }
                    }
                }

            }
        }

        setArrows();
    }

    private void setArrows() {
        if (mClassListModel != null && mClassListModel.getData() != null && mClassListModel.getData().size() > 1) {
            imgIcLeft.setVisibility(View.VISIBLE);
            imgIcRight.setVisibility(View.VISIBLE);
        } else {
            imgIcLeft.setVisibility(View.GONE);
            imgIcRight.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the fragment is shown again through show or hide, so reminders are refreshed
        // without a full resume.
        if (!hidden) {//页面可见
            refreshNotion();
        }
    }


    @OnClick({R.id.id_head_img, R.id.img_ic_left, R.id.img_ic_right, R.id.id_park_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_head_img:
                // Opens the detail screen for the current class, passing its entry under the extra
                // "class"; nothing happens if the list is null, empty or lacks the current id.
                if (mClassListModel != null && mClassListModel.getData().size() > 0) {
                    for (int i = 0; i < mClassListModel.getData().size(); i++) {
                        if ((mClassListModel.getData().get(i).getId()).equals(LebaosApplication.getCurrentClassId())) {
                            Intent intent = new Intent(mActivity, MoreClassInfoDetailActivity.class);
                            intent.putExtra("class", mClassListModel.getData().get(i));
                            mActivity.startActivityForResult(intent, UPDATECLASSINFO);
                            break;
                        }
                    }
                }
                break;
            case R.id.img_ic_left:
                // Selects the previous class with wrap-around: with 3 classes, index 0 goes to 2
                // and index 1 goes to 0. mClassListModel must be non-null, because these arrows
                // are visible only after a list with more than one class was loaded.
                for (int i = 0; i < mClassListModel.getData().size(); i++) {
                    if ((mClassListModel.getData().get(i).getId()).equals(LebaosApplication.getCurrentClassId())) {
                        int j;
                        if (i == 0) {
                            j = mClassListModel.getData().size() - 1;
                        } else {
                            j = i - 1;
                        }
                        LebaosApplication.setCurrentClassId(mClassListModel.getData().get(j).getId());
                        LebaosApplication.setCurrentClassName(mClassListModel.getData().get(j).getName());
                        setClassInfo();
                        break;
                    }
                }

                break;
            case R.id.img_ic_right:
                // Selects the next class with wrap-around: with 3 classes, index 2 goes to 0 and
                // index 0 goes to 1, then the header is redrawn through setClassInfo.
                for (int i = 0; i < mClassListModel.getData().size(); i++) {
                    if ((mClassListModel.getData().get(i).getId()).equals(LebaosApplication.getCurrentClassId())) {
                        int j;
                        if (i == mClassListModel.getData().size() - 1) {
                            j = 0;
                        } else {
                            j = i + 1;
                        }
                        LebaosApplication.setCurrentClassId(mClassListModel.getData().get(j).getId());
                        LebaosApplication.setCurrentClassName(mClassListModel.getData().get(j).getName());
                        setClassInfo();
                        break;
                    }
                }
                break;
            case R.id.id_park_tv:
                // Opens the web view with the whole class list model under the extra "share"; it
                // does nothing until a class list has been loaded.
                if (mClassListModel != null) {
                    mActivity.startActivity(new Intent(mActivity, CommonWebViewActivity.class)
                            .putExtra("share",mClassListModel));
                }

                break;
        }
    }
}
