/*
 * Supplies the rows of the class-picker list: each row shows a class name, a kid count and a
 * rounded header picture loaded with Glide. Tapping a row opens HomeCourseNewActivity for that
 * class. Rows are recycled through a ViewHolder stored in the row's tag, and ButterKnife fills the
 * holder's fields. refreshData swaps in a new list and redraws.
 */
package com.velneto.ui.home.course;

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
import com.bumptech.glide.RequestManager;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.model.home.ClassListModel;

import java.util.ArrayList;
import java.util.List;

public class HomeSelectClassAdapter extends BaseAdapter {

    private Context context;
    private List<ClassListModel.DataBean> mDataList;
    private Activity mActivity;
    private RequestManager requestManager;

    public HomeSelectClassAdapter(Context context, List<ClassListModel.DataBean> mDataList) {
        this.context = context;
        this.mDataList = mDataList;
        // The constructor requires the context to be a HomeSelectClassActivity; any other context
        // fails this cast with a ClassCastException.
        mActivity = ((HomeSelectClassActivity) context);
        requestManager = Glide.with(context);
        requestManager.onLowMemory();
    }

    public void refreshData(List<ClassListModel.DataBean> mDataList) {
        // A null or empty list is replaced by a fresh empty list, so getCount returns 0 and
        // getView is never asked to index a missing list.
        if (mDataList != null && mDataList.size() > 0)
            this.mDataList = mDataList;
        else
            this.mDataList = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Covers the constructor path, where a null list may still be stored.
        return mDataList == null ? 0 : mDataList.size();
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
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered; its holder is kept in the
        // tag so later reuse skips the id lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.home_select_class_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        final ClassListModel.DataBean model = mDataList.get(position);

        holder.mClassNameTv.setText(model.getName());
        // The kid count is shown after the "学员：" label.
        holder.mKidNum.setText("学员：" + model.getKid_num());

        // Api.getUrl turns the stored header picture value into a load address; the default icon
        // shows while loading and on failure, and corners are rounded with radius 6.
        requestManager.
                load(Api.getUrl(model.getHeaderpic()))
                .placeholder(R.drawable.default_pic_icon)
                .error(R.drawable.default_pic_icon)
                .transform(new GlideRoundTransform(mActivity, 6))
                .into(holder.mClassInco);

        // The listener is reset on every bind, so a recycled row always opens the class it
        // currently shows, passed as the "class_id" extra.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, HomeCourseNewActivity.class)
                        .putExtra("class_id", model.getId()));
            }
        });

        return convertView;
    }

    class ViewHolder {
        @InjectView(R.id.id_class_name_tv)
        TextView mClassNameTv;
        @InjectView(R.id.id_class_inco)
        ImageView mClassInco;
        @InjectView(R.id.id_kid_num)
        TextView mKidNum;

        ViewHolder(View view) {
            // Fills the three annotated fields through the matching generated injector.
            ButterKnife.inject(this, view);
        }
    }
}
