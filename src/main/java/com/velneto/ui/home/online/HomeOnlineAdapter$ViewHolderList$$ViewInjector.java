/*
 * Fills the twelve view fields of a HomeOnlineAdapter.ViewHolderList from one list-row view, and
 * empties them again. The holder's constructor passes itself and the row view to
 * ButterKnife.inject, which resolves to this injector. Each id is looked up in source as a
 * required view and then cast to the type of the matching field.
 */
package com.velneto.ui.home.online;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeOnlineAdapter$ViewHolderList$$ViewInjector<T extends HomeOnlineAdapter.ViewHolderList> implements ButterKnife.Injector<T> {
    /**
     * The lookups are independent of each other, so their order does not matter. A missing id or a
     * view of the wrong type stops injection with an error naming the field from the quoted text.
     * id_state_tv is also bound by the header holder, but the two lookups search different root
     * views.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_className_tv, "field 'mClassNameTv'");
        target.mClassNameTv = finder.castView(view, R.id.id_className_tv, "field 'mClassNameTv'");
        view = finder.findRequiredView(source, R.id.id_cameraName_tv, "field 'mCameraNameTv'");
        target.mCameraNameTv = finder.castView(view, R.id.id_cameraName_tv, "field 'mCameraNameTv'");
        view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
        target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");
        view = finder.findRequiredView(source, R.id.id_state_tv, "field 'mStateTv'");
        target.mStateTv = finder.castView(view, R.id.id_state_tv, "field 'mStateTv'");
        view = finder.findRequiredView(source, R.id.id_state_img, "field 'mStateImg'");
        target.mStateImg = finder.castView(view, R.id.id_state_img, "field 'mStateImg'");
        view = finder.findRequiredView(source, R.id.id_item_lin, "field 'mItemLin'");
        target.mItemLin = finder.castView(view, R.id.id_item_lin, "field 'mItemLin'");
        view = finder.findRequiredView(source, R.id.id_playing_lin, "field 'mPlaying_lin'");
        target.mPlaying_lin = finder.castView(view, R.id.id_playing_lin, "field 'mPlaying_lin'");
        view = finder.findRequiredView(source, R.id.id_desc_btn, "field 'mDescBtn'");
        target.mDescBtn = finder.castView(view, R.id.id_desc_btn, "field 'mDescBtn'");
        view = finder.findRequiredView(source, R.id.id_desc_tv, "field 'mDescTv'");
        target.mDescTv = finder.castView(view, R.id.id_desc_tv, "field 'mDescTv'");
        view = finder.findRequiredView(source, R.id.id_click_more, "field 'mClickMore'");
        target.mClickMore = finder.castView(view, R.id.id_click_more, "field 'mClickMore'");
        view = finder.findRequiredView(source, R.id.id_detail_lin, "field 'mDetailLin'");
        target.mDetailLin = finder.castView(view, R.id.id_detail_lin, "field 'mDetailLin'");
        view = finder.findRequiredView(source, R.id.id_click_more_iv, "field 'mClickMoreIv'");
        target.mClickMoreIv = finder.castView(view, R.id.id_click_more_iv, "field 'mClickMoreIv'");
    }

    /**
     * Nulls each of the twelve fields that inject set, so the holder's views must not be used
     * again until inject runs.
     */
    @Override
    public void reset(T target) {
        target.mClassNameTv = null;
        target.mCameraNameTv = null;
        target.mTimeTv = null;
        target.mStateTv = null;
        target.mStateImg = null;
        target.mItemLin = null;
        target.mPlaying_lin = null;
        target.mDescBtn = null;
        target.mDescTv = null;
        target.mClickMore = null;
        target.mDetailLin = null;
        target.mClickMoreIv = null;
    }
}
