/*
 * Binds the six views of one message row to a MessageDetailAdapter.ViewHolder. inject looks up
 * each view by its resource ID in the row and stores it in the matching holder field, and reset
 * clears those fields again. inject must run before any holder field is read.
 */
package com.velneto.ui.message;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class MessageDetailAdapter$ViewHolder$$ViewInjector<T extends MessageDetailAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the ID is absent. The unread
        // marker is kept as a plain View, so no cast follows.
        view = finder.findRequiredView(source, R.id.id_notice_no_read, "field 'mNoticeNoRead'");
        target.mNoticeNoRead = view;
        view = finder.findRequiredView(source, R.id.id_notice_type_text, "field 'mNoticeTypeText'");
        target.mNoticeTypeText = finder.castView(view, R.id.id_notice_type_text, "field 'mNoticeTypeText'");
        view = finder.findRequiredView(source, R.id.id_notice_content, "field 'mNoticeContent'");
        target.mNoticeContent = finder.castView(view, R.id.id_notice_content, "field 'mNoticeContent'");
        view = finder.findRequiredView(source, R.id.id_time, "field 'mTime'");
        target.mTime = finder.castView(view, R.id.id_time, "field 'mTime'");
        view = finder.findRequiredView(source, R.id.id_notice_img, "field 'mNoticeImg'");
        target.mNoticeImg = finder.castView(view, R.id.id_notice_img, "field 'mNoticeImg'");
        view = finder.findRequiredView(source, R.id.id_delete_btn, "field 'mDeleteBtn'");
        target.mDeleteBtn = finder.castView(view, R.id.id_delete_btn, "field 'mDeleteBtn'");
    }

    /**
     * Nulls every field that inject set, so the holder no longer references the row's views.
     */
    @Override public void reset(T target) {
        target.mNoticeNoRead = null;
        target.mNoticeTypeText = null;
        target.mNoticeContent = null;
        target.mTime = null;
        target.mNoticeImg = null;
        target.mDeleteBtn = null;
    }
}
