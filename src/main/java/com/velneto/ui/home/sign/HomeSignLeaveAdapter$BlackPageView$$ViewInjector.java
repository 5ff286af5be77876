package com.velneto.ui.home.sign;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

/**
 * Binds the placeholder's text view. findRequiredView throws if the layout lacks the id.
 */
public class HomeSignLeaveAdapter$BlackPageView$$ViewInjector<T extends HomeSignLeaveAdapter.BlackPageView> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_nodata_tv, "field 'mNodataTv'");
        target.mNodataTv = finder.castView(view, R.id.id_nodata_tv, "field 'mNodataTv'");
    }

    /**
     * Clears the binding so the target no longer holds the view.
     */
    @Override public void reset(T target) {
        target.mNodataTv = null;
    }
}
