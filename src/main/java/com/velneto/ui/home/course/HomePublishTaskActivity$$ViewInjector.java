/*
 * Binds the views of a publish-task screen to the fields of its target activity and sends their
 * clicks to that activity's single onClick handler. inject looks up each view by id in the given
 * source, casts it to the field's declared type and assigns it. For the five clickable ids it
 * installs a DebouncingOnClickListener that forwards the tapped view to target.onClick, so the
 * handler must switch on the view id. reset nulls only the nine view fields and leaves the
 * installed click listeners in place.
 */
package com.velneto.ui.home.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class HomePublishTaskActivity$$ViewInjector<T extends HomePublishTaskActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView raises an error when the id is absent from the source, and the quoted
   * description names the field or method involved, so every id here must exist in the activity's
   * layout before inject runs.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    // The same view both fills mRightLay and receives a click listener, which is why the
    // description mentions both the field and the method.
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
    target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    // DebouncingOnClickListener suppresses a second click that arrives in quick succession, so a
    // double tap on submit reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
    target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
    view = finder.findRequiredView(source, R.id.id_task_title_edtv, "field 'mTaskTitleEdtv'");
    target.mTaskTitleEdtv = finder.castView(view, R.id.id_task_title_edtv, "field 'mTaskTitleEdtv'");
    view = finder.findRequiredView(source, R.id.task_content_edtv, "field 'mTaskContentEdtv'");
    target.mTaskContentEdtv = finder.castView(view, R.id.task_content_edtv, "field 'mTaskContentEdtv'");
    view = finder.findRequiredView(source, R.id.release_time_tv, "field 'mReleaseTimeTv' and method 'onClick'");
    target.mReleaseTimeTv = finder.castView(view, R.id.release_time_tv, "field 'mReleaseTimeTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pic_recyView, "field 'mPicRecyView'");
    target.mPicRecyView = finder.castView(view, R.id.pic_recyView, "field 'mPicRecyView'");
    view = finder.findRequiredView(source, R.id.id_classname_rl, "field 'mClassnameRl' and method 'onClick'");
    target.mClassnameRl = finder.castView(view, R.id.id_classname_rl, "field 'mClassnameRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_classname_tv, "field 'mClassnameTv'");
    target.mClassnameTv = finder.castView(view, R.id.id_classname_tv, "field 'mClassnameTv'");
    // id_leftLay gets no field, only a click listener, so the activity can react to it but cannot
    // refer to the view afterwards.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // id_rightImage is also bound for clicks only; the activity's onClick switch has no case for
    // it, so its taps currently do nothing.
    view = finder.findRequiredView(source, R.id.id_rightImage, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears the nine view references so the target no longer holds them; the lookups and listeners
   * from inject are not undone here.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mRightLay = null;
    target.mRightText = null;
    target.mTaskTitleEdtv = null;
    target.mTaskContentEdtv = null;
    target.mReleaseTimeTv = null;
    target.mPicRecyView = null;
    target.mClassnameRl = null;
    target.mClassnameTv = null;
  }
}
