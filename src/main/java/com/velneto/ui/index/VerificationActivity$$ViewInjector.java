/*
 * Binds the verification screen's views and click handling from its layout: inject looks up each
 * view by ID, stores three of them in the activity's fields, and attaches click listeners that all
 * forward to the activity's single onClick. reset clears the stored fields.
 */
package com.velneto.ui.index;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class VerificationActivity$$ViewInjector<T extends com.velneto.ui.index.VerificationActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the ID is absent from the layout, so
    // every bound view must exist in home_verification_activity.
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_edit_verifican, "field 'mEditVerifican'");
    target.mEditVerifican = finder.castView(view, R.id.id_edit_verifican, "field 'mEditVerifican'");
    view = finder.findRequiredView(source, R.id.id_get_verifican, "field 'mGetVerifican' and method 'onClick'");
    target.mGetVerifican = finder.castView(view, R.id.id_get_verifican, "field 'mGetVerifican'");
    // The debouncing listener wraps the forward to onClick. The resend guard in onClick still
    // prevents duplicate SMS requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The back area and submit button have no field and are only wired to onClick.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_submit_tv, "method 'onClick'");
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
   * Only the fields are nulled. The click listeners set in inject stay attached to their views.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mEditVerifican = null;
    target.mGetVerifican = null;
  }
}
