/*
 * Wires the video screen's title bar (left and right containers, title text), the VideoView and
 * the progress bar onto the activity. inject finds each required view by id in the source and
 * casts it into the matching field, and reset sets all five fields back to null.
 */
package com.velneto.ui.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.velneto.R;

public class CommonPlayvideoActivity$$ViewInjector<T extends CommonPlayvideoActivity>
    implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is used for every field, so each of these ids must exist in the layout
    // passed as source.
    view = (View) finder.findRequiredView(source, R.id.id_leftLay, "field 'mLeftLay'");
    target.mLeftLay = (LinearLayout) finder.castView(view, R.id.id_leftLay, "field 'mLeftLay'");
    view = (View) finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay'");
    target.mRightLay = (LinearLayout) finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    view = (View) finder.findRequiredView(source, R.id.id_playvideo_lin, "field 'mPlayvideoView'");
    target.mPlayvideoView = (VideoView) finder.castView(view, R.id.id_playvideo_lin, "field 'mPlayvideoView'");
    view = (View) finder.findRequiredView(source, R.id.id_progressbar, "field 'mProgressbar'");
    target.mProgressbar = (ProgressBar) finder.castView(view, R.id.id_progressbar, "field 'mProgressbar'");
  }

  @Override public void reset(T target) {
    target.mLeftLay = null;
    target.mTitle = null;
    target.mRightLay = null;
    target.mPlayvideoView = null;
    target.mProgressbar = null;
  }
}
