/*
 * Binds the seven view fields of HomeAddSignAdapter.ViewHolder to the views of an inflated row,
 * and clears them again. inject looks up each id in the source through the ButterKnife finder and
 * casts the view to the field's declared type. reset sets the same fields to null, so the holder
 * no longer points at those views.
 */
package com.velneto.ui.home.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeAddSignAdapter$ViewHolder$$ViewInjector<T extends HomeAddSignAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a row layout that lacks any of these ids makes inject fail. The
    // quoted field description in the error names which one is missing.
    view = finder.findRequiredView(source, R.id.id_add_sign_lin, "field 'mAddSignLin'");
    target.mAddSignLin = finder.castView(view, R.id.id_add_sign_lin, "field 'mAddSignLin'");
    view = finder.findRequiredView(source, R.id.id_sign_state, "field 'mSignState'");
    target.mSignState = finder.castView(view, R.id.id_sign_state, "field 'mSignState'");
    view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.id_time_tv, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.id_img, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.id_img, "field 'mImg'");
    view = finder.findRequiredView(source, R.id.id_teacher_remark_lin, "field 'mRemarkLin'");
    target.mRemarkLin = finder.castView(view, R.id.id_teacher_remark_lin, "field 'mRemarkLin'");
    view = finder.findRequiredView(source, R.id.id_remark_tv, "field 'mRemarkTv'");
    target.mRemarkTv = finder.castView(view, R.id.id_remark_tv, "field 'mRemarkTv'");
    view = finder.findRequiredView(source, R.id.id_remark_edit, "field 'mRemarkEdit'");
    target.mRemarkEdit = finder.castView(view, R.id.id_remark_edit, "field 'mRemarkEdit'");
  }

  /**
   * Clears exactly the fields that inject set, in the same order.
   */
  @Override public void reset(T target) {
    target.mAddSignLin = null;
    target.mSignState = null;
    target.mTime = null;
    target.mImg = null;
    target.mRemarkLin = null;
    target.mRemarkTv = null;
    target.mRemarkEdit = null;
  }
}
