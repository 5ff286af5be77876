/*
 * Binds the four views of one comment row (avatar, name, time, text) onto a ViewHolder by resource
 * id, casting each to its field type; reset sets them back to null.
 */
package com.velneto.ui.home.notice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeNoticeDetailCommentAdapter$ViewHolder$$ViewInjector<T extends HomeNoticeDetailCommentAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Fails with an error naming the field if the row layout lacks this id.
        view = finder.findRequiredView(source, R.id.id_user_icon, "field 'mUserIcon'");
        target.mUserIcon = finder.castView(view, R.id.id_user_icon, "field 'mUserIcon'");

        view = finder.findRequiredView(source, R.id.id_add_name, "field 'mAddName'");
        target.mAddName = finder.castView(view, R.id.id_add_name, "field 'mAddName'");

        view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
        target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");

        view = finder.findRequiredView(source, R.id.id_comment_content, "field 'mContent'");
        target.mContent = finder.castView(view, R.id.id_comment_content, "field 'mContent'");

    }

    /**
     * Clears the same four fields that inject assigns, dropping the holder's references to the
     * row's views.
     */
    @Override
    public void reset(T target) {
        target.mUserIcon = null;
        target.mAddName = null;
        target.mTimeTv = null;
        target.mContent = null;
    }
}
