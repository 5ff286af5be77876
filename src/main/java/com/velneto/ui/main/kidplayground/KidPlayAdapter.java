/*
 * Renders a mixed list whose items are either Albums from the Ximalaya SDK or
 * KidPlayModel.DataBeans, branching on each item's type to fill the title, subtitle and picture.
 * It keeps the list it is given, which KidPlayListFragment passes as its own mDataList, so refills
 * there appear after notifyDataSetChanged.
 */
package com.velneto.ui.main.kidplayground;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.model.main.kidplayground.KidPlayModel;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.List;

/**
 * 儿童乐园的列表: a picture and a title per row, under it an album's announcer or the intro of a
 * text, programme or video.
 */
public class KidPlayAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Must not be null. Any item that is not an Album must be a KidPlayModel.DataBean, or the cast
     * in getView throws.
     */
    private List<?> mDataList;

    public KidPlayAdapter(Context context, List<?> list) {
        this.mContext = context;
        this.mDataList = list;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.kid_play_item_layout, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.id_title_tv);
        TextView intro = (TextView) convertView.findViewById(R.id.id_intro_tv);
        String pic;
        if (getItem(position) instanceof Album) {
            Album album = (Album) getItem(position);
            title.setText(album.getAlbumTitle());
            intro.setText(album.getAnnouncer().getNickname());
            // The album's cover URL is used as it is, while a DataBean's picture goes through
            // Api.getUrl first.
            pic = album.getCoverUrlLarge();
        } else {
            KidPlayModel.DataBean bean = (KidPlayModel.DataBean) getItem(position);
            title.setText(bean.getTitle());
            intro.setText(bean.getIntro());
            pic = Api.getUrl(bean.getPic());
        }
        // The placeholder shows while loading, which also covers a recycled row's old picture.
        Glide.with(mContext).load(pic).placeholder(R.drawable.default_pic_icon).centerCrop()
                .into((ImageView) convertView.findViewById(R.id.id_pic_img));
        return convertView;
    }
}
