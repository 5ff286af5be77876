/*
 * Shows a list of entries for one class on one date. It reads class_id, name and date from the
 * launching intent and closes with a toast if any is absent or rejected. It then builds a
 * pull-to-refresh list helper that posts the user id, class id and date to a server endpoint and
 * draws each returned row. Tapping a row copies its fields into a bundle and opens
 * BjkqDetailActivity; a result code of 1 on return refreshes the list. Rows reuse views through a
 * ViewHolder and load avatar images asynchronously, using the view tag to ignore images for rows
 * that have since been reused.
 */
package com.valvitia.kindergarten;

import android.app.Activity;
import android.content.Intent;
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
import com.valvitia.util.RegexUtil;
import com.valvitia.view.RoundImageView;
import com.valvitia.view.listvew.MyPullToRefreshListViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BjkqListActivity extends Activity {

	/**
	 * Kept as a field because the anonymous listeners below need the activity, and inside them
	 * this refers to the listener.
	 */
	private Activity				mActivity		= this;
	private static final String		TAG				= "BjkqListActivity";

	/**
	 * Only created in initListView, so it stays null when onCreate finishes early on bad extras.
	 */
	MyPullToRefreshListViewHelper	listHelper		= null;

	/**
	 * Filled from the intent extras: class_id and date become post parameters, and name is shown
	 * in the header.
	 */
	String							class_id		= "";
	String							name			= "";
	String							date			= "";

	private TextView				tv_bjkq_name;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		setContentView( R.layout.kindergarten_bjkq_list_activity );
		super.onCreate( savedInstanceState );

		Bundle bundle = this.getIntent().getExtras();
		// All three keys must be present, or the screen closes before any view is looked up.
		if ( bundle == null || !bundle.containsKey( "class_id" ) || !bundle.containsKey( "name" )
				|| !bundle.containsKey( "date" ) )
		{
			BasicUtilClass.toast( mActivity, "获取数据失败！" );
			this.finish();
			return;
		}

		class_id = bundle.getString( "class_id" );
		name = bundle.getString( "name" );
		date = bundle.getString( "date" );

		// Keys may be present but still hold values that RegexUtil.isNull rejects; these also
		// close the screen.
		if ( RegexUtil.isNull( class_id )
				|| RegexUtil.isNull( name ) || RegexUtil.isNull( date )
		)
		{
			BasicUtilClass.toast( mActivity, "获取数据失败！" );
			this.finish();
			return;
		}

		// 初始化控件
		tv_bjkq_name = ( TextView ) findViewById( R.id.tv_bjkq_name );
		tv_bjkq_name.setText( name );

		// 初始化ListView
		initListView();

	}

	private void initListView()
	{

		String url = getString( R.string.base_url )
				+ "teacher/android/v1/mj_kid_list.php";// 访问的网址
		int listview_id = R.id.bjkq_list;// 该listview控件的资源ID
		int listview_item_id = R.layout.kindergarten_bjkq_list_list_item; // 该listview的列表项布局
		// The order matters: doListViewAdapterGetView reads this array by position, using index 1
		// for pic, 2 for name, 3 for sex, 4 for flag and 6 for out_flag.
		String[] list_item_names = new String[] { "id", "pic", "name", "sex",
				"flag", "expired", "out_flag", "out_expired", "sign_time",
				"sign_pic", "sign_out_time", "sign_out_pic", "class_id",
				"remark", "time" }; // 列表项所需要填充的数据
		// Read by index 0 to 5 when the ViewHolder is built, so reordering these IDs changes which
		// widget each field is bound to.
		int[] listview_item_views_id = new int[] {
				R.id.riv_list_pic,
				R.id.tv_list_name, R.id.iv_list_sex,
				R.id.tv_list_kqinfo,
				R.id.tv_list_in, R.id.tv_list_out
		}; // 列表子项视图的ID

		listHelper = new MyPullToRefreshListViewHelper(
		// Activity
				mActivity,
				// 网址
				url,
				// 列表项布局Resource
				listview_item_id,
				// 与布局对应的列表项数据数组
				list_item_names,
				// Layout中各子项视图的ID
				listview_item_views_id,
				// listview对象所在的Activity的Layout中的ID
				listview_id,
				// 用来实现 ListView 单击的处理事件的对象
				new MyPullToRefreshListViewHelper.OnListViewItemClickListener() {

					@Override
					public void onListViewItemClick( AdapterView<?> parent,
							View view, int position, long id )
					{
						// 获得选中项的HashMap对象
						@SuppressWarnings("unchecked")
						HashMap<String, Object> item = ( HashMap<String, Object> ) parent
								.getItemAtPosition( position );

						// 创建新页面
						Bundle bundle = new Bundle();
						// toString is called directly, so every listed key must be present with a
						// non-null value in the tapped row.
						bundle.putString( "id", item.get( "id" ).toString() );
						bundle.putString( "pic", item.get( "pic" ).toString() );
						bundle.putString( "name", item.get( "name" ).toString() );
						bundle.putString( "sex", item.get( "sex" ).toString() );
						bundle.putString( "flag", item.get( "flag" ).toString() );
						bundle.putString( "expired", item.get( "expired" )
								.toString() );
						bundle.putString( "out_flag", item.get( "out_flag" )
								.toString() );
						bundle.putString( "out_expired", item.get( "out_expired" )
								.toString() );
						bundle.putString( "class_id", item.get( "class_id" )
								.toString() );
						bundle.putString( "remark", item.get( "remark" )
								.toString() );
						bundle.putString( "time", item.get( "time" )
								.toString() );
						bundle.putString( "sign_time", item.get( "sign_time" )
								.toString() );
						bundle.putString( "sign_pic", item.get( "sign_pic" )
								.toString() );
						bundle.putString( "sign_out_time", item.get( "sign_out_time" )
								.toString() );
						bundle.putString( "sign_out_pic", item.get( "sign_out_pic" )
								.toString() );

						Intent intent = new Intent();
						intent.setClass( mActivity, BjkqDetailActivity.class );

						intent.putExtras( bundle );

						// Request code 1 is sent, but onActivityResult checks only the result
						// code.
						startActivityForResult( intent, 1 );
					}
				},
				// 用来在ListView的每个列表子项(Item)中，将数据填充到对应控件
				new MyPullToRefreshListViewHelper.ListViewAdapterGetViewListener() {

					@Override
					public View doListViewAdapterGetView( LayoutInflater mInflater,

					@SuppressWarnings("unchecked")
					HashMap<String, Object> item,
							View convertView,
							int item_resource,
							String[] item_from,
							int[] item_to,
							int position, ListView listview )
					{

						ViewHolder viewHolder = null;
						// A recycled row's holder is reused from its tag; otherwise the row layout
						// is inflated and the holder is built once.
						if ( convertView != null && convertView.getTag() != null )
						{
							viewHolder = ( ViewHolder ) convertView.getTag();
						}
						else
						{
							viewHolder = new ViewHolder();
							convertView = mInflater.inflate( item_resource, null );

							viewHolder.riv_list_pic = ( RoundImageView ) convertView
									.findViewById( item_to[0] );
							viewHolder.tv_list_name = ( TextView ) convertView
									.findViewById( item_to[1] );
							viewHolder.iv_list_sex = ( ImageView ) convertView
									.findViewById( item_to[2] );
							viewHolder.tv_list_kqinfo = ( TextView ) convertView
									.findViewById( item_to[3] );
							viewHolder.tv_list_in = ( TextView ) convertView
									.findViewById( item_to[4] );
							viewHolder.tv_list_out = ( TextView ) convertView
									.findViewById( item_to[5] );

							convertView.setTag( viewHolder );
						}

						final ViewHolder holder = viewHolder;
						// The previous image and URL tag are cleared first, so a reused row never
						// keeps another row's picture.
						holder.riv_list_pic.setImageDrawable( null );
						holder.riv_list_pic.setTag( null );

						// 处理图标加载转换为String类型
						if ( item.get( item_from[1] ) != null )
						{
							String pic = item.get( item_from[1] ).toString();
							if ( item_from[1] != null && pic != null && !"".equals( pic ) )
							{
								String imageUrl = getString( R.string.img_base_url ) + pic;
								// The tag records which URL this row now expects, so the callback
								// can check it.
								holder.riv_list_pic.setTag( imageUrl );
								Log.i( TAG, "imageUrl : " + imageUrl );

								AsyncImageLoader asyncImageLoader = new AsyncImageLoader();

								Drawable imageDrawable = asyncImageLoader.loadDrawable(
								// 图片的地址
										imageUrl,
										// 获取图片异步回调对象
										new AsyncImageLoader.ImageCallback() {

											@Override
											public void imageLoaded( Drawable imageDrawable,

											String imageUrl )
											{
												// The drawable is set only if the row's tag still
												// equals this URL; a row scrolled to another item by
												// then has a different tag.
												if ( imageDrawable != null
														&& imageUrl.equals( holder.riv_list_pic.getTag() ) )
												{
													holder.riv_list_pic
															.setImageDrawable( imageDrawable );
												}
											}
										} );

								// When loadDrawable returns a drawable straight away, it is shown
								// at once; otherwise the callback above handles it later.
								if ( imageDrawable != null )
								{
									viewHolder.riv_list_pic.setImageDrawable( imageDrawable );
								}
							}
						}

						// An absent or empty name shows fixed fallback text.
						if ( item.get( item_from[2] ) != null
								&& !"".equals( item.get( item_from[2] ) ) )
						{
							viewHolder.tv_list_name.setText( item.get( item_from[2] )
									.toString() );
						}
						else
						{
							viewHolder.tv_list_name.setText( "班级名称有误" );
						}

						// Only the exact value "男" selects the man icon; any other value, or none,
						// gives the woman icon.
						if ( item.get( item_from[3] ) != null
								&& "男".equals( item.get( item_from[3] ) ) )
						{
							// male
							viewHolder.iv_list_sex.setImageResource( R.drawable.icon_sex_man );
						}
						else
						{
							viewHolder.iv_list_sex
									.setImageResource( R.drawable.icon_sex_woman );
						}

						// A flag of "1" shows the in label and hides the kqinfo label.
						if ( item.get( item_from[4] ) != null
								&& "1".equals( item.get( item_from[4] ) ) )
						{
							viewHolder.tv_list_in.setVisibility( View.VISIBLE );
							viewHolder.tv_list_kqinfo.setVisibility( View.GONE );

						}
						else
						{
							viewHolder.tv_list_in.setVisibility( View.GONE );
						}

						// The same rule applies to out_flag (index 6) and the out label.
						if ( item.get( item_from[6] ) != null
								&& "1".equals( item.get( item_from[6] ) ) )
						{
							viewHolder.tv_list_out.setVisibility( View.VISIBLE );
							viewHolder.tv_list_kqinfo.setVisibility( View.GONE );
						}
						else
						{
							viewHolder.tv_list_out.setVisibility( View.GONE );
						}

						// kqinfo is shown again only when both flags are present and neither is
						// "1". For example, flag "0" and out_flag "0" show it. If either flag is
						// missing, the label keeps the visibility left from the reused view.
						if ( ( item.get( item_from[4] ) != null && !"1".equals( item
								.get( item_from[4] ) ) )
								&& ( item.get( item_from[6] ) != null && !"1".equals( item
										.get( item_from[6] ) ) )
						)
						{
							viewHolder.tv_list_kqinfo.setVisibility( View.VISIBLE );
						}

						return convertView;
					}
				} );

		// The user id comes from the shared Cache singleton and is sent with every request.
		Cache c = Cache.getInstance();
		String user_id = c.getUserId();

		List<NameValuePair> postParams = new ArrayList<NameValuePair>();
		postParams.add( new BasicNameValuePair( "user_id", String.valueOf( user_id ) ) );
		postParams.add( new BasicNameValuePair( "class_id", String.valueOf( class_id ) ) );
		postParams.add( new BasicNameValuePair( "date", String.valueOf( date ) ) );

		// The parameters are set before initListView and loadData, so the first request carries
		// them.
		listHelper.setPostParams( postParams );
		listHelper.setLoadMore( false );
		listHelper.initListView();
		listHelper.loadData();
	}

	/**
	 * Holds the six widgets of one row, so they are looked up only once per inflated view.
	 */
	private class ViewHolder {
		RoundImageView riv_list_pic;
		TextView tv_list_name;
		ImageView iv_list_sex;
		TextView tv_list_kqinfo;
		TextView tv_list_in, tv_list_out;
	}

	/**
	 * Public with a single View argument, the form Android requires for a handler named in a
	 * layout onClick attribute.
	 */
	public void returnBack( View view )
	{
		this.onBackPressed();
	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		// Any result code of 1 reloads the list, whatever request code it came back from.
		if ( 1 == resultCode )
		{
			listHelper.doRefresh();
		}
		super.onActivityResult( requestCode, resultCode, data );
	}
}
