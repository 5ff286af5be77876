/*
 * Drives a four-column grid of picked image paths that always ends in one extra add cell, and
 * resizes the RecyclerView it is given so every row shows without scrolling. The constructor and
 * refreshData share one path: take the list (null becomes empty), rebuild the '&'-joined path
 * string, recompute sizes and the grid manager, and in refreshData's case notifyDataSetChanged.
 * Tapping an image opens ComonPicPagerActivity at that index, tapping the delete mark removes the
 * path and reruns refreshData, and tapping the add cell opens MultiImageSelectorActivity with the
 * current paths preselected; both launches use startActivityForResult on the host activity.
 */
package com.velneto.ui.home.other;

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
import com.velneto.common.StaticDataUtils;
import com.velneto.ui.common.ComonPicPagerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.nereo.imagechoose.MultiImageSelectorActivity;

public class HomeTSignLeaveaddAdapter extends RecyclerView.Adapter<HomeTSignLeaveaddAdapter.ViewHolder> {

    private Activity mActivity;
    private List<String> mDataList;

    /**
     * Cell and grid sizes in pixels, recomputed by initRecy whenever the data changes.
     */
    float layHeight, layWidth, imgHeight, recyHeight,imgWidth;

    private RecyclerView mDiscoverTalkRecy;

    /**
     * All paths joined with '&', passed to the image viewer as the imgs extra.
     */
    private String imgStrs = "";

    public HomeTSignLeaveaddAdapter(Activity activity, List<String> list, RecyclerView recyclerView) {
        mActivity = activity;
        if (list != null) {
            // The caller's own list is kept rather than a copy, so a deletion in this adapter also
            // changes the caller's list.
            mDataList = list;
        } else {
            mDataList = new ArrayList<>();
        }

        setImgStrs();

        mDiscoverTalkRecy = recyclerView;
        initRecy();
    }

    private void setImgStrs() {
        imgStrs = "";
        if (mDataList != null) {
            for (int i = 0; i < mDataList.size(); i++) {
                // Each path gets a trailing '&' and the last one is cut off, e.g. [a, b] gives
                // "a&b&" then "a&b"; an empty list leaves the string empty, and the isEmpty check
                // keeps substring from being called with an end of -1.
                imgStrs += mDataList.get(i) + "&";
            }
        }
        if (!TextUtils.isEmpty(imgStrs)) {
            imgStrs = imgStrs.substring(0, imgStrs.length() - 1);
        }
    }

    public void refreshData(List<String> list) {
        if (list != null) {
            mDataList = list;
        } else {
            mDataList = new ArrayList<>();
        }

        setImgStrs();
        initRecy();
        notifyDataSetChanged();
    }

    private void initRecy() {
        // Splits the screen width minus 16 dp into four equal cells: on a 1080 px screen where 16
        // dp is 48 px, each cell is (1080 - 48) / 4 = 258 px square.
        layWidth = (Utils.getScreenSize(mActivity)[0] - Utils.dip2px(mActivity,16))/4;
        imgWidth = layWidth - Utils.dip2px(mActivity,16);
        imgHeight = imgWidth;
        layHeight = layWidth;

        // The +1 counts the add cell and rows are rounded up, so 4 images give 5 cells, 2 rows and
        // a height of 258 * 2 + 48 = 564 px in the example above.
        int totalCount = mDataList.size() + 1;
        recyHeight = layHeight * ((totalCount % 4 == 0) ? (totalCount / 4) : (totalCount / 4 + 1)) + Utils.dip2px(mActivity,16);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) recyHeight);
        mDiscoverTalkRecy.setLayoutParams(linearParams);

        // A new four-column manager is set on every refresh, matching the divide-by-four used for
        // the cell width.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 4);
        mDiscoverTalkRecy.setLayoutManager(gridLayoutManager);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the cell gets its size only from the explicit square
        // layWidth by layHeight params set below.
        View v = LayoutInflater.from(mActivity).inflate(R.layout.new_common_pic_add_layout, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int)layWidth,(int)layHeight);
        v.setLayoutParams(layoutParams);
        ViewHolder h = new ViewHolder(v);
        return h;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Any position at or past the data size is the add cell: only the add image shows, and the
        // delete mark is INVISIBLE rather than GONE so it still keeps its space in the cell.
        if(position >= mDataList.size()){
            holder.mAddpicImg.setVisibility(View.VISIBLE);
            holder.mPicImg.setVisibility(View.GONE);
            holder.mDelpicImg.setVisibility(View.INVISIBLE);
        }else{
            holder.mAddpicImg.setVisibility(View.GONE);
            holder.mPicImg.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(mDataList.get(position)).into(holder.mPicImg);
            holder.mDelpicImg.setVisibility(View.VISIBLE);
            // The pager gets both the joined string and the list itself, the tapped index and
            // is_local true; REQUESTEDIT is the request code the host activity receives with its
            // result.
            holder.mPicImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 查看本地图片
                    mActivity.startActivityForResult(new Intent(mActivity, ComonPicPagerActivity.class)
                            .putExtra("imgs", imgStrs).putExtra("imgList", (Serializable) mDataList).putExtra("img_index", position).putExtra("is_local", true), StaticDataUtils.REQUESTEDIT);
                }
            });
        }


        // position is captured at bind time; after a removal refreshData rebinds every cell
        // through notifyDataSetChanged, so later taps see fresh positions and the grid height
        // shrinks when a row empties. The bounds check keeps a tap on the add cell from removing
        // anything.
        holder.mDelpicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //删除图片
                if(position < mDataList.size()){
                    mDataList.remove(position);
                    refreshData(mDataList);
                }
            }
        });

        holder.mAddpicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same bound as the add-cell branch of binding, so only the trailing cell launches
                // the picker, which allows up to nine selections and preselects the current paths.
                if(position >= mDataList.size()){
                    // 添加图片
                    final int MAX_IMAGE_NUM = 9;
                    final int MODE = 1;
                    Intent intent = new Intent(mActivity, MultiImageSelectorActivity.class);
                    // 是否显示调用相机拍照
                    intent.putExtra("show_camera", true);
                    intent.putExtra("show_text", false);
                    // 最大图片选择数量
                    intent.putExtra("max_select_count", MAX_IMAGE_NUM);
                    // 设置模式
                    intent.putExtra("select_count_mode", MODE);
                    // 默认选择
                    if(mDataList != null && mDataList.size() > 0){
                        intent.putStringArrayListExtra("default_list", (ArrayList<String>) mDataList);
                    }
                    mActivity.startActivityForResult(intent, StaticDataUtils.REQUESTIMGS);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        //+1是添加按钮
        return (mDataList.size() + 1);
    }

    /**
     * Holds one cell's photo, delete mark and add image; ButterKnife.inject fills the fields from
     * the cell view.
     */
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
