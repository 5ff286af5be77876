/*
 * Wires the seven views of a sign-in or sign-out entry into a SignViewHolder and clears them on
 * reset. The adapter uses this one holder for both kinds of entry.
 */
package com.velneto.ui.home.sign;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeSignRecondAdapter$SignViewHolder$$ViewInjector<T extends com.velneto.ui.home.sign.HomeSignRecondAdapter.SignViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required and typed, so the shared entry layout must hold all seven ids with
   * matching view types.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_catag_tv, "field 'mCatagTv'");
    target.mCatagTv = finder.castView(view, R.id.id_catag_tv, "field 'mCatagTv'");
    view = finder.findRequiredView(source, R.id.id_state_logo, "field 'mStateLogo'");
    target.mStateLogo = finder.castView(view, R.id.id_state_logo, "field 'mStateLogo'");
    // mInfo1 and mInfo2 are both bound, although the adapter fills only one of them per entry and
    // hides the other.
    view = finder.findRequiredView(source, R.id.id_info_1, "field 'mInfo1'");
    target.mInfo1 = finder.castView(view, R.id.id_info_1, "field 'mInfo1'");
    view = finder.findRequiredView(source, R.id.id_info_2, "field 'mInfo2'");
    target.mInfo2 = finder.castView(view, R.id.id_info_2, "field 'mInfo2'");
    view = finder.findRequiredView(source, R.id.id_state_tv, "field 'mStateTv'");
    target.mStateTv = finder.castView(view, R.id.id_state_tv, "field 'mStateTv'");
    view = finder.findRequiredView(source, R.id.id_pic_img, "field 'mPicImg'");
    target.mPicImg = finder.castView(view, R.id.id_pic_img, "field 'mPicImg'");
    view = finder.findRequiredView(source, R.id.id_dashview, "field 'mDashView'");
    target.mDashView = finder.castView(view, R.id.id_dashview, "field 'mDashView'");
  }

  /**
   * Nulls all seven fields.
   */
  @Override public void reset(T target) {
    target.mCatagTv = null;
    target.mStateLogo = null;
    target.mInfo1 = null;
    target.mInfo2 = null;
    target.mStateTv = null;
    target.mPicImg = null;
    target.mDashView = null;
  }
}
