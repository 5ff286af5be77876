/*
 * Binds MoreClassListsActivity's title and list views into its fields and attaches debouncing
 * click listeners to two back views, both calling the activity's onClick. Both field lookups are
 * required, so a layout lacking either id makes inject throw.
 */
package com.velneto.ui.more;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class MoreClassListsActivity$$ViewInjector<T extends com.velneto.ui.more.MoreClassListsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.ClassList_lv, "field 'mClassListLv'");
    target.mClassListLv = finder.castView(view, R.id.ClassList_lv, "field 'mClassListLv'");
    // Both views share one handler; the id switch in onClick finishes the activity for either.
    view = finder.findRequiredView(source, R.id.id_leftBtnImg, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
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
   * Clears the two field references; the click listeners remain on the views.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mClassListLv = null;
  }
}
