/*
 * Binds one grid cell's image view and its wrapping layout to the ViewHolder fields. The adapter
 * triggers this through the ViewHolder constructor, once for each cell it inflates. reset nulls
 * both fields.
 */
package com.velneto.ui.more;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class MoreClassHeadImgActivity$Myadapter$ViewHolder$$ViewInjector<T extends com.velneto.ui.more.MoreClassHeadImgActivity.Myadapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_head_img, "field 'mHeadImg'");
    target.mHeadImg = finder.castView(view, R.id.id_head_img, "field 'mHeadImg'");
    // The lookup is by id inside the given cell view, so each cell fills its own holder.
    view = finder.findRequiredView(source, R.id.id_img_lin, "field 'mImg_lin'");
    target.mImg_lin = finder.castView(view, R.id.id_img_lin, "field 'mImg_lin'");
  }

  @Override public void reset(T target) {
    target.mHeadImg = null;
    target.mImg_lin = null;
  }
}
