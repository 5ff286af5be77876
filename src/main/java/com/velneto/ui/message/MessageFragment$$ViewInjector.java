/*
 * Binds the message screen's list view, title and left layout into a MessageFragment by resource
 * ID, casting each view to its field type. reset nulls the three fields again.
 */
package com.velneto.ui.message;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class MessageFragment$$ViewInjector<T extends MessageFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with the quoted field name if the layout lacks the ID.
        view = finder.findRequiredView(source, R.id.id_xListView, "field 'mXListView'");
        target.mXListView = finder.castView(view, R.id.id_xListView, "field 'mXListView'");
        view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.id_leftLay, "field 'mLeftLay'");
        target.mLeftLay = finder.castView(view, R.id.id_leftLay, "field 'mLeftLay'");
    }

    @Override public void reset(T target) {
        target.mXListView = null;
        target.mTitle = null;
        target.mLeftLay = null;
    }
}
