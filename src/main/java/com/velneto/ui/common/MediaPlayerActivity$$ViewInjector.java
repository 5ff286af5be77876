/*
 * Binds MediaPlayerActivity's views for ButterKnife: inject looks up each view by id, casts it to
 * the field's type and stores it on the target, and reset clears those fields again. The
 * description strings are used in the error raised when a required view is missing from the
 * layout. Only the left layout gets a click handler. It is a DebouncingOnClickListener, which
 * ignores a repeated click that comes straight after another, and it forwards to the target's
 * no-argument onClick.
 */
package com.velneto.ui.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.common.lib.widget.sectorprogressview.SectorProgressView;
import com.velneto.R;

public class MediaPlayerActivity$$ViewInjector<T extends MediaPlayerActivity> implements ButterKnife.Injector<T> {
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.id_leftLay, "field 'mLeftLay' and method 'onClick'");
		target.mLeftLay = (LinearLayout) finder.castView(view, R.id.id_leftLay, "field 'mLeftLay'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onClick(
					);
				}
			}
		);
		view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
		target.mTitle = (TextView) finder.castView(view, R.id.id_title, "field 'mTitle'");
		view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay'");
		target.mRightLay = (LinearLayout) finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
		view = finder.findRequiredView(source, R.id.id_videothumb_img, "field 'mVideothumbImg'");
		target.mVideothumbImg = (ImageView) finder.castView(view, R.id.id_videothumb_img, "field 'mVideothumbImg'");
		view = finder.findRequiredView(source, R.id.id_sector_pv, "field 'mSectorPv'");
		target.mSectorPv = (SectorProgressView) finder.castView(view, R.id.id_sector_pv, "field 'mSectorPv'");
		view = finder.findRequiredView(source, R.id.id_videoload_lin, "field 'mVideoloadLin'");
		target.mVideoloadLin = (FrameLayout) finder.castView(view, R.id.id_videoload_lin, "field 'mVideoloadLin'");
		view = finder.findRequiredView(source, R.id.id_player_video, "field 'mPlayerVideo'");
		target.mPlayerVideo = (VideoView) finder.castView(view, R.id.id_player_video, "field 'mPlayerVideo'");
	}

	/**
	 * Clears every field that inject set, so the target no longer holds its views.
	 */
	@Override public void reset(T target) {
		target.mLeftLay = null;
		target.mTitle = null;
		target.mRightLay = null;
		target.mVideothumbImg = null;
		target.mSectorPv = null;
		target.mVideoloadLin = null;
		target.mPlayerVideo = null;
	}
}
