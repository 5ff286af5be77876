/*
 * Binds the add-feedback screen's title, right-hand area, image list and two text inputs to a
 * MoreFeedbackAddActivity. Clicks on the back area and the submit button are sent to its onClick.
 * reset clears the five view fields.
 */
package com.velneto.ui.more;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class MoreFeedbackAddActivity$$ViewInjector<T extends MoreFeedbackAddActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay'");
    target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    view = finder.findRequiredView(source, R.id.id_recyView, "field 'mRecyView'");
    target.mRecyView = finder.castView(view, R.id.id_recyView, "field 'mRecyView'");
    // The content and phone inputs come from the ids id_content_tv and id_phone_tv. Their fields
    // are EditText, so those ids must be editable text views in this layout.
    view = finder.findRequiredView(source, R.id.id_content_tv, "field 'mContentEt'");
    target.mContentEt = finder.castView(view, R.id.id_content_tv, "field 'mContentEt'");
    view = finder.findRequiredView(source, R.id.id_phone_tv, "field 'mPhoneEt'");
    target.mPhoneEt = finder.castView(view, R.id.id_phone_tv, "field 'mPhoneEt'");
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The submit click is debounced like the back click. Rapid repeat taps are dropped before they
    // reach onClick and checkData.
    view = finder.findRequiredView(source, R.id.id_checkout_tv, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the view fields are cleared here. The listeners stay on the back and submit views.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mRightLay = null;
    target.mRecyView = null;
    target.mContentEt = null;
    target.mPhoneEt = null;
  }
}
