/*
 * Finds the seven views of one sign-in or sign-out record inside a source view, assigns them to a
 * SignViewHolder's fields, and nulls them again on reset. The SignViewHolder constructor reaches
 * it through ButterKnife.inject, which passes the inflated record layout as source.
 */
package com.velneto.ui.home.other;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeSignAdapter$SignViewHolder$$ViewInjector<T extends HomeSignAdapter.SignViewHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail with the quoted description. castView then
        // requires id_dashview to be a DashView, id_state_logo and id_pic_img to be ImageViews,
        // and the info and state ids to be TextViews.
        view = finder.findRequiredView(source, R.id.id_catag_tv, "field 'mCatagTv'");
        target.mCatagTv = finder.castView(view, R.id.id_catag_tv, "field 'mCatagTv'");
        view = finder.findRequiredView(source, R.id.id_state_logo, "field 'mStateLogo'");
        target.mStateLogo = finder.castView(view, R.id.id_state_logo, "field 'mStateLogo'");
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

    @Override
    public void reset(T target) {
        target.mCatagTv = null;
        target.mStateLogo = null;
        target.mInfo1 = null;
        target.mInfo2 = null;
        target.mStateTv = null;
        target.mPicImg = null;
        target.mDashView = null;
    }
}
