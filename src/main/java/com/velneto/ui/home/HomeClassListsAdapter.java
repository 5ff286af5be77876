/*
 * Shows one class name per row from a list of class entries that the caller hands in. The adapter
 * keeps that same list, so later changes to it appear after notifyDataSetChanged.
 */
package com.velneto.ui.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.model.home.ClassListModel;

import java.util.List;

/**
 * 班级选择: the rows of the class popup, one class name each.
 */
public class HomeClassListsAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Must not be null, since getCount calls size() on it without a check.
     */
    private List<ClassListModel.DataBean> mDataList;

    public HomeClassListsAdapter(Context context, List<ClassListModel.DataBean> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public ClassListModel.DataBean getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused as it is; only its name text is set again below.
            convertView = View.inflate(mContext, R.layout.home_class_lists_item, null);
        }
        ((TextView) convertView.findViewById(R.id.id_class_name_tv)).setText(getItem(position).getName());
        return convertView;
    }
}
