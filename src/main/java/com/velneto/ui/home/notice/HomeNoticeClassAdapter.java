/*
 * Backs the class list in the notice popup: each row shows a class name and a selection marker. A
 * tap on a row reports that class's id, name and position through OperCallBack. The owner then
 * calls setSelectPosition, which stores the row and redraws the list with that row marked. Rows
 * are recycled through ViewHolder, whose fields ButterKnife fills from the row layout.
 */
package com.velneto.ui.home.notice;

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
import com.velneto.model.home.ClassListModel;

import java.util.ArrayList;
import java.util.List;

public class HomeNoticeClassAdapter extends BaseAdapter {

	private Context mContext;
	private List<ClassListModel.DataBean> dataList = new ArrayList<>();
	private OperCallBack callBack;
	private Activity mActivity;
	/**
	 * -1 matches no position, so every row shows the unselected marker until setSelectPosition is
	 * called.
	 */
	private int selectPosition=-1;

	public HomeNoticeClassAdapter(Context context, List<ClassListModel.DataBean> mdataList,
			OperCallBack operCallBack) {
		this.dataList = mdataList;
		this.mContext = context;
		this.callBack=operCallBack;
		// The context must be an Activity, or this cast throws.
		mActivity = (Activity) mContext;
	}

	public List<ClassListModel.DataBean> getDataList() {
		return dataList;
	}

	public void setDataList(List<ClassListModel.DataBean> dataList) {
		// Only swaps the reference; rows change after a later notifyDataSetChanged.
		this.dataList = dataList;
	}

	public int getSelectPosition() {
		return selectPosition;
	}

	public void setSelectPosition(int selectPosition) {
		this.selectPosition = selectPosition;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public ClassListModel.DataBean getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {

		final ViewHolder holder;
		// A recycled row already carries its ViewHolder in the tag, so inflation and view lookup
		// happen once per row view.
		if (view == null) {
			view = View.inflate(mContext, R.layout.home_notice_class_item, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		final ClassListModel.DataBean model= dataList.get(position);

		holder.mNameTv.setText(model.getName());

		// Set again on every bind because a recycled row must report the model and position it
		// shows now, not the ones captured earlier.
		holder.mClassLin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callBack.onOper(model.getId(),model.getName(),position,1);
			}
		});


		// Both branches are needed because a recycled view keeps the drawable from the row it
		// showed before.
		if(selectPosition==position){
			holder.mSelectBtn.setBackgroundResource(R.drawable.selected_btn);
		}else {
			holder.mSelectBtn.setBackgroundResource(R.drawable.unselected_btn);
		}
		return view;
	}
	class ViewHolder {
		@InjectView(R.id.id_class_lin)
		RelativeLayout mClassLin;
		@InjectView(R.id.id_name_tv)
		TextView mNameTv;
		@InjectView(R.id.id_select_btn)
		ImageView mSelectBtn;
		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	public  interface OperCallBack {
		void onOper(String gid,String name,int position,int oper);
	}
}
