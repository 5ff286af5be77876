/*
 * Wires the music-choice activity's views. inject looks up each required view by id and casts the
 * five field views into their fields. It also attaches click listeners on the right bar, the left
 * bar and the no-music row, all forwarding to target.click. reset nulls only the fields and leaves
 * the listeners on the views.
 */
package com.velneto.ui.home.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class HomeCommunityChooseMusicActivity$$ViewInjector<T extends com.velneto.ui.home.community.HomeCommunityChooseMusicActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
    target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'click'");
    target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // click once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_select_btn, "field 'mSelectBtn'");
    target.mSelectBtn = finder.castView(view, R.id.id_select_btn, "field 'mSelectBtn'");
    view = finder.findRequiredView(source, R.id.id_music_list, "field 'mMusicList'");
    target.mMusicList = finder.castView(view, R.id.id_music_list, "field 'mMusicList'");
    // This view and the no-music row are used only for their click, so no field is assigned for
    // them.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_no_bgm_lin, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
  }

  /**
   * Clearing the fields drops the activity's view references, while the click listeners set in
   * inject stay attached.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mRightText = null;
    target.mRightLay = null;
    target.mSelectBtn = null;
    target.mMusicList = null;
  }
}
