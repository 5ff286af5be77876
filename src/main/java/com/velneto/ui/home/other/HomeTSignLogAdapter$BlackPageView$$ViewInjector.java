/*
 * Binds the one required no-data text view of a BlackPageView holder from an inflated layout, and
 * clears that reference again on reset.
 */
package com.velneto.ui.home.other;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeTSignLogAdapter$BlackPageView$$ViewInjector<T extends HomeTSignLogAdapter.BlackPageView> implements ButterKnife.Injector<T> {

  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_nodata_tv, "field 'mNodataTv'");
    target.mNodataTv = (TextView) finder.castView(view, R.id.id_nodata_tv, "field 'mNodataTv'");
  }

  public void reset(T target) {
    target.mNodataTv = null;
  }
}
