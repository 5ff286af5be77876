/*
 * Binds the views of the correct-task screen to the activity's fields and wires its two header
 * buttons to the activity's click handler. inject runs once after the layout is set: it looks up
 * each view by id, casts it to the field's declared type and stores it on the target. The left and
 * right header layouts also get a click listener that forwards to target.onClick. reset clears
 * every field that inject filled, so the view tree is not kept after unbinding.
 */
package com.velneto.ui.home.course;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeCorrectTaskActivity$$ViewInjector<T extends com.velneto.ui.home.course.HomeCorrectTaskActivity> implements ButterKnife.Injector<T> {
    /**
     * The finder resolves ids against source, which is the activity itself when
     * ButterKnife.inject(this) is called. Each field is bound in the same order the layout
     * declares nothing about, so order here has no effect beyond the first failure.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the description string, such as field 'mLeftLay', when the
        // id is absent from the inflated layout. That means every id below must exist in the
        // layout, or injection stops at the first missing one.
        view = finder.findRequiredView(source, R.id.id_leftLay, "field 'mLeftLay' and method 'onClick'");
        target.mLeftLay = finder.castView(view, R.id.id_leftLay, "field 'mLeftLay'");
        // The debouncing listener drops a click that arrives too soon after a previous one, so a
        // rapid double tap on the back area reaches onClick only once.
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              // Both header buttons share the one onClick, which tells them apart by view id.
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
        target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
        // The right layout is the submit button; its single debounced click sends one comment
        // request before onClick disables it.
        view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
        target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.id_userpic_img, "field 'mUserImg'");
        target.mUserImg = finder.castView(view, R.id.id_userpic_img, "field 'mUserImg'");
        view = finder.findRequiredView(source, R.id.id_name_tv, "field 'mNameTv'");
        target.mNameTv = finder.castView(view, R.id.id_name_tv, "field 'mNameTv'");
        view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
        target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");
        view = finder.findRequiredView(source, R.id.id_content_tv, "field 'mContentTv'");
        target.mContentTv = finder.castView(view, R.id.id_content_tv, "field 'mContentTv'");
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
        // The id for the audio play area is stored in mAudioLin, the container that playAudio
        // later makes clickable.
        view = finder.findRequiredView(source, R.id.id_audio_play, "field 'mAudioLin'");
        target.mAudioLin = finder.castView(view, R.id.id_audio_play, "field 'mAudioLin'");
        view = finder.findRequiredView(source, R.id.id_audio_long, "field 'mAudioLong'");
        target.mAudioLong = finder.castView(view, R.id.id_audio_long, "field 'mAudioLong'");
        view = finder.findRequiredView(source, R.id.id_audio_play_am, "field 'mAudioPlayAm'");
        target.mAudioPlayAm = finder.castView(view, R.id.id_audio_play_am, "field 'mAudioPlayAm'");
        view = finder.findRequiredView(source, R.id.id_seekbar, "field 'mSeekBar'");
        target.mSeekBar = finder.castView(view, R.id.id_seekbar, "field 'mSeekBar'");
        // castView checks that the view is the declared field type, here the custom rating bar,
        // and fails with the field description if it is not.
        view = finder.findRequiredView(source, R.id.ratingBar, "field 'mRatingBar'");
        target.mRatingBar = finder.castView(view, R.id.ratingBar, "field 'mRatingBar'");
        view = finder.findRequiredView(source, R.id.content_edtv, "field 'mContentEdtv'");
        target.mContentEdtv = finder.castView(view, R.id.content_edtv, "field 'mContentEdtv'");
      }

  /**
   * Nulls each field set by inject, the same twenty views, so the target stops referencing views;
   * the click listeners stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.mLeftLay = null;
    target.mTitle = null;
    target.mRightText = null;
    target.mRightLay = null;
    target.mUserImg = null;
    target.mNameTv = null;
    target.mTimeTv = null;
    target.mContentTv = null;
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
    target.mRatingBar = null;
    target.mContentEdtv = null;
  }
}
