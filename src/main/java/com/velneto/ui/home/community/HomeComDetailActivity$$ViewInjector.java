/*
 * Binds the detail screen's views by id into fields of the activity and routes clicks on five of
 * them to its single onClick(View) handler. inject must run once the layout is set, because every
 * lookup is required. reset later nulls the eleven view fields that inject filled.
 */
package com.velneto.ui.home.community;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class HomeComDetailActivity$$ViewInjector<T extends HomeComDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call fails with the quoted field or method description if the id is
   * missing from the layout. castView then checks the view against the field's declared type.
   * Click listeners are attached to the same looked-up view, so the field and the handler always
   * refer to one widget.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
    target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // dispatched. Every bound click ends in target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
    target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
    view = finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
    target.mRightImage = finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
    view = finder.findRequiredView(source, R.id.id_nodata_tv, "field 'mNodataTv'");
    target.mNodataTv = finder.castView(view, R.id.id_nodata_tv, "field 'mNodataTv'");
    view = finder.findRequiredView(source, R.id.id_xListView, "field 'mXListView'");
    target.mXListView = finder.castView(view, R.id.id_xListView, "field 'mXListView'");
    view = finder.findRequiredView(source, R.id.id_emoji_view, "field 'idEmojiView' and method 'onClick'");
    target.idEmojiView = finder.castView(view, R.id.id_emoji_view, "field 'idEmojiView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_comment_et, "field 'mCommentEt' and method 'onClick'");
    target.mCommentEt = finder.castView(view, R.id.id_comment_et, "field 'mCommentEt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_addcomment_tv, "field 'mAddcommentTv' and method 'onClick'");
    target.mAddcommentTv = finder.castView(view, R.id.id_addcomment_tv, "field 'mAddcommentTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // The back button is only looked up to attach its click, so it has no field and reset leaves
    // it alone.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the injected view fields so the activity no longer holds the views after
   * unbinding. Listeners stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mRightLay = null;
    target.mRightText = null;
    target.mRightImage = null;
    target.mNodataTv = null;
    target.mXListView = null;
    target.idEmojiView = null;
    target.mCommentEt = null;
    target.mAddcommentTv = null;
    target.mCommentLin = null;
    target.emojiconMenuContainer = null;
  }
}
