/*
 * Binds the two views of an album grid cell onto its holder: inject looks up each required view by
 * id in the source and casts it into the matching holder field, and reset clears both fields so
 * the holder drops its view references.
 */
package com.velneto.ui.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

public class AlbumImgsNewAdapter$ViewHolder$$ViewInjector<T extends AlbumImgsNewAdapter.ViewHolder>
    implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.id_pic_img, "field 'mPicImg'");
    target.mPicImg = (ImageView) finder.castView(view, R.id.id_pic_img, "field 'mPicImg'");
    view = (View) finder.findRequiredView(source, R.id.id_pic_count_tv, "field 'mPicCount'");
    target.mPicCount = (TextView) finder.castView(view, R.id.id_pic_count_tv, "field 'mPicCount'");
  }

  @Override public void reset(T target) {
    target.mPicImg = null;
    target.mPicCount = null;
  }
}
