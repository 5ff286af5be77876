/*
 * Copies the activity's views out of its layout into its fields, looking each one up by resource
 * id, and wires debounced click listeners on the two header layouts to the activity's onClick.
 * inject must run after the layout is set, and reset clears the view fields again.
 */
package com.velneto.ui.home.online;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;

/**
 * Generic over the activity type, so a subclass of HomeOnlineActivity can be injected with the
 * same field assignments.
 */
public class HomeOnlineActivity$$ViewInjector<T extends com.velneto.ui.home.online.HomeOnlineActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every view listed here must exist in it.
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
    target.mRightImage = (ImageView) finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
    // This view both fills a field and gets a click listener, so the description names both uses.
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'idRightLay' and method 'onClick'");
    target.idRightLay = (LinearLayout) finder.castView(view, R.id.id_rightLay, "field 'idRightLay'");
    // The debouncing listener ignores repeated taps in quick succession before forwarding the view
    // to onClick, so one tap triggers one refresh or back action.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_title_lin, "field 'mTitleLin'");
    target.mTitleLin = (LinearLayout) finder.castView(view, R.id.id_title_lin, "field 'mTitleLin'");
    view = finder.findRequiredView(source, R.id.id_xListView, "field 'mXListView'");
    target.mXListView = (XListView) finder.castView(view, R.id.id_xListView, "field 'mXListView'");
    view = finder.findRequiredView(source, R.id.id_play_lin, "field 'mPlayLin'");
    target.mPlayLin = (FrameLayout) finder.castView(view, R.id.id_play_lin, "field 'mPlayLin'");
    view = finder.findRequiredView(source, R.id.id_leftBtnImg1, "field 'mLeftBtnImg1'");
    target.mLeftBtnImg1 = (ImageView) finder.castView(view, R.id.id_leftBtnImg1, "field 'mLeftBtnImg1'");
    view = finder.findRequiredView(source, R.id.id_leftLay1, "field 'mLeftLay1'");
    target.mLeftLay1 = (LinearLayout) finder.castView(view, R.id.id_leftLay1, "field 'mLeftLay1'");
    view = finder.findRequiredView(source, R.id.id_title1, "field 'mTitle1'");
    target.mTitle1 = (TextView) finder.castView(view, R.id.id_title1, "field 'mTitle1'");
    view = finder.findRequiredView(source, R.id.id_rightLay1, "field 'mRightLay1'");
    target.mRightLay1 = (LinearLayout) finder.castView(view, R.id.id_rightLay1, "field 'mRightLay1'");
    view = finder.findRequiredView(source, R.id.id_title_lin1, "field 'mTitleLin1'");
    target.mTitleLin1 = (LinearLayout) finder.castView(view, R.id.id_title_lin1, "field 'mTitleLin1'");
    view = finder.findRequiredView(source, R.id.id_nodata_lay, "field 'mNodataLay'");
    target.mNodataLay = (LinearLayout) finder.castView(view, R.id.id_nodata_lay, "field 'mNodataLay'");
    // This id is bound only for its click and has no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls each injected field so the views can be released, but leaves the click listeners on the
   * views.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mRightImage = null;
    target.idRightLay = null;
    target.mTitleLin = null;
    target.mXListView = null;
    target.mPlayLin = null;
    target.mLeftBtnImg1 = null;
    target.mLeftLay1 = null;
    target.mTitle1 = null;
    target.mRightLay1 = null;
    target.mTitleLin1 = null;
    target.mNodataLay = null;
  }
}
