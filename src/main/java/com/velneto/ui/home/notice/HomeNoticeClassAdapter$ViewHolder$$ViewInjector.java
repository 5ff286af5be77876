/*
 * Fills the three view fields of one HomeNoticeClassAdapter.ViewHolder from a class-list row:
 * inject finds each id in the row view and casts it into the matching field. findRequiredView
 * fails with the quoted field name if the layout lacks that id. reset clears the same three
 * fields.
 */
package com.velneto.ui.home.notice;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeNoticeClassAdapter$ViewHolder$$ViewInjector<T extends HomeNoticeClassAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_class_lin, "field 'mClassLin'");
    target.mClassLin = finder.castView(view, R.id.id_class_lin, "field 'mClassLin'");
    view = finder.findRequiredView(source, R.id.id_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.id_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.id_select_btn, "field 'mSelectBtn'");
    target.mSelectBtn = finder.castView(view, R.id.id_select_btn, "field 'mSelectBtn'");
  }

  /**
   * Drops the holder's references to the row's views.
   */
  @Override public void reset(T target) {
    target.mClassLin = null;
    target.mNameTv = null;
    target.mSelectBtn = null;
  }
}
