/*
 * Binds MoreClassInfoDetailActivity's views for ButterKnife. inject looks up two views into the
 * activity's fields and attaches a debouncing click listener to seven views, each forwarding to
 * the activity's single onClick, where the view id picks the action. inject must run after the
 * layout is set, because every lookup is required. reset clears the two fields but leaves the
 * listeners on the views.
 */
package com.velneto.ui.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class MoreClassInfoDetailActivity$$ViewInjector<T extends com.velneto.ui.more.MoreClassInfoDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the description string, when source lacks the id, so a
    // layout missing any of these ids stops inject at that lookup.
    view = finder.findRequiredView(source, R.id.id_class_headimg_img, "field 'mClassHeadimgImg'");
    target.mClassHeadimgImg = finder.castView(view, R.id.id_class_headimg_img, "field 'mClassHeadimgImg'");
    view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
    target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // fast double tap reaches onClick once; all seven listeners call the same target method.
    view = finder.findRequiredView(source, R.id.id_leftBtnImg, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.teacher_lists_rela, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.student_lists_rela, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.className_rela, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.classHead_img, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_rightLay, "method 'onClick'");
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
   * Only the field references are cleared; the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.mClassHeadimgImg = null;
    target.mRightText = null;
  }
}
