/*
 * Binds the four views of one card row to a ViewHolder by id. Each lookup fails with the quoted
 * field description if the row layout lacks that id. Only fields are bound, with no listeners, and
 * reset clears all four. Every id must be present in the row layout for inject to succeed.
 */
package com.velneto.ui.home.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeSignCardBandingAdapter$ViewHolder$$ViewInjector<T extends HomeSignCardBandingAdapter.ViewHolder> implements ButterKnife.Injector<T> {
	@Override 
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.id_card_img, "field 'mCardImg'");
		target.mCardImg = (ImageView) finder.castView(view, R.id.id_card_img, "field 'mCardImg'");
		view = finder.findRequiredView(source, R.id.id_name, "field 'mName'");
		target.mName = (TextView) finder.castView(view, R.id.id_name, "field 'mName'");
		view = finder.findRequiredView(source, R.id.id_card_no, "field 'mCardNo'");
		target.mCardNo = (TextView) finder.castView(view, R.id.id_card_no, "field 'mCardNo'");
		view = finder.findRequiredView(source, R.id.id_del_banding, "field 'mDelBanding'");
		target.mDelBanding = (TextView) finder.castView(view, R.id.id_del_banding, "field 'mDelBanding'");
	}

	@Override public void reset(T target) {
		target.mCardImg = null;
		target.mName = null;
		target.mCardNo = null;
		target.mDelBanding = null;
	}
}
