/*
 * Wires a HomeSignRuleActivity to its layout. inject stores the title text and the sign-in and
 * sign-out containers in the activity's fields, and routes clicks on the back area to onClick
 * through a debouncing listener, so a fast double tap calls it once. reset clears only the three
 * fields and leaves the listener on its view.
 */
package com.velneto.ui.home.sign;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class HomeSignRuleActivity$$ViewInjector<T extends HomeSignRuleActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_sign_in_lin, "field 'mSignInLin'");
    target.mSignInLin = finder.castView(view, R.id.id_sign_in_lin, "field 'mSignInLin'");
    view = finder.findRequiredView(source, R.id.id_sign_out_lin, "field 'mSignOutLin'");
    target.mSignOutLin = finder.castView(view, R.id.id_sign_out_lin, "field 'mSignOutLin'");
    // Only a listener is attached here; no field holds this view, so reset has nothing to clear
    // for it.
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

  @Override public void reset(T target) {
    target.mTitle = null;
    target.mSignInLin = null;
    target.mSignOutLin = null;
  }
}
