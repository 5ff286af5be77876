/*
 * Shows the class-circle feed for the logged-in user: a pull-to-refresh list loaded from
 * group_list.php, where each row shows the poster's avatar, text, relative time, up to nine
 * thumbnails, class name, and like and comment counts. onCreate builds the list helper with a
 * row-click listener and a custom row binder, then wires the add button. Row taps and comment taps
 * both open GroupDetailActivity with the row's fields as string extras, and thumbnail taps open
 * BjqPicPagerActivity. Likes and deletes are posted through MyAsyncTaskSubmit. The shared
 * listHelper is refreshed after a successful delete, or when the add screen returns result code 1.
 */
package com.valvitia.kindergarten;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valvitia.R;
import com.valvitia.core.Cache;
import com.valvitia.model.DynaDiaryImg;
import com.valvitia.util.AsyncImageLoader;
import com.valvitia.util.BasicUtilClass;
import com.valvitia.util.FastjsonUtil;
import com.valvitia.util.MyAsyncTaskSubmit;
import com.valvitia.util.MyAsyncTaskSubmit.MyAsyncTaskSubmitCallback;
import com.valvitia.util.RegexUtil;
import com.valvitia.util.RelativeDateFormat;
import com.valvitia.view.FlowLayout;
import com.valvitia.view.RoundImageView;
import com.valvitia.view.listvew.MyPullToRefreshListViewHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class BjqActivity extends Activity {
	private static final String TAG = "BjqActivity";

	/**
	 * Held so the anonymous listeners below can reach the activity, since this inside them refers
	 * to the listener object.
	 */
	private Activity mActivity = this;

	private ImageView iv_bjq_add;

	/**
	 * Created in initListView and reused by onActivityResult and the delete callback to reload the
	 * feed.
	 */
	MyPullToRefreshListViewHelper listHelper = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kindergarten_bjq_activity);

		// initView must run before initEvent, because initEvent attaches a listener to the add
		// button that initView looks up.
		initView();
		initEvent();
	}

	private void initView() {
		iv_bjq_add = (ImageView) findViewById(R.id.iv_bjq_add);
		initListView();
	}

	/** 初始化班级圈 */
	private void initListView() {

		String url = getString(R.string.base_url)
				+ "teacher/android/v1/group_list.php";// 请求的url地址

		int listview_id = R.id.bjq_list;// listview的id
		int listview_item_id = R.layout.kindergarten_bjq_list_item;// listview
																	// 的item的id
		String[] list_item_names = { "pic", "nickname", "des", "dotime",
				"imgs", "class_name", "like", "comment", "user_id", "id" };
		// There are eleven view ids but only ten field names. The first six line up by index, but
		// from index 6 on they do not (item_to[6] is the delete view while item_from[6] is like),
		// so the binder below picks each pair by hand.
		int[] listview_item_views_id = { R.id.riv_bjq_list_pic,
				R.id.tv_bjq_list_nickname, R.id.tv_bjq_list_des,
				R.id.tv_bjq_list_dotime, R.id.fl_bjq_list_imgs,
				R.id.tv_bjq_list_classname, R.id.tv_bjq_list_del,
				R.id.tv_bjq_like, R.id.tv_bjq_comment, R.id.ll_bjq_like,
				R.id.ll_bjq_comment, };

		listHelper = new MyPullToRefreshListViewHelper(mActivity, url,
				listview_item_id, list_item_names, listview_item_views_id,
				listview_id,
				new MyPullToRefreshListViewHelper.OnListViewItemClickListener() {
					@Override
					public void onListViewItemClick(AdapterView<?> parent,
							View view, int position, long id) {

						// Each row is a HashMap keyed by the names in list_item_names. Its values
						// are copied into a Bundle as strings, and toStr keeps absent pic, des and
						// imgs values as null.
						HashMap<String, Object> item = (HashMap<String, Object>) parent
								.getItemAtPosition(position);
						Bundle b = new Bundle();
						b.putString("f", "bjq");
						b.putString("id", item.get("id").toString());
						b.putString("pic", toStr(item.get("pic")));
						b.putString("nickname", item.get("nickname").toString());
						b.putString("des", toStr(item.get("des")));
						b.putString("dotime", item.get("dotime").toString());
						b.putString("imgs", toStr(item.get("imgs")));
						b.putString("class_name", item.get("class_name")
								.toString());
						b.putString("like", item.get("like").toString());
						b.putString("comment", item.get("comment").toString());
						b.putString("user_id", item.get("user_id").toString());

						Intent i = new Intent();
						i.setClass(mActivity, GroupDetailActivity.class);
						i.putExtras(b);
						startActivity(i);
					}
				},
				new MyPullToRefreshListViewHelper.ListViewAdapterGetViewListener() {

					@Override
					public View doListViewAdapterGetView(
							LayoutInflater mInflater,
							HashMap<String, Object> item, View convertView,
							int item_resource, String[] item_from,
							int[] item_to, final int position,
							ListView listview) {

						final ViewHolder holder;
						// A recycled view without a tag has no ViewHolder, so it is inflated
						// afresh; otherwise the cached views are reused and each field below is
						// reset for the new item.
						if (convertView == null || convertView.getTag() == null) {
							holder = new ViewHolder();
							convertView = mInflater.inflate(item_resource, null);
							holder.riv_bjq_list_pic = (RoundImageView) convertView
									.findViewById(item_to[0]);
							holder.tv_bjq_list_nickname = (TextView) convertView
									.findViewById(item_to[1]);
							holder.tv_bjq_list_des = (TextView) convertView
									.findViewById(item_to[2]);
							holder.tv_bjq_list_dotime = (TextView) convertView
									.findViewById(item_to[3]);
							holder.fl_bjq_list_imgs = (FlowLayout) convertView
									.findViewById(item_to[4]);
							holder.tv_bjq_list_classname = (TextView) convertView
									.findViewById(item_to[5]);
							holder.tv_bjq_list_del = (TextView) convertView
									.findViewById(item_to[6]);
							holder.tv_bjq_like = (TextView) convertView
									.findViewById(item_to[7]);
							holder.tv_bjq_comment = (TextView) convertView
									.findViewById(item_to[8]);
							holder.ll_bjq_like = (LinearLayout) convertView
									.findViewById(item_to[9]);
							holder.ll_bjq_comment = (LinearLayout) convertView
									.findViewById(item_to[10]);
							convertView.setTag(holder);
						} else {
							holder = (ViewHolder) convertView.getTag();
						}

						// Clearing the image and tag first keeps a recycled row from showing the
						// previous item's avatar, and makes a late callback for that old URL fail
						// the tag check.
						holder.riv_bjq_list_pic.setImageDrawable(null);
						holder.riv_bjq_list_pic.setTag(null);
						if (item.get(item_from[0]) != null) {
							String pic = item.get(item_from[0]).toString();
							// 教师头像
							if (item_from[0] != null && pic != null
									&& !"".equals(pic)) {// 有教师头像
								// Avatars are fetched from img_base_url, while thumbnails further
								// down are built on base_url.
								String imageUrl = mActivity
										.getString(R.string.img_base_url)
										+ pic;
								Log.i(TAG, "imageUrl : " + imageUrl);
								holder.riv_bjq_list_pic.setTag(imageUrl);

								// 一个用于异步加载图片的公用类
								AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
								Drawable imageDrawable = asyncImageLoader
										.loadDrawable(imageUrl,
												new AsyncImageLoader.ImageCallback() {
													@Override
													public void imageLoaded(
															Drawable imageDrawable,
															String imageUrl) {
														// The image is applied only if the row still carries
														// this URL; if the row was recycled for another item
														// in the meantime, its tag differs and the result is
														// dropped.
														if (imageDrawable != null
																&& imageUrl.equals(holder.riv_bjq_list_pic.getTag())) {
															holder.riv_bjq_list_pic
																	.setImageDrawable(imageDrawable);
														}
													}
												});
								// A non-null return is applied at once; otherwise the callback
								// above sets the image when it arrives.
								if (imageDrawable != null) {
									holder.riv_bjq_list_pic
											.setImageDrawable(imageDrawable);
								}
							}
						}

						// 教师姓名
						holder.tv_bjq_list_nickname.setText(item.get(
								item_from[1]).toString());

						// 内容
						if (item.get(item_from[2]) != null
								&& !"".equals(item.get(item_from[2]))) {
							// The text goes through Html.fromHtml, so markup in the post is
							// rendered; a null or empty value hides the view instead.
							holder.tv_bjq_list_des.setVisibility(View.VISIBLE);
							holder.tv_bjq_list_des.setText(Html.fromHtml(item
									.get(item_from[2]).toString()));
						} else {
							holder.tv_bjq_list_des.setVisibility(View.GONE);
							holder.tv_bjq_list_des.setText("");
						}

						// 日期
						if (item_from[3] != null
								&& !RegexUtil.isNull(item.get(item_from[3])
										.toString())) {
							try {
								// The stored time string is parsed with this pattern and handed to
								// RelativeDateFormat. Text that does not parse leaves the field
								// blank rather than failing the row.
								SimpleDateFormat s = new SimpleDateFormat(
										"yyyy-MM-dd HH:m:s");
								String doDate = RelativeDateFormat.format(s
										.parse(item.get(item_from[3])
												.toString()));
								holder.tv_bjq_list_dotime.setText(doDate);
							} catch (ParseException e) {
								e.printStackTrace();
								holder.tv_bjq_list_dotime.setText("");
							}
						} else {
							holder.tv_bjq_list_dotime.setText("");
						}

						// 图片
						if (item.get(item_from[4]) != null) {
							String imsg = item.get(item_from[4]).toString();
							// imgs holds a JSON array parsed into DynaDiaryImg objects; a null or
							// empty result hides the image area.
							List<DynaDiaryImg> imgList = FastjsonUtil
									.json2list(imsg, DynaDiaryImg.class);
							if (imgList == null || imgList.size() == 0) {
								ImageView img = new ImageView(mActivity);
								img.setBackgroundResource(R.drawable.no_pic);
								holder.fl_bjq_list_imgs.addView(img);
								holder.fl_bjq_list_imgs.setVisibility(View.GONE);
							} else {
								// Old thumbnails are removed first because the FlowLayout may
								// belong to a recycled row.
								holder.fl_bjq_list_imgs.removeAllViews();
								AsyncImageLoader imagLoader = new AsyncImageLoader();
								// At most nine thumbnails are bound: with 12 images, imgCount is 9
								// and indexes 0 to 8 are shown.
								int imgCount = imgList.size() > 9 ? 9
										: imgList.size();
								for (int j = 0; j < imgCount; j++) {
									DynaDiaryImg diaryImg = (DynaDiaryImg) imgList
											.get(j);
									String pic = diaryImg.getPic();
									// Each thumbnail URL is base_url plus the pic path with .jpg
									// replaced by _s.jpg, so a pic of a/b.jpg becomes base_url +
									// a/b_s.jpg.
									pic = mActivity
											.getString(R.string.base_url)
											+ pic.replace(".jpg", "_s.jpg");

									View img_item = View
											.inflate(
													mActivity,
													R.layout.kindergarten_bjq_list_item_img,
													null);
									RoundImageView img = (RoundImageView) img_item
											.findViewById(R.id.img);
									img.setRectAdius(5);
									ViewGroup.LayoutParams lp = img.getLayoutParams();
									img.setLayoutParams(lp);

									Drawable imageDrawable = imagLoader
											.loadDrawable(
													pic,
													new AsyncImageLoader.ImageCallback() {
														@Override
														public void imageLoaded(
																Drawable imageDrawable,
																String imageUrl) {
															if (imageDrawable != null) {
																img.setScaleType(ImageView.ScaleType.CENTER_CROP);
																img.setImageDrawable(imageDrawable);

															}
														}
													});
									if (imageDrawable != null) {
										img.setImageDrawable(imageDrawable);
									}
									// The image set's no, the position j and the post text are
									// captured so that the pager opens on the tapped image.
									final String no = diaryImg.getNo();
									final String img_des = toStr(item.get(
											item_from[2]));
									final int index = j;
									img_item.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											Intent it = new Intent();
											it.putExtra("no", no);
											it.putExtra("img_index", index);
											it.putExtra("img_des", img_des);
											it.setClass(
													mActivity,
													BjqPicPagerActivity.class);
											mActivity.startActivity(it);
										}
									});
									holder.fl_bjq_list_imgs.addView(img_item);
								}
								holder.fl_bjq_list_imgs
										.setVisibility(View.VISIBLE);
							}
						} else {
							ImageView img = new ImageView(mActivity);
							img.setBackgroundResource(R.drawable.no_pic);
							holder.fl_bjq_list_imgs.addView(img);
							holder.fl_bjq_list_imgs.setVisibility(View.GONE);
						}

						// 班级名称
						if (item_from[5] != null
								&& !RegexUtil.isNull(item.get(item_from[5])
										.toString())) {
							holder.tv_bjq_list_classname.setText(item.get(
									item_from[5]).toString());
						} else {
							holder.tv_bjq_list_classname.setText("");
						}
						// Hidden on every bind so a recycled row never keeps a delete button from
						// someone else's post; it is shown again only for the viewer's own posts.
						holder.tv_bjq_list_del.setVisibility(View.GONE);

						// 删除按钮
						if (item_from[8] != null
								&& !RegexUtil.isNull(item.get(item_from[8])
										.toString())
								&& item_from[9] != null
								&& !RegexUtil.isNull(item.get(item_from[9])
										.toString())) {
							String user_id_t = item.get(item_from[8])
									.toString();
							final String id = item.get(item_from[9]).toString();

							// The delete button appears only when the logged-in user id equals the
							// post's user_id. Its listener passes the post id to delete, which
							// asks for confirmation first.
							if (Cache.getInstance().getUserId()
									.equals(user_id_t)) {
								holder.tv_bjq_list_del
										.setVisibility(View.VISIBLE);
								holder.tv_bjq_list_del
										.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												Log.i(TAG, "删除咯！");
												delete(id);
											}
										});
							}
						}
						// 赞数量
						if (item_from[6] != null
								&& !RegexUtil.isNull(item.get(item_from[6])
										.toString())) {
							holder.tv_bjq_like.setText(item.get(item_from[6])
									.toString());
						} else {
							// A missing count shows 0, which keeps the text numeric for the
							// increment done in doLike.
							holder.tv_bjq_like.setText("0");
						}
						// A like tap sends the post id and this row's count view, so doLike can
						// update the number in place without reloading the list.
						holder.ll_bjq_like.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								doLike(item.get(item_from[9]).toString(),
										holder.tv_bjq_like);
							}
						});

						// 评论数量
						if (item_from[7] != null
								&& item.get(item_from[7]) != null
								&& !RegexUtil.isNull(item.get(item_from[7])
										.toString())) {
							holder.tv_bjq_comment.setText(item.get(
									item_from[7]).toString());
						} else {
							holder.tv_bjq_comment.setText("0");
						}
						// A comment tap opens the same detail screen as a row tap, with the same
						// fields passed through doComment.
						holder.ll_bjq_comment
								.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										doComment(
												"bjq", // 区别来自哪里
												item.get(item_from[9])
														.toString(), // id
												toStr(item.get(item_from[0])), // pic
												item.get(item_from[1])
														.toString(), // nickname
												toStr(item.get(item_from[2])), // des
												item.get(item_from[3])
														.toString(), // dotime
												toStr(item.get(item_from[4])), // imgs
												item.get(item_from[5])
														.toString(), // class_name
												item.get(item_from[6])
														.toString(), // like
												item.get(item_from[7])
														.toString(), // comment
												item.get(item_from[8])
														.toString());
									}
								});

						return convertView;
					}
				});

		// 添加请求参数
		Cache c = Cache.getInstance();
		String user_id = c.getUserId();
		// The feed request posts the user id and categ set to class. These parameters are handed
		// to the helper before initListView and loadData run.
		List<NameValuePair> postParams = new ArrayList<NameValuePair>();
		postParams.add(new BasicNameValuePair("user_id", String.valueOf(user_id)));
		postParams.add(new BasicNameValuePair("categ", String.valueOf("class")));
		listHelper.setPostParams(postParams);

		listHelper.initListView();// 初始化班级圈列表
		listHelper.loadData();
	}

	private void initEvent() {
		iv_bjq_add.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(mActivity, BjqAddActivity.class);
				// Uses request code 1, but onActivityResult reacts only to the result code.
				mActivity.startActivityForResult(intent, 1);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result code of 1 triggers a refresh; the request code is not checked.
		if (resultCode == 1) {
			listHelper.doRefresh();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Has the public void name(View) signature that an android:onClick layout attribute expects,
	 * and simply behaves like the back key.
	 */
	public void returnBack(View view) {
		onBackPressed();
	}

	/** 删除班级圈 */
	public void delete(final String groupId) {

		// Nothing is sent until the user confirms; the negative button just closes the dialog.
		new AlertDialog.Builder(this)
				.setTitle("确认删除这条班级圈吗？删除后不可恢复哦")
				// 设置对话框标题
				.setIcon(android.R.drawable.ic_dialog_info).setPositiveButton(
						"确定", new DialogInterface.OnClickListener() {// 确定按钮的响应事件
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Cache c = Cache.getInstance();
								String user_id = c.getUserId();
								String account = c.getLoginName();
								// Both the user id and the login name must be non-empty before the
								// group id is checked, and the request posts all three.
								if (RegexUtil.isNull(user_id)
										|| RegexUtil.isNull(account)) {
									BasicUtilClass.toast(mActivity,
											"获取您的账户信息失败！请重新登陆");
								} else {
									if (RegexUtil.isNull(groupId)) {
										BasicUtilClass.toast(mActivity, "获取数据有误！");
									} else {
										String url = getString(R.string.base_url)
												+ "teacher/android/v1/group_del.php";
										List<NameValuePair> postParams = new ArrayList<NameValuePair>();
										postParams.add(new BasicNameValuePair(
												"user_id", user_id));
										postParams.add(new BasicNameValuePair(
												"group_id", groupId));
										postParams.add(new BasicNameValuePair(
												"account", account));
										MyAsyncTaskSubmit task = new MyAsyncTaskSubmit(
												mActivity, url, postParams);
										task.setM_Dialog_Title("提交中..");
										task.setM_Dialog_Message("正在为你删除，请稍后");
										task.setSuccess_tip("恭喜您，提交成功");
										task.setFailure_tip("对不起，提交失败，请稍后重试");
										task.setCallBack(new MyAsyncTaskSubmitCallback() {
											@Override
											public void onResult(String result) {
												try {
													String s = result.trim();
													JSONObject retJson = new JSONObject(
															s);
													String state = retJson.get(
															"state").toString();
													// A state of "1" means success, and the feed is
													// reloaded so the removed post disappears; otherwise
													// the server's msg is shown in the toast.
													if ("1".equals(state)) {
														BasicUtilClass.toast(
																mActivity,
																"删除成功");
														listHelper.doRefresh();
													} else {
														String msg = retJson
																.get("msg")
																.toString();
														BasicUtilClass.toast(
																mActivity,
																"删除失败。错误原因："
																		+ msg);

													}
												} catch (JSONException e) {
													BasicUtilClass.toast(
															mActivity,
															"解析返回数据失败！");
													e.printStackTrace();
												}
											}
										});
										task.execute();
									}
								}
							}
						}).setNegativeButton("取消",
						new DialogInterface.OnClickListener() {// 取消按钮的响应事件
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						}).show();

	}

	/** 赞 */
	private void doLike(String gourpId, final TextView tv_bjq_like) {
		// Unlike delete, the like request goes to server_url rather than base_url and posts only
		// group_id and user_id.
		if (RegexUtil.isNull(gourpId)) {
			BasicUtilClass.toast(mActivity, "获取数据失败！");
		} else {
			Cache c = Cache.getInstance();
			String user_id = c.getUserId();
			String url = getString(R.string.server_url)
					+ "kindergarten/group_like.php";
			List<NameValuePair> postParams = new ArrayList<NameValuePair>();
			postParams.add(new BasicNameValuePair("group_id", gourpId));
			postParams.add(new BasicNameValuePair("user_id", user_id));
			MyAsyncTaskSubmit task = new MyAsyncTaskSubmit(mActivity, url,
					postParams);
			task.setM_Dialog_Title("提交中..");
			task.setM_Dialog_Message("正在为你提交，请稍后");
			task.setSuccess_tip("恭喜您，提交成功");
			task.setFailure_tip("对不起，提交失败，请稍后重试");
			task.setCallBack(new MyAsyncTaskSubmitCallback() {
				@Override
				public void onResult(String result) {
					// An empty trimmed reply is reported as bad data rather than parsed.
					String s = result.trim();
					if (s != null && !"".equals(s)) {
						try {
							JSONObject retJson = new JSONObject(s);
							String state = retJson.get("state").toString();
							String msg = retJson.get("msg").toString();
							// The server's msg is shown whatever the state is.
							BasicUtilClass.toast(mActivity, msg);
							if ("1".equals(state)) {
								// On success, the count shown in the row is read back and raised
								// by one (3 becomes 4); the list itself is not reloaded.
								String like = tv_bjq_like.getText().toString();
								tv_bjq_like.setText(Integer.valueOf(like) + 1
										+ "");
							}
						} catch (JSONException e) {
							BasicUtilClass.toast(mActivity, "数据解析异常");
							e.printStackTrace();
						}
					} else {
						BasicUtilClass.toast(mActivity, "返回数据有误！");
					}
				}
			});
			task.execute();
		}
	}

	/** 评论 */
	private void doComment(String f, String id, String pic, String nickname,
			String des, String dotime, String imgs, String class_name,
			String like, String comment, String user_id) {
		// Packs the eleven values under the same keys the row-click listener uses, so
		// GroupDetailActivity receives the same extras from either path.
		Bundle b = new Bundle();
		b.putString("f", f);
		b.putString("id", id);
		b.putString("pic", pic);
		b.putString("nickname", nickname);
		b.putString("des", des);
		b.putString("dotime", dotime);
		b.putString("imgs", imgs);
		b.putString("class_name", class_name);
		b.putString("user_id", user_id);
		b.putString("like", like);
		b.putString("comment", comment);
		Intent i = new Intent();
		i.setClass(mActivity, GroupDetailActivity.class);
		i.putExtras(b);
		startActivity(i);
	}

	/**
	 * Returns null for a missing value instead of calling toString on it, so absent optional
	 * fields reach the Bundle as null.
	 */
	private static String toStr(Object o) {
		return o == null ? null : o.toString();
	}

	/**
	 * Holds the row's eleven views, found once at inflation and stored as the row's tag, so
	 * rebinding a recycled row avoids repeated findViewById calls.
	 */
	private class ViewHolder {
		RoundImageView riv_bjq_list_pic;
		TextView tv_bjq_list_nickname;
		TextView tv_bjq_list_des;
		TextView tv_bjq_list_dotime;
		FlowLayout fl_bjq_list_imgs;
		TextView tv_bjq_list_classname;
		TextView tv_bjq_list_del;
		TextView tv_bjq_like;
		LinearLayout ll_bjq_like;
		TextView tv_bjq_comment;
		LinearLayout ll_bjq_comment;
	}
}
