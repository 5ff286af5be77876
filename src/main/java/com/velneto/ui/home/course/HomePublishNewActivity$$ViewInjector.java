/*
 * Binds the layout's views to HomePublishNewActivity's fields and connects its clickable views to
 * the activity's single onClick method; ButterKnife.inject calls inject once the content view is
 * set, and reset clears the bound fields again. Each lookup passes the view id and a description
 * that ButterKnife uses in its error message if the view is absent, so a layout missing any of
 * these ids fails at injection rather than later through a null field.
 */
package com.velneto.ui.home.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class HomePublishNewActivity$$ViewInjector<T extends com.velneto.ui.home.course.HomePublishNewActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView locates the view under source, and castView assigns it to the field's
    // declared type (TextView, ListView, RecyclerView or FrameLayout), so a layout view of another
    // type fails here.
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_list, "field 'mList'");
    target.mList = finder.castView(view, R.id.id_list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.id_time_tv, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.id_imgs_recy, "field 'mImgsRecy'");
    target.mImgsRecy = finder.castView(view, R.id.id_imgs_recy, "field 'mImgsRecy'");
    view = finder.findRequiredView(source, R.id.id_week_content, "field 'mWeekContent'");
    target.mWeekContent = finder.castView(view, R.id.id_week_content, "field 'mWeekContent'");
    view = finder.findRequiredView(source, R.id.id_list_by_day, "field 'mListByDay'");
    target.mListByDay = finder.castView(view, R.id.id_list_by_day, "field 'mListByDay'");
    view = finder.findRequiredView(source, R.id.id_list_by_week, "field 'mListByWeek'");
    target.mListByWeek = finder.castView(view, R.id.id_list_by_week, "field 'mListByWeek'");
    // All eight click bindings follow one pattern: each view gets its own
    // DebouncingOnClickListener that forwards to target.onClick, so the activity tells them apart
    // by view id, and rapid repeat clicks are dropped until the pending one has been dispatched.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // id_rightLay is bound like the others, but onClick has no case for it, so its clicks reach
    // the default branch and do nothing.
    view = finder.findRequiredView(source, R.id.id_rightLay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_prev_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_today_tv, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_next_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_transle_to_day, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_copy_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_change_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the seven view fields are nulled; the click listeners set in inject stay attached to
   * their views.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mList = null;
    target.mTime = null;
    target.mImgsRecy = null;
    target.mWeekContent = null;
    target.mListByDay = null;
    target.mListByWeek = null;
  }
}
