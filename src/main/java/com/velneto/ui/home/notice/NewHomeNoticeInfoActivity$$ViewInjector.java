/*
 * Binds the notice detail activity's view fields to views found by resource id in its layout, and
 * sends clicks on four of those views to the activity's single click(View) handler. inject has to
 * run after the layout is set, because every view is looked up in the source; reset clears the
 * field references again.
 */
package com.velneto.ui.home.notice;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class NewHomeNoticeInfoActivity$$ViewInjector<T extends com.velneto.ui.home.notice.NewHomeNoticeInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when the id is not in the layout; the quoted text
    // names the field in that error message.
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    // This view is both stored in a field and given a click listener, so its error text names both
    // the field and the method.
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'click'");
    target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    // Each click goes through the debouncing listener, so a second click that arrives before the
    // first has been handled is dropped; all four listeners end in the same target.click, which
    // switches on the view id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
    target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
    view = finder.findRequiredView(source, R.id.id_comment_list, "field 'mCommentList'");
    target.mCommentList = finder.castView(view, R.id.id_comment_list, "field 'mCommentList'");
    view = finder.findRequiredView(source, R.id.id_comment_et, "field 'mCommentEt'");
    target.mCommentEt = finder.castView(view, R.id.id_comment_et, "field 'mCommentEt'");
    view = finder.findRequiredView(source, R.id.id_right_layout, "field 'mBottomRight'");
    target.mBottomRight = finder.castView(view, R.id.id_right_layout, "field 'mBottomRight'");
    view = finder.findRequiredView(source, R.id.id_submit_comment, "field 'mSubmitComment' and method 'click'");
    target.mSubmitComment = finder.castView(view, R.id.id_submit_comment, "field 'mSubmitComment'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_comment_num, "field 'mCommentNum'");
    target.mCommentNum = finder.castView(view, R.id.id_comment_num, "field 'mCommentNum'");
    view = finder.findRequiredView(source, R.id.id_praise_icon, "field 'mPraiseIcon' and method 'click'");
    target.mPraiseIcon = finder.castView(view, R.id.id_praise_icon, "field 'mPraiseIcon'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_praise_num, "field 'mPraiseNum'");
    target.mPraiseNum = finder.castView(view, R.id.id_praise_num, "field 'mPraiseNum'");
    view = finder.findRequiredView(source, R.id.id_bottom_lin, "field 'mBottomLin'");
    target.mBottomLin = finder.castView(view, R.id.id_bottom_lin, "field 'mBottomLin'");
    // The back layout gets only a listener and no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * reset only nulls the fields; the click listeners set in inject stay attached to the views.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mRightLay = null;
    target.mRightText = null;
    target.mCommentList = null;
    target.mCommentEt = null;
    target.mBottomRight = null;
    target.mSubmitComment = null;
    target.mCommentNum = null;
    target.mPraiseIcon = null;
    target.mPraiseNum = null;
    target.mBottomLin = null;
  }
}
