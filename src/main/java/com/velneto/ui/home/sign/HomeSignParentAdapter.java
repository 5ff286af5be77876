/*
 * Feeds a ListView with one row per parent entry, showing the name and a selected or unselected
 * button image. getView inflates a row layout only when no view is recycled, keeps its ViewHolder
 * as the view tag for reuse, and rebinds the text, the click listener and the highlight on every
 * call. A tap on a row reports the entry's parent id, name, position and type 1 to the
 * OperCallBack given at construction, while selectPosition decides which single row is drawn as
 * selected.
 */
package com.velneto.ui.home.sign;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.velneto.R;
import com.velneto.model.home.sign.HomeParentListModel;

import java.util.ArrayList;
import java.util.List;

public class HomeSignParentAdapter extends BaseAdapter {
	private Context mContext;
	private Activity mActivity;
	private OperCallBack callBack;
	private List<HomeParentListModel.DataBean> dataList = new ArrayList<HomeParentListModel.DataBean>();
	/**
	 * Defaults to 0, so the first row shows as selected until setSelectPosition is called; a new
	 * value shows only once rows are bound again.
	 */
	private int selectPosition;

	public List<HomeParentListModel.DataBean> getDataList() {
		return dataList;
	}

	public void setDataList(List<HomeParentListModel.DataBean> dataList) {

		this.dataList = dataList;
	}

	public int getSelectPosition() {
		return selectPosition;
	}

	public void setSelectPosition(int selectPosition) {
		this.selectPosition = selectPosition;
	}

	public HomeSignParentAdapter(Context context, List<HomeParentListModel.DataBean> list, OperCallBack operCallBack) {
		this.dataList = list;
		this.mContext = context;
		this.callBack = operCallBack;
		// The context must be an Activity or this cast throws ClassCastException; list must be
		// non-null because getCount calls size on it.
		mActivity = (Activity) context;
	}

	@Override
	public int getCount() {
		return this.dataList.size();
	}

	@Override
	public HomeParentListModel.DataBean getItem(int position) {
		return this.dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.home_teacher_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final HomeParentListModel.DataBean model = this.dataList.get(position);
		holder.mNameTv.setText(model.getName());


		// Set on every bind, not only on inflate, so a recycled row reports the model and position
		// it now shows rather than the ones it was first built for.
		holder.mTeacherLin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callBack.onOper(model.getParent_id(), model.getName(), position, 1);
			}
		});

		if (selectPosition == position) {
			holder.mSelectBtn.setBackgroundResource(R.drawable.selected_btn);
		} else {
			holder.mSelectBtn.setBackgroundResource(R.drawable.unselected_btn);
		}

		return convertView;
	}

	class ViewHolder {
		@InjectView(R.id.id_teacher_lin)
		RelativeLayout mTeacherLin;

		@InjectView(R.id.id_name_tv)
		TextView mNameTv;

		@InjectView(R.id.id_select_btn)
		ImageView mSelectBtn;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	public interface OperCallBack {
		public void onOper(String parent_id, String name, int position, int type);
	}
}
