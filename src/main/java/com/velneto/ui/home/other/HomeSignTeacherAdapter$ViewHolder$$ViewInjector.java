/*
 * Finds the row container, name text and selection image in one teacher list row and assigns them
 * to the row holder; reset nulls the three fields so the holder drops its view references.
 */
package com.velneto.ui.home.other;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeSignTeacherAdapter$ViewHolder$$ViewInjector<T extends com.velneto.ui.home.other.HomeSignTeacherAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * A missing id or a wrong view type fails here with the quoted field name.
   */
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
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
