/*
 * Looks up five required child views of a list-row layout, casts each one to its field type and
 * stores it on a ViewHolder; reset nulls all five references.
 */
package com.velneto.ui.home.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeTSignLogAdapter$ViewHolder$$ViewInjector<T extends HomeTSignLogAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  /**
   * Each field is looked up with findRequiredView before any later field is bound, so a layout
   * missing one of these ids fails on that id; castView then fails if the found view has another
   * type.
   */
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_user_icon, "field 'mUserIcon'");
    target.mUserIcon = (ImageView) finder.castView(view, R.id.id_user_icon, "field 'mUserIcon'");
    view = finder.findRequiredView(source, R.id.id_user_name, "field 'mUserName'");
    target.mUserName = (TextView) finder.castView(view, R.id.id_user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.id_time, "field 'mTime'");
    target.mTime = (TextView) finder.castView(view, R.id.id_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.id_pic_img, "field 'mPicImg'");
    target.mPicImg = (ImageView) finder.castView(view, R.id.id_pic_img, "field 'mPicImg'");
    view = finder.findRequiredView(source, R.id.id_info, "field 'mInfo'");
    target.mInfo = (TextView) finder.castView(view, R.id.id_info, "field 'mInfo'");
  }

  public void reset(T target) {
    target.mUserIcon = null;
    target.mUserName = null;
    target.mTime = null;
    target.mPicImg = null;
    target.mInfo = null;
  }
}
