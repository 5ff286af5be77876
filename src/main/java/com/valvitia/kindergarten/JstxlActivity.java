/*
 * Shows a pull-to-refresh list of contacts fetched from the
 * "teacher/android/v1/telephone_list.php" endpoint, posting the cached user id as "user_id".
 * onCreate sets the layout and then calls initListView, which configures a
 * MyPullToRefreshListViewHelper and starts the first load. The helper calls back into a custom
 * getView to bind each row. Each row shows a picture, a name and a phone number, plus message and
 * call buttons that act on that row's number.
 */
package com.valvitia.kindergarten;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valvitia.R;
import com.valvitia.core.Cache;
import com.valvitia.util.AsyncImageLoader;
import com.valvitia.util.BasicUtilClass;
import com.valvitia.view.RoundImageView;
import com.valvitia.view.listvew.MyPullToRefreshListViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 教师通讯录Activity
 */
public class JstxlActivity extends Activity {
	private static final String TAG = "JstxlActivity";
	
	/**
	 * Lets the anonymous listener classes below reach the activity, since `this` inside them is
	 * the inner object.
	 */
	private Activity mActivity = this;
	
	//下拉刷新列表帮助类
	MyPullToRefreshListViewHelper listHelper = null;
	
	/**
	 * Holds the five child views of one row so a recycled row skips findViewById; it is kept as
	 * the row view's tag.
	 */
	private class ViewHolder{
		RoundImageView  riv_list_pic;
		TextView tv_list_name;
		TextView tv_list_tel;
		ImageView iv_list_msg;
		ImageView iv_list_tel;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kindergarten_jstxl_activity);

