/*
 * Feeds a list or grid with five fixed share targets, each row an icon and a label taken from two
 * parallel arrays at the same index. Apart from the context it inflates with, the adapter holds no
 * state.
 */
package com.velneto.ui.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velneto.R;

/**
 * 分享平台: 0 微信, 1 朋友圈, 2 QQ, 3 短信, 4 微博 (SharePopupWindow shares by this order).
 */
public class ShareAdapter extends BaseAdapter {

    /**
     * NAMES and ICONS must keep the same length and order, because getCount reads only NAMES while
     * getView indexes both arrays by position.
     */
    private static final String[] NAMES = {"微信", "朋友圈", "QQ", "短信", "微博"};
    private static final int[] ICONS = {R.drawable.share_wechat, R.drawable.share_moments,
            R.drawable.share_qq, R.drawable.share_sms, R.drawable.share_weibo};

    private final Context context;

    public ShareAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return NAMES.length;
    }

    @Override
    public Object getItem(int position) {
        return NAMES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against parent without attaching it gives the row the parent's layout
            // params; a recycled row is simply refilled below.
            convertView = LayoutInflater.from(context).inflate(R.layout.share_item_layout, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.id_share_img)).setImageResource(ICONS[position]);
        ((TextView) convertView.findViewById(R.id.id_share_tv)).setText(NAMES[position]);
        return convertView;
    }
}
