/*
 * Binds the notice screen's views to the activity's fields and sends every bound click to the
 * activity's single onClick. inject looks up each id through the Finder and casts it to the
 * field's declared type where the field is not a plain View. Where a click method is bound, it
 * attaches a DebouncingOnClickListener that forwards the clicked view to target.onClick, so
 * onClick must switch on the view id. reset clears the same fields afterward; inject must run
 * after the layout is set, because every lookup here is a required one.
 */
package com.velneto.ui.home.notice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class HomeNoticeActivity$$ViewInjector<T extends com.velneto.ui.home.notice.HomeNoticeActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call fails with an error naming the description string when the id is
   * absent from the inflated layout. The same local view is then reused for casting and for
   * attaching a listener.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_lefttitle, "field 'mLefttitle' and method 'onClick'");
    target.mLefttitle = finder.castView(view, R.id.id_lefttitle, "field 'mLefttitle'");
    // The debouncing listener drops a tap that arrives while an earlier debounced click is still
    // pending, so double taps do not run onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_righttitle, "field 'mRighttitle' and method 'onClick'");
    target.mRighttitle = finder.castView(view, R.id.id_righttitle, "field 'mRighttitle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The title text view is bound as a field only; it gets no click listener.
    view = finder.findRequiredView(source, R.id.id_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.id_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
    target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
    target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
    view = finder.findRequiredView(source, R.id.id_xListView, "field 'mXListView'");
    target.mXListView = finder.castView(view, R.id.id_xListView, "field 'mXListView'");
    view = finder.findRequiredView(source, R.id.id_no_read_num, "field 'mNoReadNum'");
    target.mNoReadNum = finder.castView(view, R.id.id_no_read_num, "field 'mNoReadNum'");
    view = finder.findRequiredView(source, R.id.id_no_read_text, "field 'mNoReadText'");
    target.mNoReadText = finder.castView(view, R.id.id_no_read_text, "field 'mNoReadText'");
    view = finder.findRequiredView(source, R.id.id_read_text, "field 'mReadText'");
    target.mReadText = finder.castView(view, R.id.id_read_text, "field 'mReadText'");
    view = finder.findRequiredView(source, R.id.id_no_read_view, "field 'mNoReadView'");
    // mNoReadView, mReadView and mShadow are declared as plain View, so the found view is assigned
    // without a cast.
    target.mNoReadView = view;
    view = finder.findRequiredView(source, R.id.id_read_view, "field 'mReadView'");
    target.mReadView = view;
    view = finder.findRequiredView(source, R.id.id_shadow, "field 'mShadow'");
    target.mShadow = view;
    view = finder.findRequiredView(source, R.id.id_bottom_lin, "field 'mBottomLin'");
    target.mBottomLin = finder.castView(view, R.id.id_bottom_lin, "field 'mBottomLin'");
    view = finder.findRequiredView(source, R.id.id_select_btn, "field 'mSelectBtn'");
    target.mSelectBtn = finder.castView(view, R.id.id_select_btn, "field 'mSelectBtn'");
    view = finder.findRequiredView(source, R.id.id_publish_btn, "field 'mPublishBtn' and method 'onClick'");
    target.mPublishBtn = finder.castView(view, R.id.id_publish_btn, "field 'mPublishBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The back area is bound only for clicks and has no field on the activity.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The unread/read sub-tab rows are click targets only; their labels and underline views are
    // bound separately above.
    view = finder.findRequiredView(source, R.id.id_no_read_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_read_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_select_all_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The submit row also has no field; its click reaches onClick with the row view, whose id
    // selects the batch-read branch.
    view = finder.findRequiredView(source, R.id.id_submit_tv, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled; listeners attached by inject stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.mLefttitle = null;
    target.mRighttitle = null;
    target.mTitleTv = null;
    target.mRightLay = null;
    target.mRightText = null;
    target.mXListView = null;
    target.mNoReadNum = null;
    target.mNoReadText = null;
    target.mReadText = null;
    target.mNoReadView = null;
    target.mReadView = null;
    target.mShadow = null;
    target.mBottomLin = null;
    target.mSelectBtn = null;
    target.mPublishBtn = null;
  }
}
