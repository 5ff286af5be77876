/*
 * Binds the views of one submission row to the fields of HomeCheckTaskListAdapter.ViewHolder and
 * clears them again. inject runs when the holder's constructor calls ButterKnife.inject, so every
 * field is filled before the adapter reads it. Each field is looked up by id in the source view
 * and then cast to its declared type. The quoted field name travels with each lookup so that a
 * missing or mis-typed view is reported under that name. reset undoes inject field by field.
 */
package com.velneto.ui.home.course;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeCheckTaskListAdapter$ViewHolder$$ViewInjector<T extends HomeCheckTaskListAdapter.ViewHolder>
    implements ButterKnife.Injector<T> {
  /**
   * Fills 21 fields, one pair of calls each. Several ids are the same ones the header row uses
   * (picture, name, time, content, images), because both layouts share those ids.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the source, so this row layout must contain
    // every id listed here, even views the adapter later hides.
    view = finder.findRequiredView(source, R.id.id_userpic_img, "field 'img_head_portrait'");
    target.img_head_portrait = finder.castView(view, R.id.id_userpic_img, "field 'img_head_portrait'");
    view = finder.findRequiredView(source, R.id.id_name_tv, "field 'parent_name_tv'");
    target.parent_name_tv = finder.castView(view, R.id.id_name_tv, "field 'parent_name_tv'");
    view = finder.findRequiredView(source, R.id.id_time_tv, "field 'time_tv'");
    target.time_tv = finder.castView(view, R.id.id_time_tv, "field 'time_tv'");
    view = finder.findRequiredView(source, R.id.state_tv, "field 'state_tv'");
    target.state_tv = finder.castView(view, R.id.state_tv, "field 'state_tv'");
    view = finder.findRequiredView(source, R.id.id_content_tv, "field 'task_content_tv'");
    target.task_content_tv = finder.castView(view, R.id.id_content_tv, "field 'task_content_tv'");
    view = finder.findRequiredView(source, R.id.id_score_lin, "field 'mScoreLin'");
    target.mScoreLin = finder.castView(view, R.id.id_score_lin, "field 'mScoreLin'");
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.teacher_comment_tv, "field 'teacher_comment_tv'");
    target.teacher_comment_tv = finder.castView(view, R.id.teacher_comment_tv, "field 'teacher_comment_tv'");
    view = finder.findRequiredView(source, R.id.id_oneimg_img, "field 'mOneimgWorkImg'");
    target.mOneimgWorkImg = finder.castView(view, R.id.id_oneimg_img, "field 'mOneimgWorkImg'");
    view = finder.findRequiredView(source, R.id.id_imgs_recy, "field 'mImgsWorkRecy'");
    target.mImgsWorkRecy = finder.castView(view, R.id.id_imgs_recy, "field 'mImgsWorkRecy'");
    view = finder.findRequiredView(source, R.id.id_imgs_lin, "field 'mImgsWorkLin'");
    target.mImgsWorkLin = finder.castView(view, R.id.id_imgs_lin, "field 'mImgsWorkLin'");
    view = finder.findRequiredView(source, R.id.id_videothumb_img, "field 'mVideothumbImg'");
    target.mVideothumbImg = finder.castView(view, R.id.id_videothumb_img, "field 'mVideothumbImg'");
    view = finder.findRequiredView(source, R.id.id_playvideo_img, "field 'mPlayvideoImg'");
    target.mPlayvideoImg = finder.castView(view, R.id.id_playvideo_img, "field 'mPlayvideoImg'");
    view = finder.findRequiredView(source, R.id.id_video_lin, "field 'mVideoLin'");
    target.mVideoLin = finder.castView(view, R.id.id_video_lin, "field 'mVideoLin'");
    // The id_audio_play frame is bound to mAudioLin, the container that playAudio makes clickable
    // to start or stop a submission's audio.
    view = finder.findRequiredView(source, R.id.id_audio_play, "field 'mAudioLin'");
    target.mAudioLin = finder.castView(view, R.id.id_audio_play, "field 'mAudioLin'");
    view = finder.findRequiredView(source, R.id.id_audio_long, "field 'mAudioLong'");
    target.mAudioLong = finder.castView(view, R.id.id_audio_long, "field 'mAudioLong'");
    view = finder.findRequiredView(source, R.id.id_audio_play_am, "field 'mAudioPlayAm'");
    target.mAudioPlayAm = finder.castView(view, R.id.id_audio_play_am, "field 'mAudioPlayAm'");
    view = finder.findRequiredView(source, R.id.id_seekbar, "field 'mSeekBar'");
    target.mSeekBar = finder.castView(view, R.id.id_seekbar, "field 'mSeekBar'");
    view = finder.findRequiredView(source, R.id.id_add_comment, "field 'mAddComment'");
    target.mAddComment = finder.castView(view, R.id.id_add_comment, "field 'mAddComment'");
    view = finder.findRequiredView(source, R.id.id_comment_lin, "field 'mCommentLin'");
    target.mCommentLin = finder.castView(view, R.id.id_comment_lin, "field 'mCommentLin'");
    view = finder.findRequiredView(source, R.id.commentList, "field 'commentList'");
    target.commentList = finder.castView(view, R.id.commentList, "field 'commentList'");
  }

  /**
   * Nulls exactly the 21 fields that inject set, so the holder no longer points at the row's
   * views. commentAdapter is not touched here because it is created in the holder's constructor,
   * not injected.
   */
  @Override public void reset(T target) {
    target.img_head_portrait = null;
    target.parent_name_tv = null;
    target.time_tv = null;
    target.state_tv = null;
    target.task_content_tv = null;
    target.mScoreLin = null;
    target.ratingBar = null;
    target.teacher_comment_tv = null;
    target.mOneimgWorkImg = null;
    target.mImgsWorkRecy = null;
    target.mImgsWorkLin = null;
    target.mVideothumbImg = null;
    target.mPlayvideoImg = null;
    target.mVideoLin = null;
    target.mAudioLin = null;
    target.mAudioLong = null;
    target.mAudioPlayAm = null;
    target.mSeekBar = null;
    target.mAddComment = null;
    target.mCommentLin = null;
    target.commentList = null;
  }
}
