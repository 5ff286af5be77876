/*
 * Binds MoreClassInfoActivity to its layout. inject stores five views in the activity's fields.
 * The back layout, back image and class-list row also get listeners that forward to the activity's
 * onClick. reset nulls all five fields but leaves the listeners in place.
 */
package com.velneto.ui.more;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class MoreClassInfoActivity$$ViewInjector<T extends com.velneto.ui.more.MoreClassInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One view serves both as a field and as a click source, so the description names both; a
    // missing id reports both uses.
    view = finder.findRequiredView(source, R.id.id_leftLay, "field 'mLeftLay' and method 'onClick'");
    target.mLeftLay = finder.castView(view, R.id.id_leftLay, "field 'mLeftLay'");
    // The debouncing listener sends each accepted click to target.onClick, which branches on the
    // view's id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_leftBtnImg, "field 'mIdLeftBtnImg' and method 'onClick'");
    target.mIdLeftBtnImg = finder.castView(view, R.id.id_leftBtnImg, "field 'mIdLeftBtnImg'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The title and job views are only stored, with no listener.
    view = finder.findRequiredView(source, R.id.id_title, "field 'mIdTitle'");
    target.mIdTitle = finder.castView(view, R.id.id_title, "field 'mIdTitle'");
    // Clicking this row opens the class list through the activity's onClick.
    view = finder.findRequiredView(source, R.id.classinfo_lists_rela, "field 'mClassinfoListsRela' and method 'onClick'");
    target.mClassinfoListsRela = finder.castView(view, R.id.classinfo_lists_rela, "field 'mClassinfoListsRela'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.classinfo_job_tv, "field 'mClassinfoJobTv'");
    target.mClassinfoJobTv = finder.castView(view, R.id.classinfo_job_tv, "field 'mClassinfoJobTv'");
  }

  @Override public void reset(T target) {
    target.mLeftLay = null;
    target.mIdLeftBtnImg = null;
    target.mIdTitle = null;
    target.mClassinfoListsRela = null;
    target.mClassinfoJobTv = null;
  }
}
