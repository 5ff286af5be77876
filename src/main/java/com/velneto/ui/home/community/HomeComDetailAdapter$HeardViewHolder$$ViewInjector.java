/*
 * Binds each widget of the post header layout to its matching field on a HeardViewHolder, and
 * clears those fields again. inject looks up each id in source through the finder and casts the
 * result to the field's declared type. reset sets the same fields back to null. inject must run
 * before the holder's fields are read, and after reset every field is null until inject runs
 * again.
 */
package com.velneto.ui.home.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

/**
 * ButterKnife.inject(this, view) in HeardViewHolder's constructor reaches this injector, with
 * source being the inflated header view.
 */
public class HomeComDetailAdapter$HeardViewHolder$$ViewInjector<T extends HomeComDetailAdapter.HeardViewHolder> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws if an id is absent from source, and its message names the quoted
   * field. So a header layout lacking any one of these ids fails the whole bind instead of leaving
   * that one field null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable is reused for every lookup. Each value is copied into its field
    // before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.id_userpic_img, "field 'mUserpicImg'");
    target.mUserpicImg = finder.castView(view, R.id.id_userpic_img, "field 'mUserpicImg'");
    view = finder.findRequiredView(source, R.id.id_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.id_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.id_community_sign, "field 'mCommunitySign'");
    target.mCommunitySign = finder.castView(view, R.id.id_community_sign, "field 'mCommunitySign'");
    view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.id_hide_tv, "field 'mHideTv'");
    target.mHideTv = finder.castView(view, R.id.id_hide_tv, "field 'mHideTv'");
    // Here the id and field names do not share a stem: digCommentBody fills mParse_list_lin and
    // favortListTv fills mPirse_list_tv. Renaming either id in the layout or either field in the
    // holder has to be mirrored here.
    view = finder.findRequiredView(source, R.id.digCommentBody, "field 'mParse_list_lin'");
    target.mParse_list_lin = finder.castView(view, R.id.digCommentBody, "field 'mParse_list_lin'");
    view = finder.findRequiredView(source, R.id.favortListTv, "field 'mPirse_list_tv'");
    target.mPirse_list_tv = finder.castView(view, R.id.favortListTv, "field 'mPirse_list_tv'");
    view = finder.findRequiredView(source, R.id.id_content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.id_content_tv, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.id_oneimg_img, "field 'mOneimgImg'");
    target.mOneimgImg = finder.castView(view, R.id.id_oneimg_img, "field 'mOneimgImg'");
    view = finder.findRequiredView(source, R.id.id_imgs_recy, "field 'mImgsRecy'");
    target.mImgsRecy = finder.castView(view, R.id.id_imgs_recy, "field 'mImgsRecy'");
    view = finder.findRequiredView(source, R.id.id_imgs_lin, "field 'mImgsLin'");
    target.mImgsLin = finder.castView(view, R.id.id_imgs_lin, "field 'mImgsLin'");
    view = finder.findRequiredView(source, R.id.id_videothumb_img, "field 'mVideothumbImg'");
    target.mVideothumbImg = finder.castView(view, R.id.id_videothumb_img, "field 'mVideothumbImg'");
    view = finder.findRequiredView(source, R.id.id_playvideo_img, "field 'mPlayvideoImg'");
    target.mPlayvideoImg = finder.castView(view, R.id.id_playvideo_img, "field 'mPlayvideoImg'");
    view = finder.findRequiredView(source, R.id.id_video_lin, "field 'mVideoLin'");
    target.mVideoLin = finder.castView(view, R.id.id_video_lin, "field 'mVideoLin'");
    view = finder.findRequiredView(source, R.id.id_bg_music_lin, "field 'mBgMusicLin'");
    target.mBgMusicLin = finder.castView(view, R.id.id_bg_music_lin, "field 'mBgMusicLin'");
    view = finder.findRequiredView(source, R.id.id_bg_music_status, "field 'mBgMusicStatus'");
    target.mBgMusicStatus = finder.castView(view, R.id.id_bg_music_status, "field 'mBgMusicStatus'");
    view = finder.findRequiredView(source, R.id.id_bg_music_name, "field 'mBgMusicName'");
    target.mBgMusicName = finder.castView(view, R.id.id_bg_music_name, "field 'mBgMusicName'");
    view = finder.findRequiredView(source, R.id.id_seekbar, "field 'mSeekbar'");
    target.mSeekbar = finder.castView(view, R.id.id_seekbar, "field 'mSeekbar'");
    view = finder.findRequiredView(source, R.id.id_comment_lin, "field 'mCommentLin'");
    target.mCommentLin = finder.castView(view, R.id.id_comment_lin, "field 'mCommentLin'");
    view = finder.findRequiredView(source, R.id.id_up_tv, "field 'mUpTv'");
    target.mUpTv = finder.castView(view, R.id.id_up_tv, "field 'mUpTv'");
    view = finder.findRequiredView(source, R.id.id_up_lin, "field 'mUpLin'");
    target.mUpLin = finder.castView(view, R.id.id_up_lin, "field 'mUpLin'");
    // mIspirse is declared as a plain View, so the found view is assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.id_up_view, "field 'mIspirse'");
    target.mIspirse = view;
    view = finder.findRequiredView(source, R.id.id_comment_tv, "field 'mComment_num'");
    target.mComment_num = finder.castView(view, R.id.id_comment_tv, "field 'mComment_num'");
  }

  /**
   * Nulls every field that inject assigned, so the holder no longer holds references to the
   * inflated header views. The order of the assignments has no effect.
   */
  @Override public void reset(T target) {
    target.mUserpicImg = null;
    target.mNameTv = null;
    target.mCommunitySign = null;
    target.mTimeTv = null;
    target.mHideTv = null;
    target.mParse_list_lin = null;
    target.mPirse_list_tv = null;
    target.mContentTv = null;
    target.mOneimgImg = null;
    target.mImgsRecy = null;
    target.mImgsLin = null;
    target.mVideothumbImg = null;
    target.mPlayvideoImg = null;
    target.mVideoLin = null;
    target.mBgMusicLin = null;
    target.mBgMusicStatus = null;
    target.mBgMusicName = null;
    target.mSeekbar = null;
    target.mCommentLin = null;
    target.mUpTv = null;
    target.mUpLin = null;
    target.mIspirse = null;
    target.mComment_num = null;
  }
}
