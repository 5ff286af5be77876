/*
 * Binds MoreSignListsActivity's header views and list to its fields and sends clicks on the left
 * layout and the left button image to the activity's onClick. Each required lookup fails with the
 * given description if its id is missing from the layout. id_leftLay is both stored and clickable,
 * while id_leftBtnImg only gets a listener. reset nulls the four stored fields but leaves the
 * listeners attached.
 */
package com.velneto.ui.more;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class MoreSignListsActivity$$ViewInjector<T extends com.velneto.ui.more.MoreSignListsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_leftLay, "field 'mLeftLay' and method 'onClick'");
    // The cast uses the id already found above; the same view then receives the click listener.
    target.mLeftLay = finder.castView(view, R.id.id_leftLay, "field 'mLeftLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // No field is bound for this image, so onClick must recognise it by its id alone.
    view = finder.findRequiredView(source, R.id.id_leftBtnImg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.mLeftLay = null;
    target.mTitle = null;
    target.mRightLay = null;
    target.mStudentListsLv = null;
  }
}
