/*
 * Fills a list of class album posts, drawing one row per post with its day, month and time,
 * optional text, and either a video thumbnail, a single image or a grid of several images. When
 * the list is empty it shows a single placeholder row instead. getView reuses a row only when it
 * carries a ViewHolder tag. It binds each post's fields and sets click handlers that open a video
 * player, a picture pager or the post's detail screen. Images load through one Glide
 * RequestManager created from the adapter's context.
 */
package com.velneto.ui.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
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
import com.velneto.model.home.community.HomeCommunityListModel;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.common.MediaPlayerActivity;
import com.velneto.ui.home.community.HomeComDetailActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MoreAlbumAdapter extends BaseAdapter {

    private List<HomeCommunityListModel.DataBean> dataList = new ArrayList<>() ;
    private Context mContext;
    private Activity mActivity;
    private RequestManager requestManager;

    public MoreAlbumAdapter(Context context, List<HomeCommunityListModel.DataBean> dataList){
        this.dataList = dataList;
        mContext=context;
        // The context must be a MoreAlbumActivity, or this cast throws ClassCastException;
        // mActivity is then used to start the picture pager and detail screens.
        mActivity = (MoreAlbumActivity) mContext;
        requestManager = Glide.with(mContext);
        requestManager.onLowMemory();
    }

    /**
     * A null or empty list is replaced by a new empty list, so dataList is never null afterwards
     * and the adapter falls back to the placeholder row.
     */
    public void refreshData(List<HomeCommunityListModel.DataBean> infoList){
        if (null!=infoList&&infoList.size()>0) {
            this.dataList = infoList;
        }else {
            this.dataList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An empty list still reports one row so the placeholder row appears; for three posts this
        // returns 3.
        return dataList.size()>0?dataList.size():1;
    }

    @Override
    public HomeCommunityListModel.DataBean getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The placeholder row is inflated fresh each time and gets no tag, so if a real row is
        // later asked to reuse it, the tag check below sees null and inflates a proper row layout.
        if (dataList.size()==0){
            convertView = View.inflate(mContext,
                    R.layout.common_nodata_item_layout, null);
            TextView mNodata = (TextView) convertView.findViewById(R.id.id_nodata_tv);
            mNodata.setText("暂无班级相册数据！");
        }else {
            ViewHolder viewHolder;
            if(convertView!=null&&convertView.getTag()!=null){
                viewHolder = (ViewHolder) convertView.getTag();
            }else {
                convertView = View.inflate(mContext,
                        R.layout.more_album_item_layout, null);
                viewHolder=new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            final HomeCommunityListModel.DataBean model = dataList.get(position);

            if (!TextUtils.isEmpty(model.getAdd_time())){
                // Expects a date, a space, then a time. With the pattern yyyy-MM-dd HH:mm:ss,
                // day[2] gives the day of month, day[1] gives the month, and the time is cut
                // before its last colon so HH:mm remains. The time part must contain a colon, or
                // substring is called with -1 and throws. Strings that do not split this way get a
                // fixed day and time instead.
                String[] timeStrs = model.getAdd_time().split(" ");
                if (timeStrs.length >= 2) {
                    String[] day = timeStrs[0].split("-");
                    if (day.length == 3) {
                        viewHolder.mDayTv.setText(day[2]);
                        viewHolder.mTimeVt.setText(day[1] + "月 " + timeStrs[1].substring(0, timeStrs[1].lastIndexOf(":")));
                    } else {
                        viewHolder.mDayTv.setText("1");
                        viewHolder.mTimeVt.setText("1月 8：00");
                    }
                } else {
                    viewHolder.mDayTv.setText("1");
                    viewHolder.mTimeVt.setText("1月 8：00");
                }
            } else {
                viewHolder.mDayTv.setText("");
                viewHolder.mTimeVt.setText("");
            }

            if (!TextUtils.isEmpty(model.getContent())){
                viewHolder.mContentTv.setVisibility(View.VISIBLE);
                viewHolder.mContentTv.setText(model.getContent());
            }else {
                viewHolder.mContentTv.setVisibility(View.GONE);
            }

            // A single resource is either a video (a path ending in .mp4) or one image. Its
            // thumbnail is taken from the same path with .mp4 swapped for .jpg and requested at
            // 160dp square.
            if (model.getRes().size()==1){
                if (model.getRes().get(0).getRes().endsWith(".mp4")){
                    viewHolder.mImgsLin.setVisibility(View.GONE);
                    viewHolder.mVideoLin.setVisibility(View.VISIBLE);
                    requestManager.load(Api.getUrl(model.getRes().get(0).getRes().replace(".mp4",".jpg"), (int) Utils.dip2px(mContext,160) , (int) Utils.dip2px(mContext,160)))
                            .placeholder(R.drawable.default_pic_icon).dontAnimate().into(viewHolder.mVideothumbImg);
                    viewHolder.mVideoLin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(model.getRes().get(0).getRes())) return;
                            String url = model.getRes().get(0).getRes();
                            // A path that does not already contain http is treated as relative and
                            // gets the media host prefixed before being handed to the player.
                            if (!url.contains("http")) {
                                url = "http://image.media-host.example/"+url;
                            }
                            mContext.startActivity(new Intent(mContext, MediaPlayerActivity.class).putExtra("MP4path",url)
                                    .putExtra("videoFullname","community"+model.getCateg()+model.getId()));
                        }
                    });
                }else {
                    viewHolder.mImgsLin.setVisibility(View.VISIBLE);
                    viewHolder.mVideoLin.setVisibility(View.GONE);
                    viewHolder.mOneimgImg.setVisibility(View.VISIBLE);
                    viewHolder.mImgsRecy.setVisibility(View.GONE);
                    requestManager.load(Api.getUrl(model.getRes().get(0).getRes(), (int) Utils.dip2px(mContext,160),(int) Utils.dip2px(mContext,160)))
                            .placeholder(R.drawable.default_pic_icon).dontAnimate().into(viewHolder.mOneimgImg);
                    viewHolder.mOneimgImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The pager receives the one image both as imgs and as a one-element
                            // imgList, starting at index 0, with is_local false.
                            List<String> imgList=new ArrayList<String>();
                            imgList.add(model.getRes().get(0).getRes());
                            mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class)
                                    .putExtra("imgs",model.getRes().get(0).getRes())
                                    .putExtra("imgList",(Serializable)imgList).putExtra("img_index",0).putExtra("is_local",false));
                        }
                    });
                }
            }else if (model.getRes().size()>1){
                // With two or more resources, every resource path is copied into a new list and a
                // new AlbumImgsAdapter is set on the row's RecyclerView on every bind. This local
                // dataList shadows the adapter's field.
                viewHolder.mImgsLin.setVisibility(View.VISIBLE);
                viewHolder.mVideoLin.setVisibility(View.GONE);
                viewHolder.mOneimgImg.setVisibility(View.GONE);
                viewHolder.mImgsRecy.setVisibility(View.VISIBLE);
                final List<String> dataList = new ArrayList<>();
                for (int i = 0;i<model.getRes().size();i++){
                    dataList.add(model.getRes().get(i).getRes());
                }
                final AlbumImgsAdapter imgsAdapter = new AlbumImgsAdapter(mActivity, dataList, viewHolder.mImgsRecy);
                viewHolder.mImgsRecy.setAdapter(imgsAdapter);
            }else {
                // No resources hides both the image area and the video area, leaving only the date
                // and text.
                viewHolder.mImgsLin.setVisibility(View.GONE);
                viewHolder.mVideoLin.setVisibility(View.GONE);
            }

            // The whole row opens the post's detail screen with its list position and the model.
            // The listener is replaced on each bind, so a reused row always opens its current
            // post.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.startActivity(new Intent(mContext, HomeComDetailActivity.class)
                            .putExtra("position",position).putExtra("model", model));
                }
            });

        }
        return convertView;
    }

    /**
     * Holds one row's views so they are looked up only once per inflated layout.
     * ButterKnife.inject fills the fields through the matching ViewInjector, which fails if any of
     * the ids is missing from the layout.
     */
    class ViewHolder {
        @InjectView(R.id.id_day_tv)
        TextView mDayTv;
        @InjectView(R.id.id_time_vt)
        TextView mTimeVt;
        @InjectView(R.id.id_content_tv)
        TextView mContentTv;
        @InjectView(R.id.id_oneimg_img)
        ImageView mOneimgImg;
        @InjectView(R.id.id_imgs_recy)
        RecyclerView mImgsRecy;
        @InjectView(R.id.id_imgs_lin)
        LinearLayout mImgsLin;
        @InjectView(R.id.id_videothumb_img)
        ImageView mVideothumbImg;
        @InjectView(R.id.id_playvideo_img)
        ImageView mPlayvideoImg;
        @InjectView(R.id.id_video_lin)
        FrameLayout mVideoLin;
        ViewHolder( View view ) {
            ButterKnife.inject(this, view);
        }
    }
}
