/*
 * Supplies the tiles of a home-screen grid from a list of HomeModel entries, keeping only those
 * whose isShow is true. Each tile's reminder count is copied from the application-wide
 * HomeRemindModel by matching its exact title, and getView shows a badge while that count is above
 * zero. Icons and click targets are also chosen by exact title string. A click zeroes the matching
 * count in the shared model and opens the screen for that title, so refershRemind must run again
 * before the visible badges change. Cell size is computed once, from the screen size, at
 * construction.
 */
package com.velneto.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HomeRemindModel;
import com.velneto.model.home.ClassListModel;
import com.velneto.model.home.HomeModel;
import com.velneto.ui.common.CommonWebViewActivity;
import com.velneto.ui.home.community.HomeCommunityNewActivity;
import com.velneto.ui.home.course.HomeSelectClassActivity;
import com.velneto.ui.home.course.HomeTaskListActivity;
import com.velneto.ui.home.food.HomeFoodActivity;
import com.velneto.ui.home.mail.HomeMailActivity;
import com.velneto.ui.home.notice.HomeNoticeActivity;
import com.velneto.ui.home.online.HomeOnlineActivity;
import com.velneto.ui.home.other.HomeRemindActivity;
import com.velneto.ui.home.other.HomeSignActivity;
import com.velneto.ui.home.sign.HomeClockingInActivity;
import com.velneto.ui.main.kidplayground.KidPlayActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter1 extends BaseAdapter{
    private Context mContext;
    /**
     * Holds only the models that passed the isShow filter. The positions used by getView and by
     * the click handler index into this list, and refreshData replaces it rather than changing it
     * in place.
     */
    private List<HomeModel> mList = new ArrayList<>();
    /**
     * Divides both the screen width and the screen height in init, so it sets the number of rows
     * assumed as well as the number of columns.
     */
    private int columnCount = 3;
    /**
     * Set only in the click handler, from the cache entry keyed by StaticDataUtils.CLASSLIST_URL,
     * and then passed to CommonWebViewActivity.
     */
    private  ClassListModel classListModel = null;
    public HomeAdapter1(Context context, List<HomeModel> list, int columnCount) {
        this.mContext = context;
        this.columnCount = columnCount;
        this.mList = new ArrayList<>();
        // A null or empty list leaves the adapter with zero tiles rather than failing.
        if (list != null && list.size() > 0){
            for (HomeModel model : list){
                if (model.isShow()){
                    this.mList.add(model);
                }
            }
        }
        // Reminder counts are applied after filtering, because refershRemind walks mList. init
        // then fixes the cell size that every freshly inflated view uses.
        refershRemind();
        init();
    }

    /**
     * Rebuilds the visible list with the same isShow filter as the constructor. Remind values are
     * taken as they stand on the incoming models, since refershRemind is not called here.
     */
    public void refreshData(List<HomeModel> list){
        this.mList = new ArrayList<>();
        if (list != null && list.size() > 0){
            for (HomeModel model : list){
                if (model.isShow()){
                    this.mList.add(model);
                }
            }
        }
        notifyDataSetChanged();
    }

    private void init() {
        // Index 0 is used as the width and index 1 as the height. Example: with sdf[0] = 1080, a
        // dip2px result of 3 and columnCount 3, layWidth is (1080 - 3) / 3 = 359. The height
        // subtracts dip2px(307) before dividing by the same columnCount.
        float[] sdf = Utils.getScreenSize(mContext);
        // 计算item宽高
        layWidth = (sdf[0] - Utils
                .dip2px(mContext, 1)) / columnCount;
        layHeight = (sdf[1] - Utils.dip2px(mContext, 307)) / columnCount;
    }


    /**
     * Copies each category count from the shared HomeRemindModel onto the tile with that exact
     * title. Tiles whose title matches none of these nine keep their previous remind value.
     * notifyDataSetChanged then makes the badges redraw.
     */
    public void refershRemind() {
        HomeRemindModel model = LebaosApplication.getHomeRemindModel();
        HomeModel dto = null;
        for (int i= 0;i<mList.size();i++){
            dto = mList.get(i);
            if (dto.getTitle().equals("班级考勤")){
                mList.get(i).setRemind(model.getSafe());
            }
            if (dto.getTitle().equals("在线视频")){
                mList.get(i).setRemind(model.getOnline());
            }
            if (dto.getTitle().equals("园区圈子")){
                mList.get(i).setRemind(model.getCommunity());
            }
            if (dto.getTitle().equals("课程安排")){
                mList.get(i).setRemind(model.getCourse());
            }
            if (dto.getTitle().equals("营养餐谱")){
                mList.get(i).setRemind(model.getFood());
            }
            if (dto.getTitle().equals("儿童乐园")){
                mList.get(i).setRemind(model.getGame());
            }
            if (dto.getTitle().equals("园区通知")){
                mList.get(i).setRemind(model.getNotice());
            }
            if (dto.getTitle().equals("我的考勤")){
                mList.get(i).setRemind(model.getCheckin());
            }
            if (dto.getTitle().equals("家长留言")){
                mList.get(i).setRemind(model.getRealtime());
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the HomeModel, so callers of getItem receive the index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * These are declared after the constructor, but as instance field initializers they run before
     * its body, so the values written by init are not reset to zero.
     */
    private float layWidth = 0;
    private float layHeight = 0;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CheeseViewHolder holder;
        // The size and the holder are attached only when a view is first inflated. Recycled views
        // keep both and are only rebound below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.home_item_layout, null);
            AbsListView.LayoutParams pp = new AbsListView.LayoutParams((int) layWidth, (int) layHeight);
            convertView.setLayoutParams(pp);
            holder = new CheeseViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CheeseViewHolder) convertView.getTag();
        }
        final HomeModel dto = mList.get(position);
        holder.titleText.setText(dto.getTitle());
        // Titles not listed here fall back to the same icon used for one of the listed tiles.
        switch (dto.getTitle()) {
            case "园区通知":
                holder.image.setImageResource(R.drawable.home_notice_icon);
                break;
            case "营养餐谱":
                holder.image.setImageResource(R.drawable.home_food_icon);
                break;
            case "在线视频":
                holder.image.setImageResource(R.drawable.home_online_icon);
                break;
            case "课程安排":
                holder.image.setImageResource(R.drawable.home_course_icon);
                break;
            case "班级考勤":
                holder.image.setImageResource(R.drawable.home_check_icon);
                break;
            case "我的考勤":
                holder.image.setImageResource(R.drawable.home_sign_icon);
                break;
            case "儿童乐园":
                holder.image.setImageResource(R.drawable.home_game_icon);
                break;
            case "家长留言":
                holder.image.setImageResource(R.drawable.home_remind_icon);
                break;
            case "园区圈子":
                holder.image.setImageResource(R.drawable.home_community_icon);
                break;
            case "园长信箱":
                holder.image.setImageResource(R.drawable.home_mail_icon);
                break;
            case "亲子任务":
                holder.image.setImageResource(R.drawable.lebaos_homework);
                break;
            case "校园简介":
                holder.image.setImageResource(R.drawable.lebaos_school_info);
                break;
            default:
                holder.image.setImageResource(R.drawable.home_sign_icon);
                break;
        }
        // Both branches are needed because a recycled view may still show the badge from a
        // previous position.
        if(dto.getRemind()>0){
            holder.id_remind.setVisibility(View.VISIBLE);
        }else{
            holder.id_remind.setVisibility(View.GONE);
        }
        // A new listener is set on every bind, so a recycled view never keeps the target of its
        // previous position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mList is read at click time, so the position resolves against whatever list
                // refreshData installed last.
                HomeModel dto = mList.get(position);
                switch (dto.getTitle()){
                    case "家长留言":
                        // Zeroing the shared count does not change this dto's remind, so its badge
                        // stays until refershRemind copies the counts again.
                        LebaosApplication.getHomeRemindModel().setRealtime(0);
                        mContext.startActivity(new Intent(mContext, HomeRemindActivity.class));
                        break;
                    case "班级考勤":
                        LebaosApplication.getHomeRemindModel().setSafe(0);
                        mContext.startActivity(new Intent(mContext, HomeClockingInActivity.class));
                        break;
                    case "在线视频":
                        LebaosApplication.getHomeRemindModel().setOnline(0);
                        mContext.startActivity(new Intent(mContext, HomeOnlineActivity.class));
                        break;
                    case "园区通知":
                        LebaosApplication.getHomeRemindModel().setNotice(0);
                        mContext.startActivity(new Intent(mContext, HomeNoticeActivity.class));
                        break;
                    case "营养餐谱":
                       LebaosApplication.getHomeRemindModel().setFood(0);
                        mContext.startActivity(new Intent(mContext, HomeFoodActivity.class));
                        break;
                    case "课程安排":
                        LebaosApplication.getHomeRemindModel().setCourse(0);
                        mContext.startActivity(new Intent(mContext, HomeSelectClassActivity.class));
                        break;
                    case "园区圈子":
                        LebaosApplication.getHomeRemindModel().setCommunity(0);
                        mContext.startActivity(new Intent(mContext, HomeCommunityNewActivity.class));
                        break;
                    case "我的考勤":
                        LebaosApplication.getHomeRemindModel().setCheckin(0);
                       mContext.startActivity(new Intent(mContext, HomeSignActivity.class));
                        break;
                    // Like the task-list tile below, this tile opens its screen without clearing
                    // any reminder count.
                    case "园长信箱":
                        mContext.startActivity(new Intent(mContext, HomeMailActivity.class));
                        break;
                    case "儿童乐园":
                        LebaosApplication.getHomeRemindModel().setGame(0);
                        mContext.startActivity(new Intent(mContext, KidPlayActivity.class));
                        break;
                    case "亲子任务":
                        mContext.startActivity(new Intent(mContext, HomeTaskListActivity.class));
                        break;
                    case "校园简介":
                        // Loads the cached class list and hands it to the web view under the
                        // "share" extra. The field is overwritten on every click of this tile.
                        classListModel = (ClassListModel) CacheUtils.getInstance().loadCache(StaticDataUtils.CLASSLIST_URL);
                        mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("share",classListModel));
                        break;
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the three child views of a tile, so rebinding a recycled view avoids repeated
     * findViewById lookups.
     */
    private class CheeseViewHolder {
        private TextView titleText;
        private ImageView image;
        private View id_remind;

        private CheeseViewHolder(View view) {
            titleText = (TextView) view.findViewById(R.id.item_title);
            image = (ImageView) view.findViewById(R.id.item_img);
            // Kept as a plain View, since only its visibility is changed.
            id_remind = view.findViewById(R.id.id_remind);
        }
    }
}
