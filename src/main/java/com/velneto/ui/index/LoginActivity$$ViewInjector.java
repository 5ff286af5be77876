/*
 * Binds LoginActivity's views to its fields. inject looks up each view in source by id as a
 * required view, casts it to the field's type and stores it on target. It also wires five views
 * (remember-password row, forget-password text, login text, delete button and root layout) to
 * target.onClick through debouncing click listeners. reset clears the same thirteen fields, so
 * inject must run after the layout is set, and reset only once those views are no longer used.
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

/**
 * Typed on T extends LoginActivity, so a subclass is bound with the same lookups; the fields it
 * writes are package-private in LoginActivity, which requires this class to sit in the same
 * package.
 */
public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup, so each listener must be attached before the
    // next findRequiredView overwrites it.
    View view;
    // The description string names the field, and the method where one is bound, for the error
    // raised when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.id_accounts_et, "field 'mAccountsEt'");
    target.mAccountsEt = finder.castView(view, R.id.id_accounts_et, "field 'mAccountsEt'");
    view = finder.findRequiredView(source, R.id.id_pwd_et, "field 'mPwdEt'");
    target.mPwdEt = finder.castView(view, R.id.id_pwd_et, "field 'mPwdEt'");
    view = finder.findRequiredView(source, R.id.id_remenber_pwd_img, "field 'mRemenberPwdImg'");
    target.mRemenberPwdImg = finder.castView(view, R.id.id_remenber_pwd_img, "field 'mRemenberPwdImg'");
    view = finder.findRequiredView(source, R.id.id_remenber_pwd_lin, "field 'mRemenberPwdLin' and method 'onClick'");
    target.mRemenberPwdLin = finder.castView(view, R.id.id_remenber_pwd_lin, "field 'mRemenberPwdLin'");
    // The debouncing listener collapses rapid repeated taps into a single onClick call, so a quick
    // double tap on a bound view is handled once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_forget_pwd_tv, "field 'mForgetPwdTv' and method 'onClick'");
    target.mForgetPwdTv = finder.castView(view, R.id.id_forget_pwd_tv, "field 'mForgetPwdTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_login_tv, "field 'mLoginTv' and method 'onClick'");
    target.mLoginTv = finder.castView(view, R.id.id_login_tv, "field 'mLoginTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_welcome_tv, "field 'mWelcomeTv'");
    target.mWelcomeTv = finder.castView(view, R.id.id_welcome_tv, "field 'mWelcomeTv'");
    view = finder.findRequiredView(source, R.id.id_accounts_img, "field 'mAccountsImg'");
    target.mAccountsImg = finder.castView(view, R.id.id_accounts_img, "field 'mAccountsImg'");
    view = finder.findRequiredView(source, R.id.id_pwd_img, "field 'mPwdImg'");
    target.mPwdImg = finder.castView(view, R.id.id_pwd_img, "field 'mPwdImg'");
    view = finder.findRequiredView(source, R.id.id_accounts_lin, "field 'mAccountsLin'");
    target.mAccountsLin = finder.castView(view, R.id.id_accounts_lin, "field 'mAccountsLin'");
    view = finder.findRequiredView(source, R.id.id_pwd_lin, "field 'mPwdLin'");
    target.mPwdLin = finder.castView(view, R.id.id_pwd_lin, "field 'mPwdLin'");
    view = finder.findRequiredView(source, R.id.id_userpic_img, "field 'mUserpicImg'");
    target.mUserpicImg = finder.castView(view, R.id.id_userpic_img, "field 'mUserpicImg'");
    view = finder.findRequiredView(source, R.id.id_delete_btn, "field 'mDeleteBtn' and method 'onClick'");
    // mDeleteBtn is declared as a plain View, so no cast is needed.
    target.mDeleteBtn = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The root layout has only a click binding and no field, so its view is never stored and reset
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.id_root_lin, "method 'onClick'");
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
   * Only the fields are nulled; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.mAccountsEt = null;
    target.mPwdEt = null;
    target.mRemenberPwdImg = null;
    target.mRemenberPwdLin = null;
    target.mForgetPwdTv = null;
    target.mLoginTv = null;
    target.mWelcomeTv = null;
    target.mAccountsImg = null;
    target.mPwdImg = null;
    target.mAccountsLin = null;
    target.mPwdLin = null;
    target.mUserpicImg = null;
    target.mDeleteBtn = null;
  }
}
