/*
 * Binds MoreHelpActivity's views: it stores the title and right-bar fields, and gives the left bar
 * and three help rows debounced listeners that all call the activity's onClick(View). The four
 * click-only views are never stored, so reset clears only the two fields.
 */
package com.velneto.ui.more;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class MoreHelpActivity$$ViewInjector<T extends com.velneto.ui.more.MoreHelpActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the activity here. Any of the six ids missing from its layout, or a field view of
   * the wrong type, fails with the quoted description.
   */
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay'");
    target.mRightLay = (LinearLayout) finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    // The left bar is wired for clicks only, which lets onClick finish the activity from it.
    view = (View) finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.id_register_help_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.id_band_card_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.id_entry_class_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public void reset(T target) {
    target.mTitle = null;
    target.mRightLay = null;
  }
}
