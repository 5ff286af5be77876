/*
 * Binds the four widgets of one comment row (name, time, content and avatar) to a ViewHolder, and
 * nulls them again on reset. If any of the four ids is missing from the row view passed as source,
 * inject throws instead of leaving that field empty.
 */
package com.velneto.ui.home.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeComDetailAdapter$ViewHolder$$ViewInjector<T extends HomeComDetailAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.id_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.id_content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.id_content_tv, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.id_pic_img, "field 'mPicImg'");
    target.mPicImg = finder.castView(view, R.id.id_pic_img, "field 'mPicImg'");
  }

  @Override public void reset(T target) {
    target.mNameTv = null;
    target.mTimeTv = null;
    target.mContentTv = null;
    target.mPicImg = null;
  }
}
