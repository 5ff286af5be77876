/*
 * Shows the selected image paths in a four-column grid with one extra "add" cell at the end, and
 * sizes the hosting RecyclerView so all rows fit. The constructor and refreshData both store the
 * list and rerun initRecy, which recomputes cell size and the RecyclerView height from the item
 * count; onCreateViewHolder then gives every cell that size. Tapping the add cell opens the
 * multi-image picker through the owning Activity, and the picker's result goes back to that
 * Activity. Tapping a delete icon removes that path and refreshes. The list is kept by reference,
 * so removals change the caller's list too.
 */
package com.velneto.ui.home.course;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import java.util.ArrayList;
import java.util.List;

import me.nereo.imagechoose.MultiImageSelectorActivity;

public class HomeCoursePublishAddAdapter extends RecyclerView.Adapter<HomeCoursePublishAddAdapter.ViewHolder> {
    Activity mActivity;
    List<String> mDataList;
    RecyclerView mDiscoverTalkRecy;
    float layWidth;
    float recyHeight;
    float layHeight;
    float imgWidth;
    float imgHeight;

    /**
     * A null list is replaced by an empty one so the size checks below never meet null.
     */
    public HomeCoursePublishAddAdapter(Activity mActivity, List<String> dataList, RecyclerView mDiscoverTalkRecy) {
        this.mActivity = mActivity;
        if (dataList != null) {
            this.mDataList = dataList;
        } else {
            this.mDataList = new ArrayList<>();
        }
        this.mDiscoverTalkRecy = mDiscoverTalkRecy;
        initRecy();
    }

    public void refreshData(List<String> dataList) {
        if (dataList != null) {
            this.mDataList = dataList;

        } else {
            this.mDataList = new ArrayList<>();
        }
        initRecy();
        notifyDataSetChanged();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecy() {
        // Cells split the screen width minus 32dp into four. For a 1080 px screen where dip2px
        // gives 96 for 32dp and 48 for 16dp, layWidth is (1080-96)/4 = 246 and imgWidth is 246-48
        // = 198.
        layWidth = (Utils.getScreenSize(mActivity)[0] - Utils.dip2px(mActivity, 32f)) / 4f;
        imgWidth = layWidth - Utils.dip2px(mActivity, 1f * 16);
        imgHeight = imgWidth;
        layHeight = layWidth;
        // 图片数加上末尾的添加按钮，按每行4个计算行数
        int size = mDataList.size() + 1;
        // The row count is the ceiling of cells over four, plus 16dp. With 5 images, size is 6,
        // which gives 2 rows and 2*246+48 = 540 px in the example above.
        recyHeight = (size % 4 == 0 ? size / 4 : size / 4 + 1) * layHeight + Utils.dip2px(mActivity, 1f * 16);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int) recyHeight);
        mDiscoverTalkRecy.setLayoutParams(lp);
        // A fresh span-4 GridLayoutManager is set on every call, matching the four-per-row height
        // math.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 4);
        mDiscoverTalkRecy.setLayoutManager(layoutManager);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each cell is forced to the square size computed in initRecy, so initRecy must have run
        // first; the constructor ensures that.
        View v = LayoutInflater.from(mActivity).inflate(R.layout.home_community_publish_add_layout_activity, null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams((int) layWidth, (int) layHeight);
        v.setLayoutParams(lp);
        return new ViewHolder(v);
    }

    //    RecyclerView绑定值
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Positions at or past the list size are the trailing add cell, which shows the add icon
        // and hides the delete icon. With 3 images, position 3 is that cell.
        if (position >= mDataList.size()) {
            Glide.with(mActivity).load(R.drawable.add_icon).
                    into(holder.mPicImg);
            holder.mDelpicImg.setVisibility(View.INVISIBLE);
        } else {
            Glide.with(mActivity).load(mDataList.get(position)).
                    into(holder.mPicImg);
            holder.mDelpicImg.setVisibility(View.VISIBLE);
        }
        holder.mDelpicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position < mDataList.size()) {
                    mDataList.remove(position);
                    refreshData(mDataList);
                }
            }
        });

        holder.mPicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position >= mDataList.size()) {
                    int selectedMode = 1;
                    int maxNum = 9;
                    Intent intent = new Intent(mActivity, MultiImageSelectorActivity.class);
                    intent.putExtra("show_camera", true);
                    intent.putExtra("show_text", false);
                    intent.putExtra("max_select_count", maxNum);
                    intent.putExtra("select_count_mode", selectedMode);
                    // Current paths are passed so the picker opens with them already selected.
                    if (mDataList != null && mDataList.size() > 0) {
                        // 默认选择
                        intent.putStringArrayListExtra("default_list", (ArrayList<String>) mDataList);
                    }
                    // Request code REQUESTIMGS must match the check in the activity's
                    // onActivityResult.
                    mActivity.startActivityForResult(intent, StaticDataUtils.REQUESTIMGS);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One more than the list size for the add cell, so an empty list still shows one cell.
        return mDataList.size() + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.id_pic_img)
        ImageView mPicImg;
        @InjectView(R.id.id_delpic_img)
        ImageView mDelpicImg;

        public ViewHolder(View item) {
            super(item);
            ButterKnife.inject(this, item);
        }
    }
}
