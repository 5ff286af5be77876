/*
 * Binds HomeFragment's views from a layout root to its fields and sends clicks on four of them to
 * the fragment's onClick. inject finds each id through the ButterKnife Finder, which fails when a
 * required view is absent. It casts the view to the field's type and, for the head image, both
 * arrow images and the park text, attaches a click listener. reset nulls the same ten fields so
 * the fragment holds no references to a torn-down view hierarchy. HomeFragment calls inject in
 * onCreateView and reset in onDestroyView.
 */
package com.velneto.ui.home;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.common.lib.widget.pullscroll.PullScrollView;
import com.velneto.R;

public class HomeFragment$$ViewInjector<T extends HomeFragment> implements ButterKnife.Injector<T> {

  /**
   * The description string passed with each lookup names the field and, where present, the click
   * method, so a failed lookup or cast reports which binding broke.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View backgroundImgView = (View) finder.findRequiredView(source, R.id.background_img, "field 'mBackgroundImg'");
    target.mBackgroundImg = (ImageView) finder.castView(backgroundImgView, R.id.background_img, "field 'mBackgroundImg'");
    View headImgView = (View) finder.findRequiredView(source, R.id.id_head_img, "field 'mHeadImg' and method 'onClick'");
    target.mHeadImg = (ImageView) finder.castView(headImgView, R.id.id_head_img, "field 'mHeadImg'");
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a double
    // tap does not open the class detail twice.
    headImgView.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // mLineImg and mLine are declared as plain View, so the found view is assigned without a cast.
    View lineImgView = (View) finder.findRequiredView(source, R.id.id_line_img, "field 'mLineImg'");
    target.mLineImg = lineImgView;
    View imgIcLeftView = (View) finder.findRequiredView(source, R.id.img_ic_left, "field 'imgIcLeft' and method 'onClick'");
    target.imgIcLeft = (ImageView) finder.castView(imgIcLeftView, R.id.img_ic_left, "field 'imgIcLeft'");
    imgIcLeftView.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    View classNameTvView = (View) finder.findRequiredView(source, R.id.id_class_name_tv, "field 'mClassNameTv'");
    target.mClassNameTv = (TextView) finder.castView(classNameTvView, R.id.id_class_name_tv, "field 'mClassNameTv'");
    View imgIcRightView = (View) finder.findRequiredView(source, R.id.img_ic_right, "field 'imgIcRight' and method 'onClick'");
    target.imgIcRight = (ImageView) finder.castView(imgIcRightView, R.id.img_ic_right, "field 'imgIcRight'");
    imgIcRightView.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    View lineView = (View) finder.findRequiredView(source, R.id.id_line, "field 'mLine'");
    target.mLine = lineView;
    View parkTvView = (View) finder.findRequiredView(source, R.id.id_park_tv, "field 'mParkTv' and method 'onClick'");
    target.mParkTv = (TextView) finder.castView(parkTvView, R.id.id_park_tv, "field 'mParkTv'");
    parkTvView.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    View myGridviewView = (View) finder.findRequiredView(source, R.id.id_my_gridview, "field 'mMyGridview'");
    target.mMyGridview = (GridView) finder.castView(myGridviewView, R.id.id_my_gridview, "field 'mMyGridview'");
    View scrollViewView = (View) finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
    target.mScrollView = (PullScrollView) finder.castView(scrollViewView, R.id.scroll_view, "field 'mScrollView'");
  }

  /**
   * Nulls exactly the fields set in inject; a field added to inject must also be cleared here or
   * the fragment keeps a stale view.
   */
  @Override public void reset(T target) {
    target.mBackgroundImg = null;
    target.mHeadImg = null;
    target.mLineImg = null;
    target.imgIcLeft = null;
    target.mClassNameTv = null;
    target.imgIcRight = null;
    target.mLine = null;
    target.mParkTv = null;
    target.mMyGridview = null;
    target.mScrollView = null;
  }
}