		initListView();
	}
	
	private void initListView() {
		// 列表展示的数据来源
		String url = getString(R.string.base_url)
				+ "teacher/android/v1/telephone_list.php";

		// 需要加载列表项目到的ListView
		int listview_id = R.id.jstxl_list;
		// 需要加载每一个列表项目所用的布局
		int listview_item_id = R.layout.kindergarten_jstxl_list_item;
		// 需要为加载布局填充内容的资源名(从后台获取)
		String[] list_item_names = new String[] { "id", "pic", "name", "tel",
				"job", "class_name" };
		// 从后台获取的资源名要填充到的布局上的具体控件
		int[] listview_item_views_id = new int[] { R.id.riv_list_pic,
				R.id.tv_list_name, R.id.tv_list_tel, R.id.iv_list_msg, R.id.iv_list_tel };
		// item_from (field names) and item_to (view ids) are indexed separately in getView below:
		// item_from[1..3] are pic, name and tel, while item_to[0..4] are the five row views.
		listHelper = new MyPullToRefreshListViewHelper(mActivity,url,
				listview_item_id,
				list_item_names,
				listview_item_views_id,
				listview_id,
				new MyPullToRefreshListViewHelper.OnListViewItemClickListener() { // 列表项目的单击处理接口
					@Override
					public void onListViewItemClick(AdapterView<?> parent,
							View view, int position, long id) {
					}
				},
				/*
				 * 实现一个修改ListView的ListAdapter的getView方法的接口
				 * 由于利用工具类都提过来的ListAdapter的填充方法不适应所有的情况
				 * 所以这里允许对生成的ListAdapter的getView方法进行修改
				 */
				new MyPullToRefreshListViewHelper.ListViewAdapterGetViewListener() {
					@Override
					public View doListViewAdapterGetView(LayoutInflater mInflater,
							HashMap<String, Object> item, View convertView,
							int item_resource, String[] item_from, int[] item_to,
							int position, ListView listview) {
						ViewHolder viewHolder = null;

						// A recycled view without a holder tag is treated like a missing one and
						// is inflated again.
						if (convertView != null && convertView.getTag() != null) {
							viewHolder = (ViewHolder) convertView.getTag();
						} else {
							viewHolder = new ViewHolder();
							convertView = mInflater.inflate(item_resource, null);

							viewHolder.riv_list_pic = (RoundImageView) convertView
									.findViewById(item_to[0]);
							viewHolder.tv_list_name = (TextView) convertView
									.findViewById(item_to[1]);
							viewHolder.tv_list_tel = (TextView) convertView
									.findViewById(item_to[2]);
							viewHolder.iv_list_msg = (ImageView) convertView
									.findViewById(item_to[3]);
							viewHolder.iv_list_tel = (ImageView) convertView
									.findViewById(item_to[4]);

							convertView.setTag(viewHolder);
						}

						// Clears the picture and its URL tag first, so a recycled row never keeps
						// the previous item's image, even when this item has no pic.
						viewHolder.riv_list_pic.setImageDrawable(null);
						viewHolder.riv_list_pic.setTag(null);
						if(item.get(item_from[1])!=null){
							String pic = item.get(item_from[1]).toString();
							if (item_from[1] != null && pic!=null && !"".equals(pic)) {
								String imageUrl = mActivity.getString(R.string.img_base_url) + pic;
								Log.i(TAG, "imageUrl : "+imageUrl);
								// The URL tag is checked in the callback; if the row has since
								// been rebound to another item, the tag differs and the late image
								// is dropped.
								viewHolder.riv_list_pic.setTag(imageUrl);
								AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
								Drawable imageDrawable = asyncImageLoader.loadDrawable(
										imageUrl, new AsyncImageLoader.ImageCallback() {
											@Override
											public void imageLoaded(Drawable imageDrawable,
													String imageUrl) {
												if (imageDrawable != null
														&& imageUrl.equals(holder.riv_list_pic.getTag())) {
													holder.riv_list_pic
															.setImageDrawable(imageDrawable);
												}
											}

											// viewHolder is reassigned above, so it is not
											// effectively final and can't be captured; setHolder
											// hands it to the callback instead.
											ViewHolder holder;

											public AsyncImageLoader.ImageCallback setHolder(ViewHolder h) {
												holder = h;
												return this;
											}
										}.setHolder(viewHolder));
								// A drawable returned directly is shown now; otherwise only the
								// callback sets the image.
								if (null != imageDrawable) {
									viewHolder.riv_list_pic.setImageDrawable(imageDrawable);
								}

							}
						}

						if (item_from[2] != null
								&& item.get(item_from[2]) != null) {
							viewHolder.tv_list_name
									.setText(item.get(item_from[2]).toString());
						}
						
						// The empty default sends rows without a phone number to the toast branch
						// below.
						String tel = "";
						if (item_from[3] != null
								&& item.get(item_from[3]) != null) {
							tel = item.get(item_from[3]).toString();
							viewHolder.tv_list_tel
									.setText(tel);
						}
						
						// Both buttons get new listeners on every bind, so a recycled row never
						// dials the number of an earlier item.
						if(!"".equals(tel)){
							BasicUtilClass buc = new BasicUtilClass(mActivity);
							// tel is reassigned, so a final copy is needed for the click
							// listeners.
							final String tel_f = tel;
							viewHolder.iv_list_msg.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// Opens an SMS to the number with an empty message body.
									buc.smsSend(tel_f,"");
								}
							});
							
							viewHolder.iv_list_tel.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									buc.phoneCall(tel_f);
								}
							});
						}else{
							viewHolder.iv_list_msg.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									BasicUtilClass.toast(mActivity, "没有获取到号码");
								}
							});
							
							viewHolder.iv_list_tel.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									BasicUtilClass.toast(mActivity, "没有获取到号码");
								}
							});
						}

						return convertView;
					}
				});
		
		// Post params and the load-more flag are set before initListView and loadData, so the
		// request that loadData starts can carry them.
		Cache c = Cache.getInstance();
		String user_id = c.getUserId();
		List<NameValuePair> postParams = new ArrayList<NameValuePair>();
		postParams.add(new BasicNameValuePair("user_id", String.valueOf(user_id)));
		listHelper.setPostParams(postParams);
		
		listHelper.setLoadMore(false);
		
		listHelper.initListView();
		listHelper.loadData();
	}
	
	/**
	 * Takes a View so it can be bound from a layout onClick attribute; it acts like the back key.
	 */
	public void returnBack(View view){
		this.onBackPressed();
	}
}
