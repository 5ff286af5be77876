/*
 * Binds the three views of an add-images grid cell (picture, delete icon, add icon) onto its
 * holder: inject finds each required view by id in the source and casts it into its field, and
 * reset nulls all three so the holder no longer keeps the views.
 */
package com.velneto.ui.common;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.velneto.R;

public class CommonAddImgsAdapter$ViewHolder$$ViewInjector<T extends CommonAddImgsAdapter.ViewHolder>
    implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.id_pic_img, "field 'mPicImg'");
    target.mPicImg = (ImageView) finder.castView(view, R.id.id_pic_img, "field 'mPicImg'");
    view = (View) finder.findRequiredView(source, R.id.id_delpic_img, "field 'mDelpicImg'");
    target.mDelpicImg = (ImageView) finder.castView(view, R.id.id_delpic_img, "field 'mDelpicImg'");
    view = (View) finder.findRequiredView(source, R.id.id_addpic_img, "field 'mAddpicImg'");
    target.mAddpicImg = (ImageView) finder.castView(view, R.id.id_addpic_img, "field 'mAddpicImg'");
  }

  @Override public void reset(T target) {
    target.mPicImg = null;
    target.mDelpicImg = null;
    target.mAddpicImg = null;
  }
}
