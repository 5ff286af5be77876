/*
 * Binds the feedback detail screen's views to the activity's fields and routes two of their clicks
 * to the activity. inject looks up each view by resource id in the source, casts it to the field's
 * type and stores it on the target. The back area (id_leftLay) and the reply button
 * (id_addcomment_tv) get click listeners that call target.onClick. reset clears every field it
 * set, so the activity stops holding the views once they are released.
 */
package com.velneto.ui.more;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class MoreFeedbackDetailActivity$$ViewInjector<T extends com.velneto.ui.more.MoreFeedbackDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this description if the layout has no view with
    // this id, so a renamed or removed id breaks injection at once rather than leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.id_leftLay, "field 'mLeftLay' and method 'onClick'");
    target.mLeftLay = finder.castView(view, R.id.id_leftLay, "field 'mLeftLay'");
    // The debouncing listener from ButterKnife drops quick repeat clicks before passing the click
    // on, so one tap cannot run onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay'");
    target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    view = finder.findRequiredView(source, R.id.id_nodata_tv, "field 'mNodataTv'");
    target.mNodataTv = finder.castView(view, R.id.id_nodata_tv, "field 'mNodataTv'");
    view = finder.findRequiredView(source, R.id.id_xListView, "field 'mXListView'");
    target.mXListView = finder.castView(view, R.id.id_xListView, "field 'mXListView'");
    view = finder.findRequiredView(source, R.id.id_emoji_view, "field 'mEmojiView'");
    target.mEmojiView = finder.castView(view, R.id.id_emoji_view, "field 'mEmojiView'");
    view = finder.findRequiredView(source, R.id.id_comment_et, "field 'mComment_et'");
    target.mComment_et = finder.castView(view, R.id.id_comment_et, "field 'mComment_et'");
    // Uses the same onClick as the back area; the activity tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.id_addcomment_tv, "field 'mAddcommentTv' and method 'onClick'");
    target.mAddcommentTv = finder.castView(view, R.id.id_addcomment_tv, "field 'mAddcommentTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_comment_lin, "field 'mCommentLin'");
    target.mCommentLin = finder.castView(view, R.id.id_comment_lin, "field 'mCommentLin'");
    view = finder.findRequiredView(source, R.id.emojiconMenuContainer, "field 'emojiconMenuContainer'");
    target.emojiconMenuContainer = finder.castView(view, R.id.emojiconMenuContainer, "field 'emojiconMenuContainer'");
  }

  /**
   * Sets to null each field that inject assigned, mirroring its list one for one.
   */
  @Override public void reset(T target) {
    target.mLeftLay = null;
    target.mTitle = null;
    target.mRightLay = null;
    target.mNodataTv = null;
    target.mXListView = null;
    target.mEmojiView = null;
    target.mComment_et = null;
    target.mAddcommentTv = null;
    target.mCommentLin = null;
    target.emojiconMenuContainer = null;
  }
}
