/*
 * Binds ForgetPswActivity's eight view fields from the layout. It routes clicks from three views,
 * the get code text, the back area and the submit button, to the activity's single click method.
 * Each listener is debouncing, so a fast double tap reaches click once. reset nulls the eight
 * fields and leaves the listeners in place.
 */
package com.velneto.ui.index;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class ForgetPswActivity$$ViewInjector<T extends ForgetPswActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message when the layout lacks the
    // id, before any cast is tried.
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
    target.mRightImage = finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay'");
    target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    view = finder.findRequiredView(source, R.id.id_accounts_et, "field 'mAccountsEt'");
    target.mAccountsEt = finder.castView(view, R.id.id_accounts_et, "field 'mAccountsEt'");
    view = finder.findRequiredView(source, R.id.id_pwd_et, "field 'mPwdEt'");
    target.mPwdEt = finder.castView(view, R.id.id_pwd_et, "field 'mPwdEt'");
    view = finder.findRequiredView(source, R.id.id_checkcode_et, "field 'mCheckcodeEt'");
    target.mCheckcodeEt = finder.castView(view, R.id.id_checkcode_et, "field 'mCheckcodeEt'");
    // This id is both a field and a click source, so the same view found here is cast into
    // mGetcodeTv and then given the listener.
    view = finder.findRequiredView(source, R.id.id_getcode_tv, "field 'mGetcodeTv' and method 'click'");
    target.mGetcodeTv = finder.castView(view, R.id.id_getcode_tv, "field 'mGetcodeTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_pwd_confirm, "field 'mPwdConfirm'");
    target.mPwdConfirm = finder.castView(view, R.id.id_pwd_confirm, "field 'mPwdConfirm'");
    // The back area and the submit button serve only as click sources; no field keeps them, and
    // reset does not touch them.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    // click tells the three sources apart by view id, so all three listeners can call the same
    // method.
    view = finder.findRequiredView(source, R.id.id_submit_tv, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.mTitle = null;
    target.mRightImage = null;
    target.mRightLay = null;
    target.mAccountsEt = null;
    target.mPwdEt = null;
    target.mCheckcodeEt = null;
    target.mGetcodeTv = null;
    target.mPwdConfirm = null;
  }
}
