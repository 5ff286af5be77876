/*
 * Binds the compose screen's views by id into the activity's fields and routes five clickable
 * areas to its single click handler. inject looks up each view in source through the Finder, casts
 * it to the field's type and stores it on target. It does this in a fixed order, so every field is
 * set before the activity's own setup reads it. reset nulls the same sixteen fields but leaves the
 * click listeners on the views.
 */
package com.velneto.ui.home.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

/**
 * Typed to the activity so inject and reset can write its package-private fields directly, without
 * reflection.
 */
public class CommunityAddActivity$$ViewInjector<T extends com.velneto.ui.home.community.CommunityAddActivity> implements ButterKnife.Injector<T> {
  /**
   * Each quoted description is handed to the Finder so a view that is missing, or of the wrong
   * class, can be reported with the field or method it was meant for. The local view variable is
   * reused for every lookup, so each listener is attached to the view found just before it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
    target.mRightImage = (ImageView) finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
    view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
    target.mRightText = (TextView) finder.castView(view, R.id.id_rightText, "field 'mRightText'");
    // This id feeds both a field and the click method, so the found view is kept in view and
    // reused for the listener below instead of being looked up twice.
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'click'");
    target.mRightLay = (LinearLayout) finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    // A debouncing listener drops a second click that arrives before the first has been handled,
    // so one tap reaches click only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // All five listeners forward to the same click method, which switches on the view's id
          // to tell the areas apart.
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_content_tv, "field 'mContentEt'");
    target.mContentEt = (EditText) finder.castView(view, R.id.id_content_tv, "field 'mContentEt'");
    view = finder.findRequiredView(source, R.id.id_imgs_recy, "field 'mImgsRecy'");
    target.mImgsRecy = (RecyclerView) finder.castView(view, R.id.id_imgs_recy, "field 'mImgsRecy'");
    view = finder.findRequiredView(source, R.id.id_imgs_lin, "field 'mImgsLin'");
    target.mImgsLin = (LinearLayout) finder.castView(view, R.id.id_imgs_lin, "field 'mImgsLin'");
    view = finder.findRequiredView(source, R.id.id_videothumb_img, "field 'mVideothumbImg'");
    target.mVideothumbImg = (ImageView) finder.castView(view, R.id.id_videothumb_img, "field 'mVideothumbImg'");
    view = finder.findRequiredView(source, R.id.id_playvideo_img, "field 'mPlayvideoImg'");
    target.mPlayvideoImg = (ImageView) finder.castView(view, R.id.id_playvideo_img, "field 'mPlayvideoImg'");
    view = finder.findRequiredView(source, R.id.id_video_lin, "field 'mVideoLin'");
    target.mVideoLin = (FrameLayout) finder.castView(view, R.id.id_video_lin, "field 'mVideoLin'");
    // The music row is both stored and clickable; the activity may later hide it for video posts,
    // but the listener stays attached.
    view = finder.findRequiredView(source, R.id.id_add_music_lin, "field 'mMusicLin' and method 'click'");
    target.mMusicLin = (LinearLayout) finder.castView(view, R.id.id_add_music_lin, "field 'mMusicLin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_music_name, "field 'mMusicName'");
    target.mMusicName = (TextView) finder.castView(view, R.id.id_music_name, "field 'mMusicName'");
    view = finder.findRequiredView(source, R.id.id_range_lin, "field 'mRangeLin' and method 'click'");
    target.mRangeLin = (LinearLayout) finder.castView(view, R.id.id_range_lin, "field 'mRangeLin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_range_name, "field 'mRangeName'");
    target.mRangeName = (TextView) finder.castView(view, R.id.id_range_name, "field 'mRangeName'");
    view = finder.findRequiredView(source, R.id.id_class_tv, "field 'mClassTv'");
    target.mClassTv = (TextView) finder.castView(view, R.id.id_class_tv, "field 'mClassTv'");
    view = finder.findRequiredView(source, R.id.id_class_lin, "field 'mClassLin' and method 'click'");
    target.mClassLin = (LinearLayout) finder.castView(view, R.id.id_class_lin, "field 'mClassLin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    // The left header area has no field on the activity, so it is looked up only to attach the
    // listener and is not touched by reset.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Clears only the field references; listeners already set on the views stay in place.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mRightImage = null;
    target.mRightText = null;
    target.mRightLay = null;
    target.mContentEt = null;
    target.mImgsRecy = null;
    target.mImgsLin = null;
    target.mVideothumbImg = null;
    target.mPlayvideoImg = null;
    target.mVideoLin = null;
    target.mMusicLin = null;
    target.mMusicName = null;
    target.mRangeLin = null;
    target.mRangeName = null;
    target.mClassTv = null;
    target.mClassLin = null;
  }
}
