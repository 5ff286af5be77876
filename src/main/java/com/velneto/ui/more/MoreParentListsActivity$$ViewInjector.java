/*
 * Binds MoreParentListsActivity's header views and list to its fields and attaches click listeners
 * that forward to the activity's onClick. id_leftLay gets both a field and a listener.
 * id_leftBtnImg is looked up only to receive a listener and has no field. For that reason reset
 * clears just four fields.
 */
package com.velneto.ui.more;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class MoreParentListsActivity$$ViewInjector<T extends MoreParentListsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_leftLay, "field 'mLeftLay' and method 'onClick'");
    target.mLeftLay = finder.castView(view, R.id.id_leftLay, "field 'mLeftLay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay'");
    target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    view = finder.findRequiredView(source, R.id.student_lists_lv, "field 'mStudentListsLv'");
    target.mStudentListsLv = finder.castView(view, R.id.student_lists_lv, "field 'mStudentListsLv'");
    // Because no field takes this view, the description names only the method, and the view is not
    // cast.
    view = finder.findRequiredView(source, R.id.id_leftBtnImg, "method 'onClick'");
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
   * The listeners on id_leftLay and id_leftBtnImg stay in place. Only the four field references
   * are dropped.
   */
  @Override public void reset(T target) {
    target.mLeftLay = null;
    target.mTitle = null;
    target.mRightLay = null;
    target.mStudentListsLv = null;
  }
}
