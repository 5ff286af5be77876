/*
 * Binds the remind screen's title, date text, empty-state text and list onto the activity's
 * fields, and sends clicks on the back area and the date row to the activity's one onClick
 * handler; reset clears the view fields again.
 */
package com.velneto.ui.home.other;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;

public class HomeRemindActivity$$ViewInjector<T extends com.velneto.ui.home.other.HomeRemindActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the quoted field or method description if the id is missing from
   * source, and castView fails the same way if the view's type does not match the field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.id_nodata_tv, "field 'mNodata_tv'");
    target.mNodata_tv = finder.castView(view, R.id.id_nodata_tv, "field 'mNodata_tv'");
    view = finder.findRequiredView(source, R.id.id_xListView, "field 'mXListView'");
    target.mXListView = finder.castView(view, R.id.id_xListView, "field 'mXListView'");
    // The debouncing wrapper drops a click that arrives while an earlier click's dispatch is still
    // pending, so a quick double tap does not reach onClick twice.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_time_lin, "method 'onClick'");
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
   * Only the four view fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mTimeTv = null;
    target.mNodata_tv = null;
    target.mXListView = null;
  }
}
