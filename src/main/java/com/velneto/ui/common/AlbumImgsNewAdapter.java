/*
 * Shows up to nine image URLs in a grid inside a given RecyclerView, and sizes that RecyclerView
 * so every row fits without scrolling. The constructors and refreshData follow one path: store the
 * list (null becomes empty), rebuild the '&'-joined URL string, then recompute cell size, grid
 * height and the GridLayoutManager column count from type. Binding loads each thumbnail through
 * Glide and marks the ninth cell with the count of hidden images. Tapping a cell opens
 * ComonPicPagerActivity at that index with the full list.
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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.common.Api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册九宫格图片布局适配器
 */
public class AlbumImgsNewAdapter extends RecyclerView.Adapter<AlbumImgsNewAdapter.ViewHolder> {

    private Activity mActivity;
    private List<String> mDataList;
    private RecyclerView mRecy;
    private String imgStrs = "";
    /**
     * type is the grid column count; the values 4 and 5 also select fixed cell sizes in initRecy,
     * and 1 selects a different item layout.
     */
    private int type = 3, mp = 0;
    float layWidth, layHeight, recyHeight;
    private RequestManager requestManager;

    public AlbumImgsNewAdapter(Activity mActivity, List<String> mDataList, RecyclerView mRecy) {
        this.mActivity = mActivity;
        if (mDataList != null) {
            this.mDataList = mDataList;
        } else {
            this.mDataList = new ArrayList<>();
        }
        this.mRecy = mRecy;
        // Of the two constructors, only this one creates the Glide request manager;
        // onBindViewHolder creates it on first bind when the four-argument constructor left it
        // null.
        requestManager = Glide.with(mActivity);
        requestManager.onLowMemory();
        setImgStrs();
        initRecy();
    }

    public AlbumImgsNewAdapter(Activity mActivity, List<String> mDataList, RecyclerView mRecy, int type) {
        this.mActivity = mActivity;
        if (mDataList != null) {
            this.mDataList = mDataList;
        } else {
            this.mDataList = new ArrayList<>();
        }
        this.mRecy = mRecy;
        this.type = type;
        setImgStrs();
        initRecy();
    }

    /**
     * Joins all URLs with '&' and strips the trailing separator, so ["a","b"] gives "a&b" and an
     * empty list leaves an empty string; the pager receives this string alongside the list.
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

    /**
     * Replaces the list and recomputes the joined string and the grid size before notifying,
     * because the RecyclerView's height depends on the item count.
     */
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

    private void initRecy() {
        // Only the nine visible cells count toward the height.
        int lenth = 9;
        if (mDataList.size() <= 9) {
            lenth = mDataList.size();
        }
        float[] screen = Utils.getScreenSize(mActivity);
        if (type == 5) {
            layWidth = Utils.dip2px(mActivity, 55);
            layHeight = layWidth;
        } else if (type == 4) {
            layWidth = Utils.dip2px(mActivity, 85);
            layHeight = layWidth;
        } else {
            // Other types split the screen width minus 64dp evenly across the columns, with a
            // 190:165 width-to-height ratio; e.g. 900px left over and type 3 give cells 300px wide
            // and about 260px tall.
            layWidth = (screen[0] - Utils.dip2px(mActivity, 64)) / type;
            layHeight = layWidth * 165 / 190;
        }
        // Rows are the ceiling of cells over columns: 7 images in 3 columns give 2 full rows plus
        // 1, so 3 rows times layHeight.
        recyHeight = (lenth % type == 0 ? lenth / type : lenth / type + 1) * layHeight;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) recyHeight);
        mRecy.setLayoutParams(layoutParams);
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, type);
        mRecy.setLayoutManager(layoutManager);
    }

    @Override
    public AlbumImgsNewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (type == 1) {
            v = LayoutInflater.from(mActivity).inflate(R.layout.alum_imgitem_one_layout, null);
        } else {
            v = LayoutInflater.from(mActivity).inflate(R.layout.alum_imgitem_new_layout, null);
        }
        // Each cell gets the size computed in initRecy, so initRecy must have run before any
        // holder is created.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) layWidth, (int) layHeight);
        v.setLayoutParams(layoutParams);
        AlbumImgsNewAdapter.ViewHolder vh = new AlbumImgsNewAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(AlbumImgsNewAdapter.ViewHolder holder, final int position) {
        if (requestManager == null) {
            requestManager = Glide.with(mActivity);
            requestManager.onLowMemory();
        }
        requestManager.load(Api.getUrl(mDataList.get(position), (int) layWidth, (int) layWidth))
                .centerCrop().dontAnimate()
                .into(holder.mPicImg);

        // With more than nine images, the ninth cell (position 8) shows how many are hidden: 12
        // images give "+\t3". The else branch is needed because holders are recycled.
        if (mDataList.size() > 9 && position == 8) {
            holder.mPicCount.setVisibility(View.VISIBLE);
            int mp = mDataList.size() - 9;
            holder.mPicCount.setText("+\t" + mp);
        } else {
            holder.mPicCount.setVisibility(View.GONE);
        }

        holder.mPicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures the bound position, so the pager opens at the tapped
                // image; is_local is false here, whereas the add-images adapter passes true.
                mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class)
                        .putExtra("imgs", imgStrs)
                        .putExtra("imgList", (Serializable) mDataList)
                        .putExtra("img_index", position)
                        .putExtra("is_local", false));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size() <= 9 ? mDataList.size() : 9;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.id_pic_img)
        ImageView mPicImg;
        @InjectView(R.id.id_pic_count_tv)
        TextView mPicCount;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
