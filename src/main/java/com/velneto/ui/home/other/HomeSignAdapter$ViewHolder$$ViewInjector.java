/*
 * Binds the four views of one day row, namely the avatar, the name, the date line and the
 * container that receives the day's records, from a source view into a ViewHolder, and clears them
 * on reset. ViewHolder's constructor triggers it through ButterKnife.inject.
 */
package com.velneto.ui.home.other;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeSignAdapter$ViewHolder$$ViewInjector<T extends HomeSignAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Fails with the quoted field description if an id is missing, and id_sub_lin must be a
        // LinearLayout.
        view = finder.findRequiredView(source, R.id.id_user_icon, "field 'mUserIcon'");
        target.mUserIcon = finder.castView(view, R.id.id_user_icon, "field 'mUserIcon'");
        view = finder.findRequiredView(source, R.id.id_user_name, "field 'mUserName'");
        target.mUserName = finder.castView(view, R.id.id_user_name, "field 'mUserName'");
        view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
        target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");
        view = finder.findRequiredView(source, R.id.id_sub_lin, "field 'mSubLin'");
        target.mSubLin = finder.castView(view, R.id.id_sub_lin, "field 'mSubLin'");
    }

    @Override
    public void reset(T target) {
        target.mUserIcon = null;
        target.mUserName = null;
        target.mTimeTv = null;
        target.mSubLin = null;
    }
}
