/*
 * Binds the view with id id_index_view from the given source into the IndexActivity's mIndexView
 * field; reset clears that field again.
 */
package com.velneto.ui.index;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class IndexActivity$$ViewInjector<T extends com.velneto.ui.index.IndexActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails if the id is missing.
    view = finder.findRequiredView(source, R.id.id_index_view, "field 'mIndexView'");
    target.mIndexView = finder.castView(view, R.id.id_index_view, "field 'mIndexView'");
  }

  @Override public void reset(T target) {
    target.mIndexView = null;
  }
}
