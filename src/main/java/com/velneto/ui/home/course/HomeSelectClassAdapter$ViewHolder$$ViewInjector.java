/*
 * Binds the three views of a class-list row into a HomeSelectClassAdapter.ViewHolder: each view is
 * found by id in the row, then cast to the field's type and stored. reset clears the same three
 * fields.
 */
package com.velneto.ui.home.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeSelectClassAdapter$ViewHolder$$ViewInjector<T extends HomeSelectClassAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the row layout, and the quoted field name
    // is used in that error, so the layout must keep all three ids.
    view = (View) finder.findRequiredView(source, R.id.id_class_name_tv, "field 'mClassNameTv'");
    target.mClassNameTv = finder.castView(view, R.id.id_class_name_tv, "field 'mClassNameTv'");
    view = (View) finder.findRequiredView(source, R.id.id_class_inco, "field 'mClassInco'");
    target.mClassInco = finder.castView(view, R.id.id_class_inco, "field 'mClassInco'");
    view = (View) finder.findRequiredView(source, R.id.id_kid_num, "field 'mKidNum'");
    target.mKidNum = finder.castView(view, R.id.id_kid_num, "field 'mKidNum'");
  }

  @Override public void reset(T target) {
    target.mClassNameTv = null;
    target.mClassInco = null;
    target.mKidNum = null;
  }
}
