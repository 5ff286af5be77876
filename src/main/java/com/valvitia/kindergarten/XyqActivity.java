/*
 * Shows a pull-to-refresh list of posts with avatar, nickname, text, time, up to nine thumbnails,
 * like and comment counts. The list is loaded by MyPullToRefreshListViewHelper, which POSTs
 * user_id and categ "school" to group_list.php and binds each row map through the getView listener
 * built in initListView. Tapping a row or its comment area opens GroupDetailActivity with the
 * row's fields. Tapping the like area posts a like and raises the shown count. The delete link,
 * shown only on the current user's own posts, confirms and then posts a delete. The add icon opens
 * XyqAddActivity, and listHelper reloads the list after a result code of 1 or a successful delete.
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

public class XyqActivity extends Activity {
	private static final String TAG = "XyqActivity";
	/**
	 * Anonymous listeners use this field as the Context for intents, toasts, dialogs-free submits
	 * and inflating thumbnail layouts.
	 */
	private Activity mActivity = this;
	/**
	 * Stays null until initListView runs from onCreate; onActivityResult and the delete callback
	 * call doRefresh on it, so they rely on that setup having happened.
	 */
	MyPullToRefreshListViewHelper listHelper = null;
	private ImageView iv_xyq_add;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.kindergarten_xyq_activity);
		// Must run after initView, because initEvent attaches its listener to iv_xyq_add, which
		// initView looks up.
		this.initView();
		this.initEvent();
	}

	private void initView() {
		iv_xyq_add = (ImageView) this.findViewById(R.id.iv_xyq_add);

		initListView();// 初始化下拉列表
	}

	/**
	 * 初始化下拉列表
	 */
	private void initListView() {
		String url = getString(R.string.base_url) + "teacher/android/v1/group_list.php";// 数据请求Action
		int listview_id = R.id.bjq_list;// listview的id
		int listview_item_id = R.layout.kindergarten_bjq_list_item;// listview
																	// item的id
		final String[] list_item_names = new String[] { "pic", "nickname", "des", "dotime", "imgs", "class_name",
				"like", "comment", "user_id", "id" };// 获取数据的键值
		// The getView listener gets these names as item_from and the ids as item_to and reads each
		// by a fixed index, independently. item_to has eleven ids while item_from has ten names,
		// so item_to[6] is the delete view while item_from[6] is "like". Reordering either array
		// means updating every index used below.
		final int[] listview_item_views_id = new int[] { R.id.riv_bjq_list_pic, R.id.tv_bjq_list_nickname,
				R.id.tv_bjq_list_des, R.id.tv_bjq_list_dotime, R.id.fl_bjq_list_imgs, R.id.tv_bjq_list_classname,
				R.id.tv_bjq_list_del, R.id.tv_bjq_like, R.id.tv_bjq_comment, R.id.ll_bjq_like, R.id.ll_bjq_comment };//
																														// item
																														// view的id
		listHelper = new MyPullToRefreshListViewHelper(mActivity, url, listview_item_id, list_item_names,
				listview_item_views_id, listview_id, new MyPullToRefreshListViewHelper.OnListViewItemClickListener() {
					@SuppressWarnings("unchecked")
					@Override
					public void onListViewItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Each field is read with toString(), so the row map must hold a non-null
						// value for every key listed here except pic, des and imgs.
						HashMap<String, Object> item = (HashMap<String, Object>) parent.getItemAtPosition(position);
						// The keys match the bundle doComment builds, so a row tap and a tap on
						// the comment area start GroupDetailActivity with the same extras.
						Bundle bundle = new Bundle();
						bundle.putString("f", "xyq");
						bundle.putString("id", item.get("id").toString());
						// pic, des and imgs go through toStr so a missing value is stored as null
						// instead of throwing.
						bundle.putString("pic", toStr(item.get("pic")));
						bundle.putString("nickname", item.get("nickname").toString());
						bundle.putString("des", toStr(item.get("des")));
						bundle.putString("dotime", item.get("dotime").toString());
						bundle.putString("imgs", toStr(item.get("imgs")));
						bundle.putString("class_name", item.get("class_name").toString());
						bundle.putString("like", item.get("like").toString());
						bundle.putString("comment", item.get("comment").toString());
						bundle.putString("user_id", item.get("user_id").toString());

						Intent i = new Intent();
						i.setClass(mActivity, GroupDetailActivity.class);
						i.putExtras(bundle);
						startActivity(i);
					}
				}, new MyPullToRefreshListViewHelper.ListViewAdapterGetViewListener() {
					@Override
					public View doListViewAdapterGetView(LayoutInflater mInflater,
							final HashMap<String, Object> item, View convertView, int item_resource,
							final String[] item_from, int[] item_to, int position, ListView listview) {
						ViewHolder holder;
						// A recycled row is reused only when it carries a ViewHolder tag.
						// Otherwise the item layout is inflated and its child views are looked up
						// once and cached in a new holder.
						if (convertView == null || convertView.getTag() == null) {
							holder = new ViewHolder();
							convertView = mInflater.inflate(item_resource, null);

							holder.riv_bjq_list_pic = (RoundImageView) convertView.findViewById(item_to[0]);
							holder.tv_bjq_list_nickname = (TextView) convertView.findViewById(item_to[1]);
							holder.tv_bjq_list_des = (TextView) convertView.findViewById(item_to[2]);
							holder.tv_bjq_list_dotime = (TextView) convertView.findViewById(item_to[3]);
							holder.fl_bjq_list_imgs = (FlowLayout) convertView.findViewById(item_to[4]);
							holder.tv_bjq_list_classname = (TextView) convertView.findViewById(item_to[5]);
							holder.tv_bjq_list_del = (TextView) convertView.findViewById(item_to[6]);
							holder.tv_xyq_like = (TextView) convertView.findViewById(item_to[7]);
							holder.tv_xyq_comment = (TextView) convertView.findViewById(item_to[8]);
							holder.ll_xyq_like = (LinearLayout) convertView.findViewById(item_to[9]);
							holder.ll_xyq_comment = (LinearLayout) convertView.findViewById(item_to[10]);

							convertView.setTag(holder);
						} else {
							holder = (ViewHolder) convertView.getTag();
						}

						// 加载头像
						holder.riv_bjq_list_pic.setTag(null);
						// Clearing the tag and image first drops the previous post's avatar from a
						// recycled row. A late callback for that old url then no longer matches
						// the tag and is ignored.
						holder.riv_bjq_list_pic.setImageDrawable(null);
						if (item.get(item_from[0]) != null) {
							String pic = item.get(item_from[0]).toString();
							// The avatar is requested only for a non-empty pic, and it is loaded
							// from img_base_url, while post thumbnails below use base_url.
							if (item_from[0] != null && pic != null && !"".equals(pic)) {
								String imageUrl = mActivity.getString(R.string.img_base_url) + pic;
								Log.i(TAG, "imageUrl : " + imageUrl);
								// The tag is set before loading so the callback can check that
								// this row still wants this url.
								holder.riv_bjq_list_pic.setTag(imageUrl);
								AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
								// loadDrawable may return a cached drawable at once and may also
								// call back later. Both paths set the image, so either a cache hit
								// or a finished download fills the avatar, as long as the row
								// still shows the same url.
								Drawable imageDrawable = asyncImageLoader.loadDrawable(imageUrl,
										new AsyncImageLoader.ImageCallback() {
									@Override
									public void imageLoaded(Drawable imageDrawable, String imageUrl) {
										if (imageDrawable != null && imageUrl != null
												&& imageUrl.equals(holder.riv_bjq_list_pic.getTag())) {
											holder.riv_bjq_list_pic.setImageDrawable(imageDrawable);
										}
									}
								});
								if (imageDrawable != null) {
									holder.riv_bjq_list_pic.setImageDrawable(imageDrawable);
								}
							}
						}

						// 姓名
						holder.tv_bjq_list_nickname.setText(item.get(item_from[1]).toString());

						// 具体内容
						if (item.get(item_from[2]) != null && !"".equals(item.get(item_from[2]))) {
							// The text is rendered as HTML only when present. Otherwise it is
							// hidden and emptied so a recycled row shows no leftover text.
							holder.tv_bjq_list_des.setVisibility(View.VISIBLE);
							holder.tv_bjq_list_des.setText(Html.fromHtml(item.get(item_from[2]).toString()));
						} else {
							holder.tv_bjq_list_des.setVisibility(View.GONE);
							holder.tv_bjq_list_des.setText("");
						}

						// 日期
						if (item_from[3] != null && !RegexUtil.isNull(item.get(item_from[3]).toString())) {
							// dotime is parsed and passed to RelativeDateFormat.format. A string
							// that does not parse leaves the time blank instead of failing the
							// row.
							try {
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
								String doDate = (RelativeDateFormat.format(sdf
										.parse(item.get(item_from[3]).toString())));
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
							// imgs holds a JSON array, which FastJson turns into a list of
							// DynaDiaryImg.
							String imsg = item.get(item_from[4]).toString();

							// *将json对象转换为一个java对象（通过FastJson）
							List<DynaDiaryImg> imgList = FastjsonUtil.json2list(imsg, DynaDiaryImg.class);

							if (imgList != null && imgList.size() != 0) {
								// Removes a recycled row's earlier thumbnails before this post's
								// are added.
								holder.fl_bjq_list_imgs.removeAllViews();

								AsyncImageLoader imagLoader = new AsyncImageLoader();

								int imgCount;
								// Caps the thumbnails at nine: a post with 12 images shows 9, one
								// with 4 shows 4.
								if (imgList.size() > 9) {
									imgCount = 9;
								} else {
									imgCount = imgList.size();
								}

								for (int j = 0; j < imgCount; j++) {

									// *获取日志数据
									final DynaDiaryImg diaryImg = imgList.get(j);
									String pic = diaryImg.getPic();
									// Builds the small-image url by replacing every ".jpg" with
									// "_s.jpg" and prefixing base_url, so "a/b.jpg" becomes
									// base_url + "a/b_s.jpg".
									pic = mActivity.getString(R.string.base_url) + pic.replace(".jpg", "_s.jpg");

									View img_item = View.inflate(mActivity,
											R.layout.kindergarten_bjq_list_item_img, null);
									final RoundImageView img = (RoundImageView) img_item.findViewById(R.id.img);
									img.setRectAdius(5);

									ViewGroup.LayoutParams lp = img.getLayoutParams();
									img.setLayoutParams(lp);

									// 加载网路图片
									Drawable imageDrawable = imagLoader.loadDrawable(pic,
											new AsyncImageLoader.ImageCallback() {
										@Override
										public void imageLoaded(Drawable imageDrawable, String imageUrl) {
											// *如果获取到网络图片就设置为网络图片
											if (imageDrawable != null) {
												img.setScaleType(ImageView.ScaleType.CENTER_CROP);
												img.setImageDrawable(imageDrawable);
											}
										}
									});
									// Unlike the callback, this cache-hit path leaves the scale
									// type as inflated.
									if (imageDrawable != null) {
										img.setImageDrawable(imageDrawable);
									}

									// no, the post text and the position j are copied into finals
									// for the click listener. Because of the cap, img_index ranges
									// from 0 to 8.
									final String no = diaryImg.getNo();
									final String img_des = toStr(item.get(item_from[2]));
									final int index = j;
									// 设置图片点击事件
									img_item.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											Intent it = new Intent();
											it.putExtra("no", no);// 图片对应事件id
											it.putExtra("img_index", index);// 图片对应下标
											it.putExtra("img_des", img_des);
											it.setClass(mActivity, BjqPicPagerActivity.class);
											mActivity.startActivity(it);
										}
									});

									holder.fl_bjq_list_imgs.addView(img_item);
								}
								holder.fl_bjq_list_imgs.setVisibility(View.VISIBLE);
							} else {
								// An empty or unparsed image list adds a placeholder view and
								// hides the whole image area.
								ImageView img = new ImageView(mActivity);
								img.setBackgroundResource(R.drawable.no_pic);
								holder.fl_bjq_list_imgs.addView(img);
								holder.fl_bjq_list_imgs.setVisibility(View.GONE);
							}
						} else {
							// The same placeholder and hiding apply when the row has no imgs value
							// at all.
							ImageView img = new ImageView(mActivity);
							img.setBackgroundResource(R.drawable.no_pic);
							holder.fl_bjq_list_imgs.addView(img);
							holder.fl_bjq_list_imgs.setVisibility(View.GONE);
						}

						// 班级名称不显示
						holder.tv_bjq_list_classname.setVisibility(View.GONE);

						// Delete starts hidden on every bind, so a recycled row never keeps the
						// link from another user's post.
						holder.tv_bjq_list_del.setVisibility(View.GONE);
						// item_from[8] is "user_id" and item_from[9] is "id". Both must be
						// non-blank before the owner check runs.
						if (item_from[8] != null && !RegexUtil.isNull(item.get(item_from[8]).toString())
								&& item_from[9] != null && !RegexUtil.isNull(item.get(item_from[9]).toString())) {
							final String user_id_t = item.get(item_from[8]).toString();
							final String id = item.get(item_from[9]).toString();
							// 用户id相同，就显示删除
							if (Cache.getInstance().getUserId().equals(user_id_t)) {
								holder.tv_bjq_list_del.setVisibility(View.VISIBLE);
								holder.tv_bjq_list_del.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										Log.i(TAG, "删除咯！");
										delete(id);
									}
								});
							}
						}

						// 点赞量
						if (item_from[6] != null && !RegexUtil.isNull(item.get(item_from[6]).toString())) {
							// Shows the count as sent, or "0" when blank. doLike later parses this
							// displayed text as an integer.
							holder.tv_xyq_like.setText(item.get(item_from[6]).toString());
						} else {
							holder.tv_xyq_like.setText("0");
						}

						// The id is read from this bind's item when the click happens, so the like
						// goes to the post the row showed when it was last bound.
						holder.ll_xyq_like.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								doLike(item.get(item_from[9]).toString(), holder.tv_xyq_like);
							}
						});

						// 评论量
						if (item_from[7] != null && item.get(item_from[7]) != null
								&& !RegexUtil.isNull(item.get(item_from[7]).toString())) {
							// This check also guards against a missing key, which the like check
							// above does not.
							holder.tv_xyq_comment.setText(item.get(item_from[7]).toString());
						} else {
							holder.tv_xyq_comment.setText("0");
						}

						holder.ll_xyq_comment.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Passes the same eleven values as a row tap, with pic, des and
								// imgs through toStr so they may be null.
								doComment("xyq", item.get(item_from[9]).toString(), toStr(item.get(item_from[0])),
										item.get(item_from[1]).toString(), toStr(item.get(item_from[2])),
										item.get(item_from[3]).toString(), toStr(item.get(item_from[4])),
										item.get(item_from[5]).toString(), item.get(item_from[6]).toString(),
										item.get(item_from[7]).toString(), item.get(item_from[8]).toString());
							}
						});

						return convertView;
					}
				});

		// 设置参数
		Cache c = Cache.getInstance();
		String user_id = c.getUserId();// 用户id
		List<NameValuePair> postParams = new ArrayList<NameValuePair>();
		// String.valueOf on a null user id sends the text "null" rather than omitting the
		// parameter.
		postParams.add(new BasicNameValuePair("user_id", String.valueOf(user_id)));
		postParams.add(new BasicNameValuePair("categ", String.valueOf("school")));
		// The parameters are set before initListView and loadData so that the first request
		// already carries them.
		listHelper.setPostParams(postParams);
		listHelper.initListView();
		listHelper.loadData();
	}

	private void initEvent() {
		iv_xyq_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(mActivity, XyqAddActivity.class);
				// Request code 1. onActivityResult checks only the result code, not this request
				// code.
				mActivity.startActivityForResult(intent, 1);
			}
		});
	}

	// 接收子页面执行完成的返回值
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 如果编辑页返回1
		if (resultCode == 1) {
			// Reloads from the server so a post added in XyqAddActivity appears. Any child
			// returning result code 1 triggers this.
			listHelper.doRefresh();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 自定义样式storage
	private class ViewHolder {
		// 班级圈头像
		RoundImageView riv_bjq_list_pic;
		// 昵称
		TextView tv_bjq_list_nickname;
		// 具体内容
		TextView tv_bjq_list_des;
		// 日期
		TextView tv_bjq_list_dotime;
		// 图片
		FlowLayout fl_bjq_list_imgs;
		// 班级名称,可能不显示
		TextView tv_bjq_list_classname;
		// 删除,当用户id相同,可删除
		TextView tv_bjq_list_del;

		// 校园圈赞
		TextView tv_xyq_like;

		// 点赞layout
		LinearLayout ll_xyq_like;

		// 校园圈评论
		TextView tv_xyq_comment;
		// 评论layout
		LinearLayout ll_xyq_comment;
	}

	// * 返回
	public void returnBack(View view) {
		// Lets a layout button close the screen the same way as the system back key.
		this.onBackPressed();
	}

	/**
	 * 删除
	 */
	public void delete(final String groupId) {
		// The request is sent only from the positive button. The negative button just dismisses.
		new AlertDialog.Builder(this).setTitle("确认删除这条校园圈吗？删除后不可恢复哦").setIcon(android.R.drawable.ic_dialog_info)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 参数
						Cache c = Cache.getInstance();
						String user_id = c.getUserId();// 用户id
						String account = c.getLoginName();// 登陆名

						// The cached user id and login name must both be non-blank, then the group
						// id is checked. Each failure only shows a toast and sends nothing.
						if (RegexUtil.isNull(user_id) || RegexUtil.isNull(account)) {
							BasicUtilClass.toast(mActivity, "获取您的账户信息失败！请重新登陆");
						} else if (RegexUtil.isNull(groupId)) {
							BasicUtilClass.toast(mActivity, "获取数据有误！");
						} else {
							// 网络请求
							String url = getString(R.string.base_url) + "teacher/android/v1/group_del.php";
							List<NameValuePair> postParams = new ArrayList<NameValuePair>();
							postParams.add(new BasicNameValuePair("user_id", user_id));
							postParams.add(new BasicNameValuePair("group_id", groupId));
							postParams.add(new BasicNameValuePair("account", account));

							// MyAsyncTaskSubmit gets the dialog texts and tips here, and its
							// callback receives the response body.
							MyAsyncTaskSubmit task = new MyAsyncTaskSubmit(mActivity, url, postParams);
							task.setM_Dialog_Title("提交中..");
							task.setM_Dialog_Message("正在为你删除，请稍后");
							task.setSuccess_tip("恭喜您，提交成功");
							task.setFailure_tip("对不起，提交失败，请稍后重试");
							task.setCallBack(new MyAsyncTaskSubmit.MyAsyncTaskSubmitCallback() {
								@Override
								public void onResult(String str) {
									try {
										// 数据格式：{"state":"0","msg":"原因"}
										String s = str.trim();
										JSONObject retJson = new JSONObject(s);
										String state = retJson.get("state").toString();
										// State "1" means deleted, and the list is refreshed so
										// the post disappears. Any other state shows the server's
										// msg.
										if ("1".equals(state)) {
											BasicUtilClass.toast(mActivity, "删除成功");

											listHelper.doRefresh();
										} else {
											String msg = retJson.get("msg").toString();
											BasicUtilClass.toast(mActivity, "删除失败。错误原因：" + msg);
										}
									} catch (JSONException e) {
										// A body that is not JSON, or one that lacks state or msg,
										// ends here with a toast.
										BasicUtilClass.toast(mActivity, "解析返回数据失败！");
										e.printStackTrace();
									}
								}
							});
							task.execute();
						}
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}

	/**
	 * 赞
	 */
	private void doLike(String gourpId, TextView tv_bjq_like) {
		// A blank group id only toasts and sends nothing.
		if (RegexUtil.isNull(gourpId)) {
			BasicUtilClass.toast(mActivity, "获取数据失败！");
		} else {
			Cache c = Cache.getInstance();
			String user_id = c.getUserId();
			// Unlike the list and delete requests, this uses server_url instead of base_url.
			String url = getString(R.string.server_url) + "kindergarten/group_like.php";
			List<NameValuePair> postParams = new ArrayList<NameValuePair>();
			postParams.add(new BasicNameValuePair("group_id", gourpId));
			postParams.add(new BasicNameValuePair("user_id", user_id));

			MyAsyncTaskSubmit task = new MyAsyncTaskSubmit(mActivity, url, postParams);
			task.setM_Dialog_Title("提交中..");
			task.setM_Dialog_Message("正在为你提交，请稍后");
			task.setSuccess_tip("恭喜您，提交成功");
			task.setFailure_tip("对不起，提交失败，请稍后重试");
			task.setCallBack(new MyAsyncTaskSubmit.MyAsyncTaskSubmitCallback() {
				@Override
				public void onResult(String str) {
					String s = str.trim();
					if (s == null || "".equals(s)) {
						BasicUtilClass.toast(mActivity, "返回数据有误！");
					} else {
						try {
							// 数据格式：{"state":"0","msg":"原因"}
							JSONObject retJson = new JSONObject(s);
							String state = retJson.get("state").toString();
							String msg = retJson.get("msg").toString();
							// The server's msg is shown whether or not the like succeeded.
							BasicUtilClass.toast(mActivity, msg);
							if ("1".equals(state)) {// 点赞数+1
								String like = tv_bjq_like.getText().toString();
								// Adds one to the displayed text, so "3" becomes "4". The row's
								// item map is not changed, so the next bind shows the item's
								// original like value again.
								tv_bjq_like.setText(String.valueOf(Integer.valueOf(like) + 1));
							}
						} catch (JSONException e) {
							BasicUtilClass.toast(mActivity, "数据解析异常");
							e.printStackTrace();
						}
					}
				}
			});
			task.execute();
		}
	}

	/**
	 * 评论
	 */
	private void doComment(String f, String id, String pic, String nickname, String des, String dotime, String imgs,
			String class_name, String like, String comment, String user_id) {
		// Builds the same bundle as a row tap, but takes f from the caller, which is "xyq" from
		// the comment listener.
		Bundle bundle = new Bundle();
		bundle.putString("f", f);
		bundle.putString("id", id);
		bundle.putString("pic", pic);
		bundle.putString("nickname", nickname);
		bundle.putString("des", des);
		bundle.putString("dotime", dotime);
		bundle.putString("imgs", imgs);
		bundle.putString("class_name", class_name);
		bundle.putString("user_id", user_id);

		bundle.putString("like", like);
		bundle.putString("comment", comment);

		Intent i = new Intent();
		i.setClass(mActivity, GroupDetailActivity.class);
		i.putExtras(bundle);
		startActivity(i);
	}

	private static String toStr(Object o) {
		// Returns null for null instead of calling toString, so optional fields reach the Bundle
		// as null.
		return o == null ? null : o.toString();
	}
}
