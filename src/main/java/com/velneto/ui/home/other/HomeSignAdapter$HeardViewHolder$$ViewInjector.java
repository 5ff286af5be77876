/*
 * Looks up the eleven views of the attendance header layout inside a source view, stores each one
 * in the matching field of a HeardViewHolder, and clears those fields again on reset.
 * ButterKnife.inject, called from HeardViewHolder's constructor, finds this class by its name and
 * passes the holder as target and the inflated header view as source.
 */
package com.velneto.ui.home.other;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

/**
 * The type parameter lets the same injector fill HeardViewHolder or any subclass of it.
 */
public class HomeSignAdapter$HeardViewHolder$$ViewInjector<T extends HomeSignAdapter.HeardViewHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each field takes two steps. findRequiredView fails with an error that quotes the
        // description string when the id is absent from source. castView then converts the View to
        // the field's declared type and fails with the same description if the widget is of
        // another type. The header layout must therefore contain every id below, each with a
        // compatible widget type.
        view = finder.findRequiredView(source, R.id.id_user_icon, "field 'mUserpicImg'");
        target.mUserpicImg = finder.castView(view, R.id.id_user_icon, "field 'mUserpicImg'");
        view = finder.findRequiredView(source, R.id.id_name_tv, "field 'mNameTv'");
        target.mNameTv = finder.castView(view, R.id.id_name_tv, "field 'mNameTv'");
        view = finder.findRequiredView(source, R.id.id_rank_tv, "field 'mRankTv'");
        target.mRankTv = finder.castView(view, R.id.id_rank_tv, "field 'mRankTv'");
        view = finder.findRequiredView(source, R.id.id_binding_btn, "field 'mBindingBtn'");
        target.mBindingBtn = finder.castView(view, R.id.id_binding_btn, "field 'mBindingBtn'");
        view = finder.findRequiredView(source, R.id.id_sign_times, "field 'mSignTimes'");
        target.mSignTimes = finder.castView(view, R.id.id_sign_times, "field 'mSignTimes'");
        view = finder.findRequiredView(source, R.id.id_signout_times, "field 'mSignOutTimes'");
        target.mSignOutTimes = finder.castView(view, R.id.id_signout_times, "field 'mSignOutTimes'");
        view = finder.findRequiredView(source, R.id.id_late_times, "field 'mLateTimes'");
        target.mLateTimes = finder.castView(view, R.id.id_late_times, "field 'mLateTimes'");
        view = finder.findRequiredView(source, R.id.id_leave_early_times, "field 'mLeaveEarlyTimes'");
        target.mLeaveEarlyTimes = finder.castView(view, R.id.id_leave_early_times, "field 'mLeaveEarlyTimes'");
        view = finder.findRequiredView(source, R.id.id_nosign_times, "field 'mNosignTimes'");
        target.mNosignTimes = finder.castView(view, R.id.id_nosign_times, "field 'mNosignTimes'");
        view = finder.findRequiredView(source, R.id.id_leave_times, "field 'mLeaveTimes'");
        target.mLeaveTimes = finder.castView(view, R.id.id_leave_times, "field 'mLeaveTimes'");
        view = finder.findRequiredView(source, R.id.id_rule_lin, "field 'mRuleLin'");
        target.mRuleLin = finder.castView(view, R.id.id_rule_lin, "field 'mRuleLin'");
    }

    @Override
    public void reset(T target) {
        target.mUserpicImg = null;
        target.mNameTv = null;
        target.mRankTv = null;
        target.mBindingBtn = null;
        target.mSignTimes = null;
        target.mSignOutTimes = null;
        target.mLateTimes = null;
        target.mLeaveEarlyTimes = null;
        target.mNosignTimes = null;
        target.mLeaveTimes = null;
        target.mRuleLin = null;
    }
}
