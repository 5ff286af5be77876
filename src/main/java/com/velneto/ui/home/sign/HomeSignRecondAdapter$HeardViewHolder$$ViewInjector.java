/*
 * Wires the twelve views of the attendance header row into a HeardViewHolder. inject looks up each
 * id in the source and stores the view, cast to the field's declared type. reset drops every one
 * of those references. Both methods touch the same twelve fields, so a field added to one must be
 * added to the other.
 */
package com.velneto.ui.home.sign;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeSignRecondAdapter$HeardViewHolder$$ViewInjector<T extends com.velneto.ui.home.sign.HomeSignRecondAdapter.HeardViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required. If the header layout lacks one of these ids, or the view there is not
   * of the field's type, the finder fails with an error naming the quoted field; it never leaves
   * the field null.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The day-row injector binds the same id_user_icon id. Each lookup searches only inside its
    // own source view, so the two do not clash.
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
    view = finder.findRequiredView(source, R.id.id_stead_times, "field 'mSteadTimes'");
    target.mSteadTimes = finder.castView(view, R.id.id_stead_times, "field 'mSteadTimes'");
    view = finder.findRequiredView(source, R.id.id_rule, "field 'mRuleLin'");
    target.mRuleLin = finder.castView(view, R.id.id_rule, "field 'mRuleLin'");
  }

  /**
   * Clears all twelve fields, so the holder no longer keeps the header's views reachable.
   */
  @Override public void reset(T target) {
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
    target.mSteadTimes = null;
    target.mRuleLin = null;
  }
}
