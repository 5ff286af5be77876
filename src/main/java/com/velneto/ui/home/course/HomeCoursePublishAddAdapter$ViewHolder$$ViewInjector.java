/*
 * Binds the picture and delete ImageViews of an adapter row holder to their layout ids:
 * ButterKnife finds each required view, casts it and assigns it, and clears both fields again on
 * reset.
 */
package com.velneto.ui.home.course;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeCoursePublishAddAdapter$ViewHolder$$ViewInjector<T extends HomeCoursePublishAddAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_pic_img, "field 'mPicImg'");
        target.mPicImg = finder.castView(view, R.id.id_pic_img, "field 'mPicImg'");
        view = finder.findRequiredView(source, R.id.id_delpic_img, "field 'mDelpicImg'");
        target.mDelpicImg = finder.castView(view, R.id.id_delpic_img, "field 'mDelpicImg'");
    }

    /**
     * Nulling the fields drops the holder's references to the row views.
     */
    @Override public void reset(T target) {
        target.mPicImg = null;
        target.mDelpicImg = null;
    }
}
