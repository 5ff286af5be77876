/*
 * Shows a grid of system avatar images and returns the chosen picture to the calling screen.
 * onCreate binds the views, shows a wait dialog and asks ClassInfoPresenter for the images. The
 * presenter answers through onLoadComplete, which refills mData and refreshes the grid. Tapping a
 * cell returns its stored path under "pic". A gallery or camera pick from PhotoActivity lands in
 * photoSuccess and returns the file path under "picPath". Either way the screen finishes with
 * RESULT_OK.
 */
package com.velneto.ui.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.common.lib.utils.Utils;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.more.MoreSystemImgModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.ClassInfoPresenter;
import com.velneto.tusdk.PhotoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @category 班级页面头像
 */
public class MoreClassHeadImgActivity extends PhotoActivity implements ILoadPVListener {

    /**
     * The activity itself, used as the context for the adapter, Glide and the result Intents.
     */
    private Context mContext = this;

    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_gridview)
    GridView mGridview;

    private Myadapter mAdapter;
    /**
     * The image paths behind the grid; the adapter reads each position straight from this list.
     */
    private List<String> mData = new ArrayList<>();

    private MaterialDialog waitDialog;
    /**
     * The presenter gets this activity as its listener, so its results arrive at onLoadComplete.
     */
    private ClassInfoPresenter mPresenter = new ClassInfoPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_class_head_img_layout);
        // Must follow setContentView, since injection looks views up in the content, and must
        // precede initView, which writes to mTitle.
        ButterKnife.inject(this);
        initView();
        mAdapter = new Myadapter();
        mGridview.setAdapter(mAdapter);

        mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemId returns the position, so id picks the tapped cell's path; for example,
                // the third cell gives id 2 and returns mData.get(2).
                setResult(Activity.RESULT_OK, new Intent(mContext, MoreClassInfoDetailActivity.class).putExtra("pic", mData.get((int) id)));
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissing a still-showing dialog keeps its window from outliving the activity.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        super.onDestroy();
    }

    private void initView() {
        mTitle.setText("设置头像");
        mTitle.setVisibility(View.VISIBLE);
        initData();
    }

    private void getSystemImg() {
        // The dialog is built once and reused by later calls.
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        mPresenter.getSystemImg(mContext);
    }

    private void initData() {
        getSystemImg();
    }

    @OnClick({R.id.id_leftLay, R.id.id_pic_lin, R.id.id_camera_lin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;

            case R.id.id_pic_lin:
                pickphoto(1, 1);
                break;

            case R.id.id_camera_lin:
                specialTakePhoto(1);
                break;
        }
    }

    /**
     * Adapter over mData; getItem returns the boxed position rather than the path.
     */
    class Myadapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // Cells are inflated only when no recycled view is offered; a recycled view's holder
            // is read back from its tag.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.info_class_head_img_item_layout, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Each cell is a square a quarter of the first screen dimension, e.g. 1080 gives 270
            // by 270.
            float[] size = Utils.getScreenSize(mContext);
            int w = (int) (size[0] / 4f);
            // Set on every call, so recycled cells get the same size.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(w, w);
            holder.mImg_lin.setLayoutParams(lp);

            // Glide replaces any earlier load into a recycled ImageView; the placeholder shows
            // until the image arrives.
            Glide.with(mContext)
                    .load(Api.getUrl(mData.get(position)))
                    .transform(new GlideRoundTransform(mContext, 10))
                    .placeholder(R.drawable.default_pic_icon)
                    .into(holder.mHeadImg);

            return convertView;
        }

        class ViewHolder {
            @InjectView(R.id.id_head_img)
            ImageView mHeadImg;

            @InjectView(R.id.id_img_lin)
            LinearLayout mImg_lin;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

    @Override
    public void photoSuccess(String s, File file, int... ints) {
        // Only the path string s is returned; the File and extra ints are not used.
        setResult(Activity.RESULT_OK, new Intent(mContext, MoreClassInfoDetailActivity.class).putExtra("picPath", s));
        finish();
    }

    /**
     * A failed pick leaves the screen open with no message.
     */
    @Override
    public void photoFaild() {

    }

    @Override
    public void onLoadComplete(Object data) {
        // The wait dialog closes for any result, error or data.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (data instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) data;
            // A "404" state stays silent; any other error shows its message.
            if (!errorModel.getState().equals("404"))
                Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (data instanceof MoreSystemImgModel) {
            MoreSystemImgModel info = (MoreSystemImgModel) data;
            // Clearing first makes a repeat load replace the grid rather than append to it.
            mData.clear();
            mData.addAll(info.getData());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadComplete(Object data, Class aClass) {

    }
}
