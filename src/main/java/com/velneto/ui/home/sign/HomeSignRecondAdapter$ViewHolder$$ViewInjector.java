/*
 * Binds the avatar, name, date text and entry container of a day row into a ViewHolder, and clears
 * them on reset.
 */
package com.velneto.ui.home.sign;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeSignRecondAdapter$ViewHolder$$ViewInjector<T extends com.velneto.ui.home.sign.HomeSignRecondAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * All four views are required. A missing id or a wrong view type stops injection with an error
   * naming the quoted field.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_user_icon, "field 'mUserIcon'");
    target.mUserIcon = finder.castView(view, R.id.id_user_icon, "field 'mUserIcon'");
    view = finder.findRequiredView(source, R.id.id_user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.id_user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");
    // mSubLin is the container that the adapter empties and refills with entry views.
    view = finder.findRequiredView(source, R.id.id_sub_lin, "field 'mSubLin'");
    target.mSubLin = finder.castView(view, R.id.id_sub_lin, "field 'mSubLin'");
  }

  @Override public void reset(T target) {
    target.mUserIcon = null;
    target.mUserName = null;
    target.mTimeTv = null;
    target.mSubLin = null;
  }
}
