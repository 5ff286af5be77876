/*
 * Feeds a ListView with sign-log rows, each showing a child's name and avatar, a picture, the
 * date, and a morning or afternoon time with an optional card number. refreshData replaces the
 * whole list. An empty list is reported as one row, so getView shows a no-records placeholder
 * instead. Each getView call inflates a fresh layout and binds it through a ButterKnife-injected
 * holder. Tapping the picture opens a pager activity on that single image.
 */
package com.velneto.ui.home.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.model.home.other.HomeTSignLogModel;
import com.velneto.ui.common.ComonPicPagerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeTSignLogAdapter extends BaseAdapter {

    private List<HomeTSignLogModel.DataBean> dataList = new ArrayList<>();

    private Context mContext;
    private Activity mActivity;

    public interface OperCallBack {
        void onOper(String type, int progress, int position);
    }

    /**
     * The context is cast to Activity, so passing any other kind of Context throws
     * ClassCastException.
     */
    public HomeTSignLogAdapter(Context context, List<HomeTSignLogModel.DataBean> datas) {
        this.dataList = datas;
        this.mContext = context;
        this.mActivity = (Activity) mContext;
    }

    /**
     * A null or empty argument is replaced by a new empty list, so dataList is never null after
     * this call and the placeholder path is taken.
     */
    public void refreshData(List<HomeTSignLogModel.DataBean> dataBeen) {

        if (dataBeen != null && dataBeen.size() > 0) {
            this.dataList = dataBeen;
        } else {
            this.dataList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reports one row for an empty list so the placeholder is drawn; otherwise returns the
        // real size.
        return dataList.size() == 0 ? 1 : dataList.size();
    }

    /**
     * Reads the backing list directly, so only indexes below the list's own size are valid here.
     */
    @Override
    public HomeTSignLogModel.DataBean getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * convertView is never reused, so every row is inflated anew; the branch depends on the list
     * size, not on po.
     */
    @Override
    public View getView(final int po, View v, ViewGroup viewGroup) {
        View view;
        if (dataList.size() == 0) {
            view = View.inflate(mContext, R.layout.common_list_black_page, null);
            BlackPageView pageView = new BlackPageView(view);
            pageView.mNodataTv.setText("暂无刷卡记录");
        } else {
            view = View.inflate(mContext, R.layout.home_sign_log_new_item_layout, null);

            ViewHolder holder = new ViewHolder(view);
            final HomeTSignLogModel.DataBean model = dataList.get(po);
            holder.mUserName.setText(model.getKid_name());
            // do_time must contain a space followed by a colon-separated time; for a time part of
            // 08:30:12, datas becomes {08, 30, 12} and the text shows 08:30 after the prefix.
            String[] datas = model.getDo_time().split(" ")[1].split(":");
            if (model.getCard_no() != null) {
                // An hour before 12 takes the first prefix and a later hour takes the second. The
                // card number is added only when it is non-null. A hour that is not numeric throws
                // NumberFormatException.
                holder.mInfo.setText((Integer.parseInt(datas[0]) < 12 ? "上午 " : "下午 ") + datas[0] + ":" + datas[1] + " 卡号：" + model.getCard_no());
            } else {
                holder.mInfo.setText((Integer.parseInt(datas[0]) < 12 ? "上午 " : "下午 ") + datas[0] + ":" + datas[1]);
            }
            // The text before the first space in do_time is shown as the date.
            holder.mTime.setText(model.getDo_time().split(" ")[0]);

            // The avatar is cropped to a circle and cached on disk in every form; the default
            // circular icon is shown while it loads and if it fails.
            Glide.with(mContext).load(Api.getUrl(model.getKid_headerpic())).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.user_default_circular_icon)
                    .error(R.drawable.user_default_circular_icon)
                    .transform(new GlideCircleTransform(mContext)).into(holder.mUserIcon);
            Glide.with(mContext).load(Api.getUrl(model.getPic())).placeholder(R.drawable.home_sign_default_image).
                    error(R.drawable.home_sign_default_image).into(holder.mPicImg);

            // The listener captures this row's model, so the pager gets a one-item list, starts at
            // index 0 and loads the image as a remote one.
            holder.mPicImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<String> imgs = new ArrayList<String>();
                    imgs.add(model.getPic());
                    mContext.startActivity(new Intent(mContext, ComonPicPagerActivity.class)
                            .putExtra("imgs", model.getPic())
                            .putExtra("imgList", (Serializable) imgs)
                            .putExtra("img_index", 0).putExtra("is_local", false));
                }
            });
        }
        return view;
    }

    class ViewHolder {
        @InjectView(R.id.id_user_icon)
        ImageView mUserIcon;
        @InjectView(R.id.id_user_name)
        TextView mUserName;
        @InjectView(R.id.id_time)
        TextView mTime;
        @InjectView(R.id.id_pic_img)
        ImageView mPicImg;
        @InjectView(R.id.id_info)
        TextView mInfo;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    class BlackPageView {

        @InjectView(R.id.id_nodata_tv)
        TextView mNodataTv;

        BlackPageView(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
