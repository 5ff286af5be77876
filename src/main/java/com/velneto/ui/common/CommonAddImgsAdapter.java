/*
 * Lets the user build a list of images in a three-column grid that always ends with one extra add
 * cell, with the picker limited to nine selections. initRecy sets the RecyclerView's height and
 * layout manager on creation and on every refreshData, so the grid grows and shrinks with the
 * list. Tapping the add cell opens MultiImageSelectorActivity and tapping a picture opens
 * ComonPicPagerActivity, both for result, so the hosting activity receives the outcome under
 * REQUESTIMGS or REQUESTEDIT. Tapping the delete icon removes the image in place.
 */
package com.velneto.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.common.lib.utils.Utils;
import com.velneto.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.nereo.imagechoose.MultiImageSelectorActivity;

/**
 * 添加照片的九宫格
 */
public class CommonAddImgsAdapter extends RecyclerView.Adapter<CommonAddImgsAdapter.ViewHolder> {

    private Activity mActivity;
    private List<String> mDataList;
    private RecyclerView mDiscoverTalkRecy;
    private String imgStrs = "";
    float layHeight, layWidth, recyHeight, imgHeight, imgWidth;
    /**
     * Request codes that the hosting activity's onActivityResult sees for picker and pager
     * results.
     */
    public static final int REQUESTIMGS = 1001, REQUESTEDIT = 1002;

    public CommonAddImgsAdapter(Activity mActivity, List<String> mDataList, RecyclerView mDiscoverTalkRecy) {
        this.mActivity = mActivity;
        if (mDataList != null) {
            this.mDataList = mDataList;
        } else {
            this.mDataList = new ArrayList<>();
        }
        this.mDiscoverTalkRecy = mDiscoverTalkRecy;
        setImgStrs();
        initRecy();
    }

    public void refreshData(List<String> mDataList) {
        if (mDataList != null) {
            this.mDataList = mDataList;
        } else {
            this.mDataList = new ArrayList<>();
        }
        setImgStrs();
        initRecy();
        notifyDataSetChanged();
    }

    /**
     * Same '&' joining: ["a","b"] becomes "a&b", and an empty list gives an empty string.
     */
    private void setImgStrs() {
        imgStrs = "";
        if (mDataList != null) {
            for (int i = 0; i < mDataList.size(); i++) {
                String url = mDataList.get(i);
                imgStrs += url + "&";
            }
        }
        if (!TextUtils.isEmpty(imgStrs)) {
            imgStrs = imgStrs.substring(0, imgStrs.length() - 1);
        }
    }

    private void initRecy() {
        // Three equal columns share the screen width minus 32dp; the image inside each cell is
        // 16dp smaller than the cell, and cells are square.
        layWidth = (Utils.getScreenSize(mActivity)[0] - Utils.dip2px(mActivity, 32)) / 3;
        imgWidth = layWidth - Utils.dip2px(mActivity, 16);
        imgHeight = imgWidth;
        layHeight = layWidth;
        // One more cell than images, for the add button: 5 images give 6 cells, so 2 rows plus
        // 16dp; 8 images give 9 cells and 3 rows.
        int lenth = mDataList.size() + 1;
        recyHeight = (lenth % 3 == 0 ? lenth / 3 : lenth / 3 + 1) * layHeight + Utils.dip2px(mActivity, 16);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) recyHeight);
        mDiscoverTalkRecy.setLayoutParams(layoutParams);
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3);
        mDiscoverTalkRecy.setLayoutManager(layoutManager);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mActivity).inflate(R.layout.common_add_imgitem_layout, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) layWidth, (int) layHeight);
        v.setLayoutParams(layoutParams);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The position past the last image is the add cell; it hides the picture and makes the
        // delete icon INVISIBLE, which unlike GONE keeps its space in the layout.
        if (position >= mDataList.size()) {
            holder.mAddpicImg.setVisibility(View.VISIBLE);
            holder.mPicImg.setVisibility(View.GONE);
            holder.mDelpicImg.setVisibility(View.INVISIBLE);
        } else {
            holder.mAddpicImg.setVisibility(View.GONE);
            holder.mPicImg.setVisibility(View.VISIBLE);
            // Paths are loaded as given, without the Api.getUrl rewriting that the album adapter
            // applies.
            Glide.with(mActivity).load(mDataList.get(position)).into(holder.mPicImg);
            holder.mDelpicImg.setVisibility(View.VISIBLE);
            holder.mPicImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the pager with is_local true and the current list; its result comes
                    // back under REQUESTEDIT.
                    mActivity.startActivityForResult(new Intent(mActivity, ComonPicPagerActivity.class)
                            .putExtra("imgs", imgStrs)
                            .putExtra("imgList", (Serializable) mDataList)
                            .putExtra("img_index", position)
                            .putExtra("is_local", true),REQUESTEDIT);
                }
            });
        }
        holder.mDelpicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guard ignores taps on the add cell, whose position equals the list size.
                // Removing also changes the caller's list, and refreshData then recomputes the
                // joined string and grid height and rebinds every cell, so the captured positions
                // match again.
                if (position < mDataList.size()) {
                    mDataList.remove(position);
                    refreshData(mDataList);
                }
            }
        });
        holder.mAddpicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 启动MultiImageSelectorActivity
                if (position >= mDataList.size()) {
                    int maxNum = 9;
                    int selectedMode = 1;
                    Intent intent = new Intent(mActivity, MultiImageSelectorActivity.class);
                    // 是否显示拍摄图片
                    intent.putExtra("show_camera", true);
                    // 是否显示拍摄文字
                    intent.putExtra("show_text", false);
                    // 最大可选择图片数量9
                    intent.putExtra("max_select_count", maxNum);
                    // 选择模式
                    intent.putExtra("select_count_mode", selectedMode);
                    // 默认选择
                    if (mDataList != null && mDataList.size() > 0) {
                        // Current images go in as the preselection; the cast requires the stored
                        // list to be an ArrayList.
                        intent.putStringArrayListExtra("default_list", (ArrayList<String>) mDataList);
                    }
                    // 开启 activity
                    mActivity.startActivityForResult(intent, REQUESTIMGS);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is always one cell beyond the images, so an empty list still shows the add cell.
        return mDataList.size() + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.id_pic_img)
        ImageView mPicImg;
        @InjectView(R.id.id_delpic_img)
        ImageView mDelpicImg;
        @InjectView(R.id.id_addpic_img)
        ImageView mAddpicImg;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
