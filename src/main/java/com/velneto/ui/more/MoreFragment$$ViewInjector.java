/*
 * Binds a MoreFragment to its inflated layout. Each id is looked up as a required view; the six
 * field targets are cast to their widget types and stored on the target. Ten click targets get
 * debounced listeners that all call the target's single onClick(View), which tells them apart by
 * view id. inject needs the layout to exist already, and reset undoes only the field assignments.
 */
package com.velneto.ui.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

/**
 * T is bounded by MoreFragment so the injector can write its package-private view fields directly.
 */
public class MoreFragment$$ViewInjector<T extends com.velneto.ui.more.MoreFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the root view passed in by the caller, and finder resolves ids within it. A missing
   * id, or a view of the wrong widget type, fails here with the quoted field or method description
   * in the error, so the layout and the fields must stay in step.
   */
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.id_leftLay, "field 'mLeftLay'");
    target.mLeftLay = (LinearLayout) finder.castView(view, R.id.id_leftLay, "field 'mLeftLay'");
    view = (View) finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay'");
    target.mRightLay = (LinearLayout) finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    // This one view is both a stored field and a click target, so its description names both; the
    // listener goes on the same view object after the cast.
    view = (View) finder.findRequiredView(source, R.id.id_userpic_img, "field 'mUserpicImg' and method 'onClick'");
    target.mUserpicImg = (ImageView) finder.castView(view, R.id.id_userpic_img, "field 'mUserpicImg'");
    // DebouncingOnClickListener drops clicks that arrive before the previous click's handling is
    // released, so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.id_name_tv, "field 'mNameTv'");
    target.mNameTv = (TextView) finder.castView(view, R.id.id_name_tv, "field 'mNameTv'");
    view = (View) finder.findRequiredView(source, R.id.id_accounts_tv, "field 'mAccountsTv'");
    target.mAccountsTv = (TextView) finder.castView(view, R.id.id_accounts_tv, "field 'mAccountsTv'");
    // Rows from here on are click targets only and are never stored on the target, so reset has
    // nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.id_userinfo_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.id_classinfo_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.id_share_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.id_noice_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.id_setting_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.id_balance_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.id_feedback_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.id_show_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.id_classphoto_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Called when the fragment's view is torn down. It clears the six stored fields so the fragment
   * no longer points into the old view tree, but it leaves the click listeners set in inject in
   * place.
   */
  public void reset(T target) {
    target.mLeftLay = null;
    target.mTitle = null;
    target.mRightLay = null;
    target.mUserpicImg = null;
    target.mNameTv = null;
    target.mAccountsTv = null;
  }
}
