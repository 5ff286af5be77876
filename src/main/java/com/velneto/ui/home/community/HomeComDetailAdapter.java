/*
 * Backs a list that shows one community post followed by its comments: position 0 is a header
 * built from the post model, and position i after that shows comment i-1. Each getView call
 * inflates a fresh layout and binds it through ButterKnife holders, so the passed-in view is never
 * reused. The header can start the post's background music through a Player kept in a field, and
 * it records in the field bl whether the current user liked the post; the like button reads bl
 * later. Taps, long presses, the like button and the comment bar hand their work to the
 * OperCallBack given by the owner, and refreshData swaps in new post and comment data.
 */
package com.velneto.ui.home.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.common.lib.utils.Utils;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.common.Player;
import com.velneto.model.home.community.HomeCommunityListModel;
import com.velneto.model.home.community.HomeCommunityListModel.DataBean.CommentBean;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.common.MediaPlayerActivity;
import com.velneto.ui.home.community.HomeCommunityNewAdapter.OperCallBack;
import com.velneto.ui.more.AlbumImgsAdapter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.TimeUtils;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.widget.CircleMovementMethod;
import com.velneto.ui.widget.CommentNewDialog;
import com.velneto.ui.widget.SpannableClickable;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeComDetailAdapter extends BaseAdapter {
	
	/**
	 * Holds only the comments; the header row is not stored here. The constructor and refreshData
	 * replace the list reference and do not copy its contents.
	 */
	private List<CommentBean> dataList = new ArrayList<>();
	private OperCallBack callBack;
	private HomeCommunityListModel.DataBean mCommunityModel;
	private Activity mActivity;
	private Context mContext;
	private UserInfoModel user;
	/**
	 * Stays 0 until the header has started music automatically once. After that it only grows, so
	 * later header binds skip autoplay and just set the play or stop icon.
	 */
	private int playerState = 0;
	/**
	 * The Player for the post's music that this adapter created or was given last. A new one is
	 * built each time playback restarts, after the old one is stopped.
	 */
	private Player player;
	private AudioManager audioManager;
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
	SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

	/**
	 * The context is cast to Activity, so any other Context throws ClassCastException here. The
	 * user is loaded once, and every later ownership check compares against this snapshot. A null
	 * list is stored as given, and getCount would then throw.
	 */
	public HomeComDetailAdapter(Context context, HomeCommunityListModel.DataBean model, List<CommentBean> list, OperCallBack callBack) {
		this.dataList = list;
		this.mContext = context;
		this.callBack = callBack;
		mCommunityModel = model;
		mActivity = (Activity) mContext;
		user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
	}
	
	/**
	 * A null or empty list becomes a new empty list, so getCount still returns 1 and only the
	 * header shows. The model is replaced even when it is null; in that case the header layout is
	 * inflated but left unbound.
	 */
	public void refreshData(HomeCommunityListModel.DataBean model,List<CommentBean> list){
		if(list != null && list.size() >0){
			this.dataList = list;
		}else{
			this.dataList = new ArrayList<>();
		}
		mCommunityModel = model;
		notifyDataSetChanged();
	}

	public Player getPlayer() {
		return player;
	}

	public void setPlayer(Player player) {
		this.player = player;
	}

	@Override
	public int getCount() {
		// Adds one row for the post header; for example, 3 comments give 4 rows.
		return dataList.size() + 1;
	}

	@Override
	public CommentBean getItem(int i) {
		// Position 0 is the header and has no comment, so it returns null. Position 2 returns
		// dataList.get(1).
		return i == 0 ? null : dataList.get(i-1);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		// The view argument is ignored and a new layout is inflated on every call. This means the
		// header reruns addHeardView, including its music and like logic, each time the list
		// redraws it.
		if (0 == position){
			view = View.inflate(mContext, R.layout.home_comdetail_heard_activity_layout, null);
			if (mCommunityModel != null){
				addHeardView(view);
			}
		}else{
			view = View.inflate(mContext, R.layout.home_comdetail_item_layout, null);
			ViewHolder holder = new ViewHolder(view);
			final CommentBean model = dataList.get(position-1);
			Glide.with(mContext).load(Api.getUrl(model.getHeaderpic()))
					.error(R.drawable.user_default_circular_icon)
					.transform(new GlideCircleTransform(mContext))
					.placeholder(R.drawable.user_default_circular_icon)
					.into(holder.mPicImg);
			// The same color resource is passed for both arguments, so names look the same in both
			// of the movement method's states.
			CircleMovementMethod circleMovementMethod = new CircleMovementMethod(R.color.name_selector_color, R.color.name_selector_color);
			String replyerName;
			String replyToName="";
			if(TextUtils.isEmpty(model.getNickname())){
				replyerName = "未知";
			}else{
				replyerName = model.getNickname();
			}
			model.getAccount_id();
			// A reply target counts only when its account id is non-empty and not "0". In that
			// case a missing nickname still yields "未知", so the " 回复 " part is appended.
			if( !TextUtils.isEmpty(model.getReply_to_account_id()) && !model.getReply_to_account_id().equals("0")){
				if(TextUtils.isEmpty(model.getReply_to_nickname())) {
					replyToName = "未知";
				}else{
					replyToName = model.getReply_to_nickname();
				}
			}
			SpannableStringBuilder contents = new SpannableStringBuilder();

			// Produces "A 回复 B: " for a reply and "A: " otherwise. Only the name segments carry
			// spans, and they are made clickable by the movement method set on the TextView.
			contents.append(setClickableSpan(replyerName,model.getEasemob_username()));
			if (!TextUtils.isEmpty(replyToName)) {
				contents.append(" 回复 ");
				contents.append(setClickableSpan(replyToName,model.getReply_to_easemob_username()));
			}
			contents.append(": ");

			holder.mNameTv.setText(contents);
			holder.mNameTv.setMovementMethod(circleMovementMethod);

			// The time is shown only when add_time is non-empty, but the value formatted comes
			// from add_time_i.
			if(!TextUtils.isEmpty(model.getAdd_time())){
				holder.mTimeTv.setText(TimeUtils.getCommunityTime(Long.valueOf(model.getAdd_time_i())));
			}
			if(!TextUtils.isEmpty(model.getContent())){
				holder.mContentTv.setVisibility(View.VISIBLE);
				// Any failure while rendering emoji is printed and swallowed, so the row still
				// appears. The content view keeps whatever state handlerEmojiText left it in.
				try {
					EmojiUtil.handlerEmojiText(holder.mContentTv, model.getContent(),mActivity);
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e){
					e.printStackTrace();
				}
			}else{
				holder.mContentTv.setVisibility(View.GONE);
			}
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// A comment is the user's own when its account id equals the logged-in user's
					// id and replyer_type is "1". Own comments open CommentNewDialog, with a last
					// argument of 1 for a tap and 0 for a long press. Any other comment starts a
					// reply through onComment, using its index in dataList.
					boolean bl  = model.getAccount_id().equals(user.getData().getId()) && !TextUtils.isEmpty(model.getReplyer_type()) && model.getReplyer_type().equals("1");
					if(bl) {
						CommentNewDialog dialog = new CommentNewDialog(mContext, model.getId(), model.getContent(), callBack,bl, 0, position -1, 1);
						dialog.show();
					}else{
						callBack.onComment(mCommunityModel.getId(), model.getAccount_id(), model.getNickname(), model.getReplyer_type(), position-1,model.getEasemob_username());
					}
				}
			});

			view.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View view) {
					boolean bl  = model.getAccount_id().equals(user.getData().getId()) && !TextUtils.isEmpty(model.getReplyer_type()) && model.getReplyer_type().equals("1");
					if(bl) {
						CommentNewDialog dialog = new CommentNewDialog(mContext, model.getId(), model.getContent(), callBack,bl, 0, position -1, 0);
						dialog.show();
					}
					// The long press is consumed only when the dialog is shown, so releasing the
					// finger then does not also run the click listener above.
					return bl;
				}
			});
		}

		return view;
	}

	@NonNull
	private SpannableString setClickableSpan(String textStr, final String blid) {
		SpannableString subjectSpanText = new SpannableString(textStr);
		subjectSpanText.setSpan(new SpannableClickable() {
			@Override
			public void onClick(View widget) {
			}
		}, 0, subjectSpanText.length(),
		Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return subjectSpanText;
	}

	/**
	 * Set by addHeardView to whether the current user has liked the post. The like button's
	 * listener reads it when clicked, so it reflects the last header bind, not the moment the
	 * listener was created.
	 */
	private boolean bl = false;
	
	/**
	 * Views of one comment row, filled by ButterKnife.inject from the row layout when the holder
	 * is constructed.
	 */
	class ViewHolder {

		@InjectView(R.id.id_name_tv)
		TextView mNameTv;
		@InjectView(R.id.id_time_tv)
		TextView mTimeTv;
		@InjectView(R.id.id_content_tv)
		TextView mContentTv;
		@InjectView(R.id.id_pic_img)
		ImageView mPicImg;

		ViewHolder(View view) {
			ButterKnife.inject(this,view);
		}
	}

	/**
	 * Views of the post header, filled by ButterKnife.inject when the holder is constructed. The
	 * anonymous listeners in addHeardView capture the holder.
	 */
	class HeardViewHolder{
		@InjectView(R.id.id_userpic_img)
		ImageView mUserpicImg;
		@InjectView(R.id.id_name_tv)
		TextView mNameTv;
		@InjectView(R.id.id_community_sign)
		ImageView mCommunitySign;
		@InjectView(R.id.id_time_tv)
		TextView mTimeTv;

		@InjectView(R.id.id_content_tv)
		TextView mContentTv;
		@InjectView(R.id.id_oneimg_img)
		ImageView mOneimgImg;
		@InjectView(R.id.id_imgs_recy)
		RecyclerView mImgsRecy;
		@InjectView(R.id.id_imgs_lin)
		LinearLayout mImgsLin;
		@InjectView(R.id.id_videothumb_img)
		ImageView mVideothumbImg;
		@InjectView(R.id.id_playvideo_img)
		ImageView mPlayvideoImg;
		@InjectView(R.id.id_video_lin)
		FrameLayout mVideoLin;
		@InjectView(R.id.id_bg_music_lin)
		LinearLayout mBgMusicLin;
		@InjectView(R.id.id_bg_music_status)
		ImageView mBgMusicStatus;
		@InjectView(R.id.id_bg_music_name)
		TextView mBgMusicName;
		@InjectView(R.id.id_seekbar)
		SeekBar mSeekbar;
		@InjectView(R.id.id_comment_lin)
		LinearLayout mCommentLin;
		@InjectView(R.id.id_up_tv)
		TextView mUpTv;
		@InjectView(R.id.id_up_lin)
		LinearLayout mUpLin;
		@InjectView(R.id.id_up_view)
		View mIspirse;
		@InjectView(R.id.id_comment_tv)
		TextView mComment_num;
		@InjectView(R.id.digCommentBody)
		LinearLayout mParse_list_lin;
		@InjectView(R.id.favortListTv)
		TextView mPirse_list_tv;
		@InjectView(R.id.id_hide_tv)
		TextView mHideTv;

		HeardViewHolder(View view){
			ButterKnife.inject(this,view);
		}
	}

	private void addHeardView(final View convertView) {
		final HeardViewHolder holder = new HeardViewHolder(convertView);
		Glide.with(mContext).load(Api.getUrl(mCommunityModel.getHeaderpic()))
				.error(R.drawable.user_default_circular_icon)
				.transform(new GlideCircleTransform(mContext))
				.placeholder(R.drawable.user_default_circular_icon)
				.into(holder.mUserpicImg);
		holder.mNameTv.setText(TextUtils.isEmpty(mCommunityModel.getNickname()) ? "未知" : mCommunityModel.getNickname());
		// The category "class" picks the class badge, and any other value picks the school badge.
		if(mCommunityModel.getCateg().equals("class")) {
			holder.mCommunitySign.setBackgroundResource(R.drawable.lebaos_class_community);
		}else{
			holder.mCommunitySign.setBackgroundResource(R.drawable.lebaos_school_community);
		}
		// State 1 hides the label. Any other state sets its text to "已隐藏" and leaves its
		// visibility as the layout defines it.
		if (mCommunityModel.getState() ==1){
			holder.mHideTv.setVisibility(View.GONE);
		}else{
			holder.mHideTv.setText("已隐藏");
		}

		if (!TextUtils.isEmpty(mCommunityModel.getContent())){
			holder.mContentTv.setVisibility(View.VISIBLE);
			holder.mContentTv.setText(mCommunityModel.getContent());
			// Returning false leaves the long press unconsumed, so the view's default long-press
			// handling still runs.
			holder.mContentTv.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View view) {
					return false;
				}
			});
		}else{
			holder.mContentTv.setVisibility(View.GONE);
		}
		//音乐
		if (mCommunityModel.getMusic_url() != null && !mCommunityModel.getMusic_url().equals("")){
			holder.mBgMusicLin.setVisibility(View.VISIBLE);
			holder.mBgMusicName.setText(mCommunityModel.getMusic_name());
			audioManager = (AudioManager) mContext.getApplicationContext().getSystemService
					(Context.AUDIO_SERVICE);//音乐
			// For example, on the first bind with no music active, playerState goes from 0 to 1
			// and playback starts. If other audio is already active, it stays 0 and playback is
			// tried again on the next bind. On later binds the code only sets the icon, and
			// increments the counter when no music is active.
			if (playerState == 0) {//首次播放
				if (!audioManager.isMusicActive()) {
					playerState ++;
					player = new Player(holder.mSeekbar);
					player.playUrl(mCommunityModel.getMusic_url());
				}
			} else {
				if (!audioManager.isMusicActive()) {
					holder.mBgMusicStatus.setBackgroundResource(R.drawable.lebaos_publish_music);
					playerState ++;
				} else {
					holder.mBgMusicStatus.setBackgroundResource(R.drawable.lebaos_playing_btn);
				}
			}
			holder.mBgMusicLin.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The toggle tests system-wide music activity, not this Player. If any audio
					// is active, a tap stops only this adapter's player and shows the stopped
					// icon; otherwise it replaces the player and starts the post's music.
					if (!audioManager.isMusicActive()) {
						//开始播放
						if (player != null) {
							player.stop();
						}
						player = new Player(holder.mSeekbar);
						player.playUrl(mCommunityModel.getMusic_url());
						holder.mBgMusicStatus.setBackgroundResource(R.drawable.lebaos_playing_btn);
					} else {
						//停止播放
						if (player != null) {
							player.stop();
						}
						holder.mBgMusicStatus.setBackgroundResource(R.drawable.lebaos_publish_music);
					}
				}
			});
		} else {
			holder.mBgMusicLin.setVisibility(View.GONE);
		}

		//图片或视频
		if (mCommunityModel.getRes().size() == 1){
			if (mCommunityModel.getRes().get(0).getRes().endsWith(".mp4")) {
				// The video thumbnail URL is the video path with ".mp4" replaced by ".jpg", so
				// "a/b.mp4" loads "a/b.jpg", requested at 160dp.
				holder.mImgsLin.setVisibility(View.GONE);
				holder.mVideoLin.setVisibility(View.VISIBLE);
				//视频缩略图
				Glide.with(mContext).load(Api.getUrl(mCommunityModel.getRes().get(0).getRes().replace(".mp4",".jpg"),
						(int) Utils.dip2px(mContext,160)))
						.dontAnimate()
						.placeholder(R.drawable.default_pic_icon)
						.into(holder.mVideothumbImg);
				// 视频
				holder.mVideoLin.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if(!TextUtils.isEmpty(mCommunityModel.getRes().get(0).getRes())){
							String mp4Path = mCommunityModel.getRes().get(0).getRes();
							// A path without "http" gets a fixed host prefix. videoFullname joins
							// "community", the category and the post id; for example, categ
							// "class" with id "12" gives "communityclass12".
							if(!mp4Path.contains("http")) {
								mp4Path = "http://image.example/" + mp4Path;
							}
							mContext.startActivity(new Intent(mContext, MediaPlayerActivity.class)
									.putExtra("MP4path", mp4Path)
									.putExtra("videoFullname","community" + mCommunityModel.getCateg() + mCommunityModel.getId()));
						}
					}
				});
			}else{
				holder.mImgsLin.setVisibility(View.VISIBLE);
				holder.mVideoLin.setVisibility(View.GONE);

				holder.mOneimgImg.setVisibility(View.VISIBLE);
				holder.mImgsRecy.setVisibility(View.GONE);
				Glide.with(mContext).load(Api.getUrl(mCommunityModel.getRes().get(0).getRes(),
						(int) Utils.dip2px(mContext,160)))
						.dontAnimate()
						.placeholder(R.drawable.default_pic_icon)
						.into(holder.mOneimgImg);

				holder.mOneimgImg.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The picture viewer gets a one-element list and index 0, so it opens on
						// this single image.
						List<String> imgList = new ArrayList<String>();
						imgList.add(mCommunityModel.getRes().get(0).getRes());
						mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class)
								.putExtra("imgs", mCommunityModel.getRes().get(0).getRes())
								.putExtra("imgList", (Serializable) imgList)
								.putExtra("img_index", 0)
								.putExtra("is_local", false));
					}
				});
			}

		}else if (mCommunityModel.getRes().size() >1){
			holder.mImgsLin.setVisibility(View.VISIBLE);
			holder.mVideoLin.setVisibility(View.GONE);

			holder.mOneimgImg.setVisibility(View.GONE);
			holder.mImgsRecy.setVisibility(View.VISIBLE);

			// This local list shadows the dataList field, so the comment list is left untouched
			// while the image URLs are collected.
			List<String> dataList = new ArrayList<>();
			for(int i = 0; i < mCommunityModel.getRes().size(); i++) {
				dataList.add(mCommunityModel.getRes().get(i).getRes());
			}
			AlbumImgsAdapter adapter = new AlbumImgsAdapter(mActivity,dataList,holder.mImgsRecy);
			holder.mImgsRecy.setAdapter(adapter);
		}else{
			holder.mImgsLin.setVisibility(View.GONE);
			holder.mVideoLin.setVisibility(View.GONE);
		}

		holder.mComment_num.setText(String.valueOf(mCommunityModel.getCommentnum()));
		holder.mUpTv.setText(String.valueOf(mCommunityModel.getPraisenum()));
		// The comment bar goes through itemClickListener, which calls onOper with the post id, 1
		// and 3.
		holder.mCommentLin.setOnClickListener(itemClickListener);
		//点赞;
		bl = false;
		String str = "";
		if (mCommunityModel.getPraise() != null && mCommunityModel.getPraise().size() > 0){
			holder.mParse_list_lin.setVisibility(View.VISIBLE);
			for (int i = 0; i < mCommunityModel.getPraise().size(); i++)
			{
				//判断这个人自己是否点赞
				if (mCommunityModel.getPraise().get(i).getAccount_id().equals(user.getData().getId())
						&& mCommunityModel.getPraise().get(i).getReplyer_type().equals("1")){
					bl = true;
				}
				// Nicknames are HTML-escaped before being wrapped in font tags, so characters like
				// < or & show literally. For example, likes from A and B render "A,B" in blue
				// followed by " 觉得很赞".
				str += TextUtils.htmlEncode(String.valueOf(mCommunityModel.getPraise().get(i).getNickname()));
				if (i != (mCommunityModel.getPraise().size() - 1))
				{
					str += ",";
				}
			}
			str = "<font color = '#4d9ffe'>" + str + "</font><font color = '#353535'> 觉得很赞</font>";
			holder.mPirse_list_tv.setText(Html.fromHtml(str));
		}else{
			holder.mParse_list_lin.setVisibility(View.GONE);
		}
		//是否有点赞
		if (bl) {
			holder.mIspirse.setBackgroundResource(R.drawable.lebaos_praised);
		} else {
			holder.mIspirse.setBackgroundResource(R.drawable.lebaos_praise_btn);
		}
		//点赞
		holder.mUpLin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// If the post is not liked, the heart scales from 1x to 2x around its center for
				// 500 ms, and onOper runs only when the animation ends. If it is liked, onOper
				// runs at once. In both cases the third argument is 1 when bl is false and 2 when
				// it is true, read at the moment of the call.
				if(!bl) {
					ScaleAnimation scaleAnim = new ScaleAnimation(1, 2, 1, 2, Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					scaleAnim.setDuration(500);//动画时间
					scaleAnim.setFillAfter(false);//动画结束后不保持
					holder.mIspirse.startAnimation(scaleAnim);
					scaleAnim.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							callBack.onOper(mCommunityModel.getId(),1,bl ? 2 : 1);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}
					});
				}else{
					callBack.onOper(mCommunityModel.getId(),1,bl ? 2 : 1);
				}

			}
		});
	}


	/**
	 * Dispatches only on the comment bar's id; clicks from views with any other id do nothing.
	 */
	View.OnClickListener itemClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.id_comment_lin:
					callBack.onOper(mCommunityModel.getId(), 1, 3);
					break;
			}

		}
	};
}
