/*
 * Shows up to nine album image URLs as a grid inside a RecyclerView passed in by the caller, and
 * opens a full-screen pager when one is tapped. The constructors and refreshData store the list
 * and call initRecy. initRecy sizes the cells from the screen width and fixes the RecyclerView
 * height to fit the rows, so the cell sizes are set before onCreateViewHolder uses them.
 * onBindViewHolder loads each image through Glide and puts a count of hidden images on the ninth
 * cell.
 */
package com.velneto.ui.more;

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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.ui.common.ComonPicPagerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlbumImgsAdapter extends RecyclerView.Adapter<AlbumImgsAdapter.ViewHolder> {

	private Activity mActivity;
	private List<String> mDataList;
	private RequestManager requestManager;
	private RecyclerView mRecy;
	private String imgStrs="";
	/**
	 * Grid column count; the four-argument constructor replaces the default of 3.
	 */
	private int type=3;
	private int mp=0;
	public AlbumImgsAdapter(Activity activity, List<String> datas, RecyclerView recy) {
		mActivity = activity;
		if (datas != null)
			mDataList = datas;
		else
			mDataList = new ArrayList<>();
		mRecy=recy;
		requestManager = Glide.with(activity);
		requestManager.onLowMemory();
		initRecy();
	}
	/**
	 * Unlike the other constructor, this one leaves requestManager null; onBindViewHolder creates
	 * it on the first bind.
	 */
	public AlbumImgsAdapter(Activity activity, List<String> datas, RecyclerView recy,int type) {
		mActivity = activity;
		if (datas != null)
			mDataList = datas;
		else
			mDataList = new ArrayList<>();
		mRecy=recy;
		this.type=type;
		initRecy();
	}
	/**
	 * Joins every URL, including those beyond the nine shown, with "&" and drops the trailing
	 * separator: [a, b] gives "a&b", and an empty list leaves it empty.
	 */
	private void setImgStrs(){
		imgStrs="";
		if (mDataList!=null){
			for (int i = 0; i <mDataList.size() ; i++) {
				imgStrs+=mDataList.get(i)+"&";
			}
		}
		if (!TextUtils.isEmpty(imgStrs)){
			int lenth = imgStrs.length();
			imgStrs=imgStrs.substring(0,lenth - 1);
		}
	}

	public void refreshData(List<String> datas) {
		if (datas != null)
			mDataList = datas;
		else
			mDataList = new ArrayList<>();
		initRecy();
		notifyDataSetChanged();
	}
	private void initRecy(){
		// Rows are the visible count divided by the column count, rounded up: 7 images in 3
		// columns gives 7/3=2 plus a partial row, so 3 rows and a height of 3 × layHeight.
		int lenth=mDataList.size()>9?9:mDataList.size();
		// Screen width minus 64dp is split into equal columns, and the cell height keeps a 190:165
		// width-to-height ratio.
		layWidth = (Utils.getScreenSize(mActivity)[0] - Utils.dip2px(mActivity, 64)) / type;
		layHeight = (layWidth * 165) / 190;
		int rows;
		if (lenth%type==0){
			rows=lenth/type;
		}else {
			rows=lenth/type+1;
		}
		recyHeight=layHeight*rows;
		LinearLayout.LayoutParams layParam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)recyHeight);
		mRecy.setLayoutParams(layParam);
		GridLayoutManager layoutManager = new GridLayoutManager(mActivity, type);
		mRecy.setLayoutManager(layoutManager);
	}
	float layWidth;
	float layHeight;
	float recyHeight;
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View  v = LayoutInflater.from(mActivity).inflate(R.layout.alum_imgitem_layout, null);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int)layWidth, (int)layHeight);
		v.setLayoutParams(layoutParams);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		if(requestManager == null) {
			requestManager = Glide.with(mActivity);
			requestManager.onLowMemory();
		}

		requestManager.load(Api.getUrl(mDataList.get(position),(int)layWidth)).
				placeholder(R.drawable.default_pic_icon).
				dontAnimate().
				centerCrop().
				dontAnimate().
				into(holder.mPicImg);
		// Only the ninth cell shows the badge, and only when more than nine images exist: with 12
		// images it reads "+\t3". Other cells hide it because a recycled holder may still be
		// showing it.
		if(mDataList.size() > 9&&position==8){
			holder.mPicCount.setVisibility(View.VISIBLE);
			int count = mDataList.size() - 9;
			holder.mPicCount.setText("+\t"+count);
		}else{
			holder.mPicCount.setVisibility(View.GONE);
		}
		holder.mPicImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setImgStrs();
				// Sends both the joined string and the full list, together with the tapped
				// position as the starting index.
				mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class).putExtra("imgs", imgStrs)
						.putExtra("imgList", (Serializable) mDataList).putExtra("img_index", position)
						.putExtra("is_local", false));
			}
		});
	}

	@Override
	public int getItemCount() {
		// Capped at nine, the same cap initRecy uses to size the grid.
		return (mDataList.size() > 9) ? 9 : mDataList.size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		@InjectView(R.id.id_pic_img)
		ImageView mPicImg;
		@InjectView(R.id.id_pic_count_tv)
		TextView mPicCount;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.inject(this, itemView);
		}
	}

}
