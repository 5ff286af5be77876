/*
 * Binds the adapter's ViewHolder to its item layout. inject looks up three required views by id in
 * source and casts each into its ImageView field, failing with the quoted field name if an id is
 * missing. reset clears the same fields.
 */
package com.velneto.ui.home.community;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.velneto.R;

public class ComminityAddAdapter$ViewHolder$$ViewInjector<T extends com.velneto.ui.home.community.ComminityAddAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_pic_img, "field 'mPicImg'");
    target.mPicImg = finder.castView(view, R.id.id_pic_img, "field 'mPicImg'");
    view = finder.findRequiredView(source, R.id.id_delpic_img, "field 'mDelpicImg'");
    target.mDelpicImg = finder.castView(view, R.id.id_delpic_img, "field 'mDelpicImg'");
    view = finder.findRequiredView(source, R.id.id_addpic_img, "field 'mAddpicImg'");
    target.mAddpicImg = finder.castView(view, R.id.id_addpic_img, "field 'mAddpicImg'");
  }

  /**
   * Only the holder's references are cleared; the views themselves are left untouched.
   */
  @Override public void reset(T target) {
    target.mPicImg = null;
    target.mDelpicImg = null;
    target.mAddpicImg = null;
  }
}
