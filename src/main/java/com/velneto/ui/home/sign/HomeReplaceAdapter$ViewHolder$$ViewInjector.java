/*
 * Binds the eleven row widgets of a replace-list item into the adapter's ViewHolder fields, and
 * clears them again. inject looks up each id in source through the Finder and casts the view to
 * the field's declared type. reset nulls the same fields, so the two methods must stay in step
 * whenever a field is added or removed.
 */
package com.velneto.ui.home.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeReplaceAdapter$ViewHolder$$ViewInjector<T extends HomeReplaceAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // source, so every id here must exist in the row layout. castView reports a type mismatch
        // with the same text.
        View view;
        view = (View) finder.findRequiredView(source, R.id.id_user_icon, "field 'mUserIcon'");
        target.mUserIcon = (ImageView) finder.castView(view, R.id.id_user_icon, "field 'mUserIcon'");
        view = (View) finder.findRequiredView(source, R.id.id_user_name, "field 'mUserName'");
        target.mUserName = (TextView) finder.castView(view, R.id.id_user_name, "field 'mUserName'");
        view = (View) finder.findRequiredView(source, R.id.id_time, "field 'mTime'");
        target.mTime = (TextView) finder.castView(view, R.id.id_time, "field 'mTime'");
        view = (View) finder.findRequiredView(source, R.id.id_state_tv, "field 'mStateTv'");
        target.mStateTv = (TextView) finder.castView(view, R.id.id_state_tv, "field 'mStateTv'");
        view = (View) finder.findRequiredView(source, R.id.id_remark_tv, "field 'mRemarkTv'");
        target.mRemarkTv = (TextView) finder.castView(view, R.id.id_remark_tv, "field 'mRemarkTv'");
        // id_comfire_lin is bound to mTakePhoto. Renaming either side means changing both the
        // lookup and the description string.
        view = (View) finder.findRequiredView(source, R.id.id_comfire_lin, "field 'mTakePhoto'");
        target.mTakePhoto = (LinearLayout) finder.castView(view, R.id.id_comfire_lin, "field 'mTakePhoto'");
        view = (View) finder.findRequiredView(source, R.id.id_name_tv, "field 'mNameTv'");
        target.mNameTv = (TextView) finder.castView(view, R.id.id_name_tv, "field 'mNameTv'");
        view = (View) finder.findRequiredView(source, R.id.id_stoptime_tv, "field 'mStoptimeTv'");
        target.mStoptimeTv = (TextView) finder.castView(view, R.id.id_stoptime_tv, "field 'mStoptimeTv'");
        view = (View) finder.findRequiredView(source, R.id.id_pic_img, "field 'mPicImg'");
        target.mPicImg = (ImageView) finder.castView(view, R.id.id_pic_img, "field 'mPicImg'");
        // No cast is needed because mView is declared as a plain View.
        view = (View) finder.findRequiredView(source, R.id.id_view_1, "field 'mView'");
        target.mView = view;
        view = (View) finder.findRequiredView(source, R.id.id_comfire_content_tv, "field 'mConfireTv'");
        target.mConfireTv = (TextView) finder.castView(view, R.id.id_comfire_content_tv, "field 'mConfireTv'");
    }

    @Override
    public void reset(T target) {
        // Nulling drops the holder's references to the row's views, so inject must run again
        // before the fields are used.
        target.mUserIcon = null;
        target.mUserName = null;
        target.mTime = null;
        target.mStateTv = null;
        target.mRemarkTv = null;
        target.mTakePhoto = null;
        target.mNameTv = null;
        target.mStoptimeTv = null;
        target.mPicImg = null;
        target.mView = null;
        target.mConfireTv = null;
    }
}
