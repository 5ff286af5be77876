/*
 * Wires KidPlayAlbumActivity to its layout. inject finds nine views by id in the source, including
 * the tab strip and the pager, casts each one to its field's type and stores it on the target. It
 * then attaches debounced listeners to the back and right-hand layouts, and both forward to the
 * target's onClick. reset clears the nine fields but leaves the listeners on their views.
 */
package com.velneto.ui.main.kidplayground;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class KidPlayAlbumActivity$$ViewInjector<T extends com.velneto.ui.main.kidplayground.KidPlayAlbumActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so inject must follow setContentView. An absent id, or a view of
   * another type, makes the finder fail with the field or method description given here.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
    target.mRightImage = finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
    view = finder.findRequiredView(source, R.id.id_ablum_img, "field 'mAblumImg'");
    target.mAblumImg = finder.castView(view, R.id.id_ablum_img, "field 'mAblumImg'");
    view = finder.findRequiredView(source, R.id.album_name_tv, "field 'mAlbumNameTv'");
    target.mAlbumNameTv = finder.castView(view, R.id.album_name_tv, "field 'mAlbumNameTv'");
    view = finder.findRequiredView(source, R.id.id_anchor_tv, "field 'mAnchorTv'");
    target.mAnchorTv = finder.castView(view, R.id.id_anchor_tv, "field 'mAnchorTv'");
    view = finder.findRequiredView(source, R.id.id_play_count_tv, "field 'mPlayCountTv'");
    target.mPlayCountTv = finder.castView(view, R.id.id_play_count_tv, "field 'mPlayCountTv'");
    view = finder.findRequiredView(source, R.id.id_new_time_tv, "field 'mNewTimeTv'");
    target.mNewTimeTv = finder.castView(view, R.id.id_new_time_tv, "field 'mNewTimeTv'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    // The two click layouts are not kept in fields, so onClick separates them by the clicked
    // view's id. The debouncing listener drops repeated clicks that arrive before the previous one
    // has been dispatched.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_rightLay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the bound fields are nulled. Nothing here detaches the pager adapter or the tab strip.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mRightImage = null;
    target.mAblumImg = null;
    target.mAlbumNameTv = null;
    target.mAnchorTv = null;
    target.mPlayCountTv = null;
    target.mNewTimeTv = null;
    target.mTabs = null;
    target.mPager = null;
  }
}
