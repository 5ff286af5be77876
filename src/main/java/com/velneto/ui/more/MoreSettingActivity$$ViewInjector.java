/*
 * Binds the settings screen's views to MoreSettingActivity's fields and sends every click on it to
 * the activity's single onClick method. inject looks up each id through the Finder, which fails
 * with the given description if a required id is missing from the layout. It casts the view when
 * the field has a specific widget type and attaches a DebouncingOnClickListener to each clickable
 * id, so every click reaches target.onClick with the clicked view. reset clears only the six
 * stored view fields; the click listeners stay attached to their views.
 */
package com.velneto.ui.more;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class MoreSettingActivity$$ViewInjector<T extends com.velneto.ui.more.MoreSettingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears only in the Finder's error when id_title is absent, so a
    // broken layout fails fast at inject time instead of later with a null field.
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay'");
    target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    view = finder.findRequiredView(source, R.id.id_switch1, "field 'mSwitch1' and method 'onClick'");
    // No castView here because mSwitch1 is declared as a plain View, so the found view is assigned
    // as is.
    target.mSwitch1 = view;
    // The debouncing wrapper drops rapid repeat taps, so a double tap on the switch flips
    // messageSwitch once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Only fields are bound for the cache and version labels; they display text and get no click
    // handling.
    view = finder.findRequiredView(source, R.id.id_cachesize_tv, "field 'mCachesizeTv'");
    target.mCachesizeTv = finder.castView(view, R.id.id_cachesize_tv, "field 'mCachesizeTv'");
    view = finder.findRequiredView(source, R.id.id_switch2, "field 'mSwitch2' and method 'onClick'");
    target.mSwitch2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_version_tv, "field 'mVersionTv'");
    target.mVersionTv = finder.castView(view, R.id.id_version_tv, "field 'mVersionTv'");
    // Bound for clicks only, with no field, so onClick must tell this view apart by its id, and
    // reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_about_lin, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_clear_cache_lin, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_version_lin, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_changepsw_lin, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_logout_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling the fields drops the activity's references to its views; it does not remove the
   * listeners that inject set on them.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mRightLay = null;
    target.mSwitch1 = null;
    target.mCachesizeTv = null;
    target.mSwitch2 = null;
    target.mVersionTv = null;
  }
}
