/*
 * Shows picked image paths in a four-column grid, followed by one extra add tile, and sizes the
 * host RecyclerView so that every row fits. The constructor and refreshData both store the list,
 * rebuild the joined path string and re-run initRecy before binding, so tile size and grid height
 * match the current count. Tapping an image opens a pager and tapping the add tile opens a
 * multi-image picker, both reporting to the activity. Deleting edits the list in place and
 * refreshes.
 */
package com.velneto.ui.home.community;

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

/**
 * 添加图片
 */

public class ComminityAddAdapter extends RecyclerView.Adapter<ComminityAddAdapter.ViewHolder> {

    /**
     * When a non-null list is passed, it is the caller's own list, so removals made here are
     * visible to whoever holds it.
     */
    private List<String>  mDataList;
    private Activity mActivity;
    private RecyclerView mDiscoverTalkRecy;
    float  layWidth ;
    float  imgWidth,layHeight,imgHeight;
    float recyHeight;
    /**
     * All paths joined by '&', kept in step with mDataList and sent to the pager as the imgs
     * extra.
     */
    private String imgStrs = "";

    public ComminityAddAdapter(Activity mActivity, List<String> dataLists,RecyclerView mDiscoverTalkRecy)  {
        this.mActivity =  mActivity;
        if(dataLists!=null){
            mDataList = dataLists;
        }else{
            mDataList = new ArrayList<>();
        }
        setImgStrs();
        this.mDiscoverTalkRecy = mDiscoverTalkRecy;
        initRecy();
    }
    /**
     * For [a.jpg, b.jpg] the loop builds a.jpg&b.jpg& and the substring drops the last '&', giving
     * a.jpg&b.jpg; an empty list leaves an empty string.
     */
    private void setImgStrs(){
        imgStrs = "";
        if(mDataList!=null){
            for(int i=0;i<mDataList.size();i++){
                imgStrs = imgStrs+mDataList.get(i)+"&";
            }
        }
        if(!TextUtils.isEmpty(imgStrs)){
            imgStrs = imgStrs.substring(0,imgStrs.length()-1);
        }
    }
    public void refreshData(List<String>  dataLists){
        if(dataLists!=null){
            mDataList = dataLists;
        }else{
            mDataList = new ArrayList<>();
        }
        setImgStrs();
         initRecy();
        notifyDataSetChanged();
    }
    private void initRecy(){
        // The tile edge is a quarter of the screen width after 16dp of margin. The image inside is
        // 16dp smaller, and both are square.
        layWidth = (Utils.getScreenSize(mActivity)[0] -  Utils.dip2px(mActivity,16))/4 ;
        imgWidth = layWidth - Utils.dip2px(mActivity,16);
        imgHeight = imgWidth;
        layHeight = layWidth;
        // The +1 counts the add tile, and the ternary is a ceiling division into rows of four.
        // With a 1080px screen and 16dp as 48px, five images give six items: two rows of 258px,
        // for a height of 2*258+48 = 564px.
        int itemCount = mDataList.size()+1;
        recyHeight = (itemCount%4==0?itemCount/4:(itemCount/4+1))*layHeight + Utils.dip2px(mActivity,16);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)recyHeight);
        mDiscoverTalkRecy.setLayoutParams(layoutParams);
        // A fresh four-span manager is installed on each refresh, matching the divisor used for
        // the height.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity,4);
        mDiscoverTalkRecy.setLayoutManager(layoutManager);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating without a parent drops the root's XML layout params, so the size computed in
        // initRecy is set explicitly.
        View v = LayoutInflater.from(mActivity).inflate(R.layout.common_add_imgitem_layout, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int)layWidth, (int)layHeight);
        v.setLayoutParams(layoutParams);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,  final  int position) {
        // Positions past the last path are the add tile. Its delete icon is INVISIBLE rather than
        // GONE, so it still reserves its space.
        if(position>=mDataList.size()){
            holder.mAddpicImg.setVisibility(View.VISIBLE);
            holder.mPicImg.setVisibility(View.GONE);
            holder.mDelpicImg.setVisibility(View.INVISIBLE);
        }else {
            holder.mAddpicImg.setVisibility(View.GONE);
            holder.mPicImg.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(mDataList.get(position)).into(holder.mPicImg);
            holder.mDelpicImg.setVisibility(View.VISIBLE);
            holder.mPicImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Request code REQUESTEDIT. The result is delivered to the activity, not to
                    // this adapter.
                    mActivity.startActivityForResult(new Intent(mActivity, ComonPicPagerActivity.class).putExtra("imgs",imgStrs).putExtra("imgList", (Serializable) mDataList).putExtra("img_index",position).putExtra("is_local", true),StaticDataUtils.REQUESTEDIT);
                }
            });
        }

        // This listener is attached on every tile, so the bounds check keeps the add tile's hidden
        // delete icon from removing anything. refreshData ends with notifyDataSetChanged, which
        // rebinds all holders and so renews the captured positions after a removal.
        holder.mDelpicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(position<mDataList.size()){
                    mDataList.remove(position);
                    refreshData(mDataList);
                }
            }
        });
        holder.mAddpicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Up to 50 images may be chosen, and the current paths are passed as the
                // preselection. The cast requires mDataList to be an ArrayList.
                if(position>=mDataList.size()) {
                    int maxNumber = 50;
                    int selectedMode = 1;
                    Intent intent = new Intent(mActivity, MultiImageSelectorActivity.class);
                    intent.putExtra("show_camera", true);
                    intent.putExtra("show_text", false);
                    intent.putExtra("max_select_count", maxNumber);
                    intent.putExtra("select_count_mode", selectedMode);
                    if (mDataList != null && mDataList.size() > 0) {
                        intent.putStringArrayListExtra("default_list", (ArrayList<String>) mDataList);
                    }
                    // Request code REQUESTIMGS. The selected paths come back to the activity's
                    // result handler.
                    mActivity.startActivityForResult(intent, StaticDataUtils.REQUESTIMGS);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One more than the number of paths for the add tile, so an empty list still shows a
        // single add tile.
        return mDataList.size()+1;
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
            // Fills the three ImageView fields through the generated ViewInjector, so the item
            // layout must contain all three ids.
            ButterKnife.inject(this, itemView);
        }
    }
}
