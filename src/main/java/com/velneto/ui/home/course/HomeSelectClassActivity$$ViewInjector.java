/*
 * Binds the title, right-hand button, right-hand text and class list of the class-selection screen
 * to its target activity. Taps on the right-hand button and the left button both go to the
 * target's onClick; reset nulls only the four view fields.
 */
package com.velneto.ui.home.course;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class HomeSelectClassActivity$$ViewInjector<T extends HomeSelectClassActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    // mRightLay is both stored and wired for clicks; onClick opens the publish popup from it.
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
    target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
    target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
    view = finder.findRequiredView(source, R.id.id_class_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.id_class_list, "field 'mListView'");
    // The left button is bound only for clicks, which the activity uses to close the screen.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * The click listeners set by inject stay attached; only the view references are cleared.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mRightLay = null;
    target.mRightText = null;
    target.mListView = null;
  }
}
