/*
 * Binds the nine views of one album row, looked up by id under the row's root view, onto the
 * matching fields of an album row holder, and clears those fields again. Each lookup is required,
 * so a row layout that lacks any of these ids fails while the holder is being built.
 */
package com.velneto.ui.more;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

public class MoreAlbumAdapter$ViewHolder$$ViewInjector<T extends MoreAlbumAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    /**
     * Each pair of calls finds the view by id under source, then casts it to the field's declared
     * type; the quoted text names the field in the error raised when the view is missing or of the
     * wrong type.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_day_tv, "field 'mDayTv'");
        target.mDayTv = finder.castView(view, R.id.id_day_tv, "field 'mDayTv'");
        view = finder.findRequiredView(source, R.id.id_time_vt, "field 'mTimeVt'");
        target.mTimeVt = finder.castView(view, R.id.id_time_vt, "field 'mTimeVt'");
        view = finder.findRequiredView(source, R.id.id_content_tv, "field 'mContentTv'");
        target.mContentTv = finder.castView(view, R.id.id_content_tv, "field 'mContentTv'");
        view = finder.findRequiredView(source, R.id.id_oneimg_img, "field 'mOneimgImg'");
        target.mOneimgImg = finder.castView(view, R.id.id_oneimg_img, "field 'mOneimgImg'");
        view = finder.findRequiredView(source, R.id.id_imgs_recy, "field 'mImgsRecy'");
        target.mImgsRecy = finder.castView(view, R.id.id_imgs_recy, "field 'mImgsRecy'");
        view = finder.findRequiredView(source, R.id.id_imgs_lin, "field 'mImgsLin'");
        target.mImgsLin = finder.castView(view, R.id.id_imgs_lin, "field 'mImgsLin'");
        view = finder.findRequiredView(source, R.id.id_videothumb_img, "field 'mVideothumbImg'");
        target.mVideothumbImg = finder.castView(view, R.id.id_videothumb_img, "field 'mVideothumbImg'");
        view = finder.findRequiredView(source, R.id.id_playvideo_img, "field 'mPlayvideoImg'");
        target.mPlayvideoImg = finder.castView(view, R.id.id_playvideo_img, "field 'mPlayvideoImg'");
        view = finder.findRequiredView(source, R.id.id_video_lin, "field 'mVideoLin'");
        target.mVideoLin = finder.castView(view, R.id.id_video_lin, "field 'mVideoLin'");
    }

    /**
     * Only nulls the holder's references so it no longer points at the row's views; the views
     * themselves and anything already set on them are left as they are.
     */
    @Override
    public void reset(T target) {
        target.mDayTv = null;
        target.mTimeVt = null;
        target.mContentTv = null;
        target.mOneimgImg = null;
        target.mImgsRecy = null;
        target.mImgsLin = null;
        target.mVideothumbImg = null;
        target.mPlayvideoImg = null;
        target.mVideoLin = null;
    }
}
