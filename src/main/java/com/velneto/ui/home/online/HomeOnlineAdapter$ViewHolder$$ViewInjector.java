/*
 * Binds the four views of the header player layout into a HomeOnlineAdapter.ViewHolder and clears
 * them again. inject looks up each id in source through the finder as a required view and casts it
 * to the field's type, and the quoted text names the field in the error raised when a view is
 * missing. reset nulls the same four fields so the holder drops its view references.
 */
package com.velneto.ui.home.online;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeOnlineAdapter$ViewHolder$$ViewInjector<T extends HomeOnlineAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_ysplayer_sv, "field 'mYsplayerSv'");
        target.mYsplayerSv = finder.castView(view, R.id.id_ysplayer_sv, "field 'mYsplayerSv'");
        view = finder.findRequiredView(source, R.id.id_preview_lin, "field 'mPreviewLin'");
        target.mPreviewLin = finder.castView(view, R.id.id_preview_lin, "field 'mPreviewLin'");
        view = finder.findRequiredView(source, R.id.id_play_fr, "field 'mPlay_fr'");
        target.mPlay_fr = finder.castView(view, R.id.id_play_fr, "field 'mPlay_fr'");
        view = finder.findRequiredView(source, R.id.id_state_tv, "field 'mStateTv'");
        target.mStateTv = finder.castView(view, R.id.id_state_tv, "field 'mStateTv'");
    }

    @Override
    public void reset(T target) {
        target.mYsplayerSv = null;
        target.mPreviewLin = null;
        target.mPlay_fr = null;
        target.mStateTv = null;
    }
}
