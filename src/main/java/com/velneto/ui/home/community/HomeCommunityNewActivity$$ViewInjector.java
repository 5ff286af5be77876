/*
 * Binds the views of HomeCommunityNewActivity's layout to its fields and routes taps on four of
 * them to its click(View) method. inject looks up each id in source, checks the view's type and
 * assigns it to the field; reset clears the same ten fields. findRequiredView fails with the
 * quoted description when an id is missing from the layout, so the layout ids and the activity
 * fields must stay in step.
 */
package com.velneto.ui.home.community;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;

public class HomeCommunityNewActivity$$ViewInjector<T extends com.velneto.ui.home.community.HomeCommunityNewActivity> implements ButterKnife.Injector<T> {
  /**
   * The single View variable is reused for every lookup, so each setOnClickListener attaches to
   * the view found just before it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'click'");
    target.mRightLay = (LinearLayout) finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    // DebouncingOnClickListener from ButterKnife ignores further clicks until it re-enables itself
    // on the next main-loop pass, so a fast double tap runs click only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
    target.mRightImage = (ImageView) finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
    view = (View) finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
    target.mRightText = (TextView) finder.castView(view, R.id.id_rightText, "field 'mRightText'");
    view = (View) finder.findRequiredView(source, R.id.id_xListView, "field 'mXListView'");
    target.mXListView = (XListView) finder.castView(view, R.id.id_xListView, "field 'mXListView'");
    // The emoji button and the comment field both call the same click method; the activity's
    // switch tells them apart by view id.
    view = (View) finder.findRequiredView(source, R.id.id_emoji_view, "field 'idEmojiView' and method 'click'");
    target.idEmojiView = (ImageView) finder.castView(view, R.id.id_emoji_view, "field 'idEmojiView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.id_comment_et, "field 'mComment_et' and method 'click'");
    target.mComment_et = (EditText) finder.castView(view, R.id.id_comment_et, "field 'mComment_et'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.id_addcomment_tv, "field 'mAddcomment_tv'");
    target.mAddcomment_tv = (TextView) finder.castView(view, R.id.id_addcomment_tv, "field 'mAddcomment_tv'");
    view = (View) finder.findRequiredView(source, R.id.emojiconMenuContainer, "field 'emojiconMenuContainer'");
    target.emojiconMenuContainer = (FrameLayout) finder.castView(view, R.id.emojiconMenuContainer, "field 'emojiconMenuContainer'");
    view = (View) finder.findRequiredView(source, R.id.id_comment_lin, "field 'idCommentLin'");
    target.idCommentLin = (LinearLayout) finder.castView(view, R.id.id_comment_lin, "field 'idCommentLin'");
    // id_leftLay is looked up only to attach its click listener; it has no field, so reset has
    // nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
  }

  /**
   * Nulls every injected field so the activity no longer holds the views; the click listeners set
   * on the views are left in place.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mRightLay = null;
    target.mRightImage = null;
    target.mRightText = null;
    target.mXListView = null;
    target.idEmojiView = null;
    target.mComment_et = null;
    target.mAddcomment_tv = null;
    target.emojiconMenuContainer = null;
    target.idCommentLin = null;
  }
}
