/*
 * Binds the single no-data text view of the empty-list placeholder row into its holder's field
 * during injection, and clears that field again in reset.
 */
package com.velneto.ui.home.other;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeTSignLeaveAdapter$BlackPageView$$ViewInjector<T extends HomeTSignLeaveAdapter.BlackPageView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_nodata_tv, "field 'mNodataTv'");
    target.mNodataTv = finder.castView(view, R.id.id_nodata_tv, "field 'mNodataTv'");
  }

  @Override public void reset(T target) {
    target.mNodataTv = null;
  }
}
