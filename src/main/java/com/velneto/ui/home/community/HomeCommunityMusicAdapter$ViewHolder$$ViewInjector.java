/*
 * Binds the five views of one music-list row into a HomeCommunityMusicAdapter.ViewHolder. inject
 * looks up each required view by its layout id in the given source and casts it to the type of the
 * matching holder field. reset sets the same five fields back to null. Strings such as "field
 * 'mNameTv'" label the error a lookup reports when a required view cannot be found or cast.
 */
package com.velneto.ui.home.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeCommunityMusicAdapter$ViewHolder$$ViewInjector<T extends HomeCommunityMusicAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_itme_lin, "field 'mItemLin'");
    target.mItemLin = finder.castView(view, R.id.id_itme_lin, "field 'mItemLin'");
    view = finder.findRequiredView(source, R.id.id_play_status, "field 'mPlayStatus'");
    target.mPlayStatus = finder.castView(view, R.id.id_play_status, "field 'mPlayStatus'");
    view = finder.findRequiredView(source, R.id.id_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.id_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.id_select_btn, "field 'mSelectBtn'");
    target.mSelectBtn = finder.castView(view, R.id.id_select_btn, "field 'mSelectBtn'");
    view = finder.findRequiredView(source, R.id.id_seekbar, "field 'mSeekBar'");
    target.mSeekBar = finder.castView(view, R.id.id_seekbar, "field 'mSeekBar'");
  }

  /**
   * Clears exactly the fields that inject set, so any field added to one method must also be added
   * to the other.
   */
  @Override public void reset(T target) {
    target.mItemLin = null;
    target.mPlayStatus = null;
    target.mNameTv = null;
    target.mSelectBtn = null;
    target.mSeekBar = null;
  }
}
