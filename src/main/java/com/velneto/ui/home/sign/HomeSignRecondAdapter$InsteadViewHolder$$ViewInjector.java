/*
 * Wires the nine views of an instead entry row into an InsteadViewHolder and releases them on
 * reset. inject fills exactly the fields that reset clears.
 */
package com.velneto.ui.home.sign;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeSignRecondAdapter$InsteadViewHolder$$ViewInjector<T extends com.velneto.ui.home.sign.HomeSignRecondAdapter.InsteadViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so the instead layout must contain all nine ids with views of the
   * declared types. Otherwise injection stops with an error naming the quoted field.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_state_tv, "field 'mStateTv'");
    target.mStateTv = finder.castView(view, R.id.id_state_tv, "field 'mStateTv'");
    view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.id_remark_tv, "field 'mRemarkTv'");
    target.mRemarkTv = finder.castView(view, R.id.id_remark_tv, "field 'mRemarkTv'");
    view = finder.findRequiredView(source, R.id.id_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.id_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.id_stoptime_tv, "field 'mStoptimeTv'");
    target.mStoptimeTv = finder.castView(view, R.id.id_stoptime_tv, "field 'mStoptimeTv'");
    view = finder.findRequiredView(source, R.id.id_comfire_tv, "field 'mComfireTv'");
    target.mComfireTv = finder.castView(view, R.id.id_comfire_tv, "field 'mComfireTv'");
    view = finder.findRequiredView(source, R.id.id_pic_img, "field 'mPicImg'");
    target.mPicImg = finder.castView(view, R.id.id_pic_img, "field 'mPicImg'");
    // The confirm container is bound as one view. The adapter shows or hides the whole
    // confirmation block through this field.
    view = finder.findRequiredView(source, R.id.id_comfire_lin, "field 'mComfireLin'");
    target.mComfireLin = finder.castView(view, R.id.id_comfire_lin, "field 'mComfireLin'");
    // mDashView is cast to the app's DashView type, so the layout entry under this id must be that
    // widget.
    view = finder.findRequiredView(source, R.id.id_dashview, "field 'mDashView'");
    target.mDashView = finder.castView(view, R.id.id_dashview, "field 'mDashView'");
  }

  /**
   * Nulls each of the nine fields set by inject.
   */
  @Override public void reset(T target) {
    target.mStateTv = null;
    target.mTimeTv = null;
    target.mRemarkTv = null;
    target.mNameTv = null;
    target.mStoptimeTv = null;
    target.mComfireTv = null;
    target.mPicImg = null;
    target.mComfireLin = null;
    target.mDashView = null;
  }
}
