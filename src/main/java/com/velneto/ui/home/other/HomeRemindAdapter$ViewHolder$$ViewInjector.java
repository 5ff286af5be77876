/*
 * Looks up the eight views of one remind list row inside the row view passed as source and stores
 * them on the row holder, casting each to its field's type; reset nulls all eight. The lookups are
 * scoped to the row, so the time id that the activity also uses for its date text resolves to the
 * row's own view.
 */
package com.velneto.ui.home.other;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeRemindAdapter$ViewHolder$$ViewInjector<T extends com.velneto.ui.home.other.HomeRemindAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * A missing id or a mismatched type fails at bind time with the quoted field name, rather than
   * later as a null or cast error in getView.
   */
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_user_name_tv, "field 'mUserNameTv'");
    target.mUserNameTv = finder.castView(view, R.id.id_user_name_tv, "field 'mUserNameTv'");
    view = finder.findRequiredView(source, R.id.id_state_tv, "field 'mStateTv'");
    target.mStateTv = finder.castView(view, R.id.id_state_tv, "field 'mStateTv'");
    view = finder.findRequiredView(source, R.id.id_class_name_tv, "field 'mClassNameTv'");
    target.mClassNameTv = finder.castView(view, R.id.id_class_name_tv, "field 'mClassNameTv'");
    view = finder.findRequiredView(source, R.id.id_remind_lin, "field 'mRemindLin'");
    target.mRemindLin = finder.castView(view, R.id.id_remind_lin, "field 'mRemindLin'");
    view = finder.findRequiredView(source, R.id.id_time_view, "field 'mTimeView'");
    // No cast is needed here because mTimeView is declared as a plain View and only receives a
    // background drawable.
    target.mTimeView = view;
    view = finder.findRequiredView(source, R.id.id_content_tv, "field 'mRemindRemarkTv'");
    target.mRemindRemarkTv = finder.castView(view, R.id.id_content_tv, "field 'mRemindRemarkTv'");
    view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mRemindTimeTv'");
    target.mRemindTimeTv = finder.castView(view, R.id.id_time_tv, "field 'mRemindTimeTv'");
    view = finder.findRequiredView(source, R.id.id_user_icon, "field 'mUserpicImg'");
    target.mUserpicImg = finder.castView(view, R.id.id_user_icon, "field 'mUserpicImg'");
  }

  @Override public void reset(T target) {
    target.mUserNameTv = null;
    target.mStateTv = null;
    target.mClassNameTv = null;
    target.mRemindLin = null;
    target.mTimeView = null;
    target.mRemindRemarkTv = null;
    target.mRemindTimeTv = null;
    target.mUserpicImg = null;
  }
}
