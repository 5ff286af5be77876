/*
 * Binds an album grid cell's image and count label into its ViewHolder. inject looks up each view
 * by id, failing if either is missing, and casts it to its widget type. reset clears both
 * references so the holder stops pointing at the views.
 */
package com.velneto.ui.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

public class AlbumImgsAdapter$ViewHolder$$ViewInjector<T extends AlbumImgsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ******************** 控件ID *******************
    view = (View) finder.findRequiredView(source, R.id.id_pic_img, "field 'mPicImg'");
    target.mPicImg = (ImageView) finder.castView(view, R.id.id_pic_img, "field 'mPicImg'");
    view = (View) finder.findRequiredView(source, R.id.id_pic_count_tv, "field 'mPicCount'");
    target.mPicCount = (TextView) finder.castView(view, R.id.id_pic_count_tv, "field 'mPicCount'");
  }

  @Override public void reset(T target) {
    // ******************** 控件ID重置 *******************
    target.mPicImg = null;
    target.mPicCount = null;

  }

}
