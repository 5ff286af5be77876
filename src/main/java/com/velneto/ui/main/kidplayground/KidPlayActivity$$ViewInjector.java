/*
 * Wires KidPlayActivity to its layout. inject looks up eight views by resource id in the given
 * source, casts each one to the type of its field, and stores it on the target. It then attaches
 * debounced click listeners to four more views, and all four forward to the target's single
 * onClick. reset undoes only the field half: it sets the eight fields back to null, and the click
 * listeners stay attached to their views. Every lookup is required, so inject must run after the
 * layout is set.
 */
package com.velneto.ui.main.kidplayground;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class KidPlayActivity$$ViewInjector<T extends com.velneto.ui.main.kidplayground.KidPlayActivity> implements ButterKnife.Injector<T> {
  /**
   * The description string passed with each id is what the finder reports when the view is absent
   * or has the wrong type. A missing id therefore fails here, at injection time, rather than later
   * as a null field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.content_lay, "field 'mContentLay'");
    target.mContentLay = finder.castView(view, R.id.content_lay, "field 'mContentLay'");
    view = finder.findRequiredView(source, R.id.id_text_tv, "field 'mTextTv'");
    target.mTextTv = finder.castView(view, R.id.id_text_tv, "field 'mTextTv'");
    view = finder.findRequiredView(source, R.id.id_sound_tv, "field 'mSoundTv'");
    target.mSoundTv = finder.castView(view, R.id.id_sound_tv, "field 'mSoundTv'");
    view = finder.findRequiredView(source, R.id.id_video_tv, "field 'mVideoTv'");
    target.mVideoTv = finder.castView(view, R.id.id_video_tv, "field 'mVideoTv'");
    view = finder.findRequiredView(source, R.id.id_text_img, "field 'mTextImg'");
    target.mTextImg = finder.castView(view, R.id.id_text_img, "field 'mTextImg'");
    view = finder.findRequiredView(source, R.id.id_sound_img, "field 'mSoundImg'");
    target.mSoundImg = finder.castView(view, R.id.id_sound_img, "field 'mSoundImg'");
    view = finder.findRequiredView(source, R.id.id_video_img, "field 'mVideoImg'");
    target.mVideoImg = finder.castView(view, R.id.id_video_img, "field 'mVideoImg'");
    // The four click targets are not stored in fields. Each listener keeps the final target
    // reference and hands over the clicked view, so onClick tells them apart by id. The debouncing
    // listener drops a further click that arrives before the previous one has been dispatched.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_text_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_sound_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_video_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only fields are cleared here. The listeners set by inject remain on their views and keep their
   * reference to the target.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mContentLay = null;
    target.mTextTv = null;
    target.mSoundTv = null;
    target.mVideoTv = null;
    target.mTextImg = null;
    target.mSoundImg = null;
    target.mVideoImg = null;
  }
}
