/*
 * Binds the three row views of a HomeSignParentAdapter.ViewHolder. inject looks up each view by id
 * in source, casts it to the holder field's type and stores it, and reset clears those fields.
 * Each lookup is required, so a row layout that lacks one of the ids fails inside inject rather
 * than later when the field is used.
 */
package com.velneto.ui.home.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeSignParentAdapter$ViewHolder$$ViewInjector<T extends HomeSignParentAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_teacher_lin, "field 'mTeacherLin'");
    target.mTeacherLin = finder.castView(view, R.id.id_teacher_lin, "field 'mTeacherLin'");
    view = finder.findRequiredView(source, R.id.id_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.id_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.id_select_btn, "field 'mSelectBtn'");
    target.mSelectBtn = finder.castView(view, R.id.id_select_btn, "field 'mSelectBtn'");
  }

  @Override public void reset(T target) {
    target.mTeacherLin = null;
    target.mNameTv = null;
    target.mSelectBtn = null;
  }
}
