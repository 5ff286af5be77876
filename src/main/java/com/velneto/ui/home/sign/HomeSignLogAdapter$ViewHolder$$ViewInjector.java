/*
 * Binds the five views of one sign-log row, found by id in the row layout, to the
 * HomeSignLogAdapter.ViewHolder fields. inject runs from the holder's constructor and fails at the
 * first id missing from the row, while reset nulls the same five fields.
 */
package com.velneto.ui.home.sign;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeSignLogAdapter$ViewHolder$$ViewInjector<T extends com.velneto.ui.home.sign.HomeSignLogAdapter.ViewHolder> implements ButterKnife.Injector<T> {

	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		// Each lookup and cast names its field in the description, which is reported when the id
		// is absent or the view's type does not match the field.
		view = finder.findRequiredView(source, R.id.id_user_icon, "field 'mUserIcon'");
		target.mUserIcon = finder.castView(view, R.id.id_user_icon, "field 'mUserIcon'");
		view = finder.findRequiredView(source, R.id.id_user_name, "field 'mUserName'");
		target.mUserName = finder.castView(view, R.id.id_user_name, "field 'mUserName'");
		view = finder.findRequiredView(source, R.id.id_time, "field 'mTime'");
		target.mTime = finder.castView(view, R.id.id_time, "field 'mTime'");
		view = finder.findRequiredView(source, R.id.id_info, "field 'mInfo'");
		target.mInfo = finder.castView(view, R.id.id_info, "field 'mInfo'");
		view = finder.findRequiredView(source, R.id.id_pic_img, "field 'mPicImg'");
		target.mPicImg = finder.castView(view, R.id.id_pic_img, "field 'mPicImg'");
	}

	@Override public void reset(T target) {
		target.mUserIcon = null;
		target.mUserName = null;
		target.mTime = null;
		target.mInfo = null;
		target.mPicImg = null;
	}
}
