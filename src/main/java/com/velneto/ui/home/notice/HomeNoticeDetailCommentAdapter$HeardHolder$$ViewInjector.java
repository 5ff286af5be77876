/*
 * Binds each header view of the notice detail layout to its field on a HeardHolder, and clears the
 * fields again. inject looks up every view by resource id in the source, casts it to the field's
 * declared type and stores it. reset nulls the same seventeen fields. inject must run before any
 * holder field is read. Each lookup fails with an error naming the field if the id is absent or
 * the view has the wrong type.
 */
package com.velneto.ui.home.notice;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;
import com.velneto.ui.widget.HorizontalListView;

/**
 * ButterKnife finds this injector by the holder's class name, so this class name has to stay in
 * step with the nested HeardHolder name.
 */
public class HomeNoticeDetailCommentAdapter$HeardHolder$$ViewInjector<T extends HomeNoticeDetailCommentAdapter.HeardHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup; a view is kept only once castView has assigned it
        // to its field.
        View view;
        view = finder.findRequiredView(source, R.id.id_user_icon, "field 'mUserIcon'");
        target.mUserIcon = finder.castView(view, R.id.id_user_icon, "field 'mUserIcon'");
        view = finder.findRequiredView(source, R.id.notice_logo, "field 'mNoticeLogo'");
        target.mNoticeLogo = finder.castView(view, R.id.notice_logo, "field 'mNoticeLogo'");

        view = finder.findRequiredView(source, R.id.id_add_name, "field 'mAddName'");
        target.mAddName = finder.castView(view, R.id.id_add_name, "field 'mAddName'");

        view = finder.findRequiredView(source, R.id.id_notice_status, "field 'mNoticeStatus'");
        target.mNoticeStatus = finder.castView(view, R.id.id_notice_status, "field 'mNoticeStatus'");

        view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
        target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");

        view = finder.findRequiredView(source, R.id.id_read_num, "field 'mReadNum'");
        target.mReadNum = finder.castView(view, R.id.id_read_num, "field 'mReadNum'");

        view = finder.findRequiredView(source, R.id.id_webview, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.id_webview, "field 'mWebView'");

        view = finder.findRequiredView(source, R.id.id_publisher, "field 'mPublisher'");
        target.mPublisher = finder.castView(view, R.id.id_publisher, "field 'mPublisher'");

        view = finder.findRequiredView(source, R.id.id_confirm_tv, "field 'mConfirmTv'");
        target.mConfirmTv = finder.castView(view, R.id.id_confirm_tv, "field 'mConfirmTv'");

        // The id id_confirm_btn feeds the field mConfirmIv, so a rename on either side must keep
        // this pairing and the error text in step.
        view = finder.findRequiredView(source, R.id.id_confirm_btn, "field 'mConfirmIv'");
        target.mConfirmIv = finder.castView(view, R.id.id_confirm_btn, "field 'mConfirmIv'");

        view = finder.findRequiredView(source, R.id.id_remind_btn, "field 'mRemindBtn'");
        target.mRemindBtn = finder.castView(view, R.id.id_remind_btn, "field 'mRemindBtn'");


        // Read section: container, count text and horizontal list. All three are required even
        // though the adapter may later hide the container.
        view = finder.findRequiredView(source, R.id.id_read_lin, "field 'mReadLin'");
        target.mReadLin = finder.castView(view, R.id.id_read_lin, "field 'mReadLin'");

        view = finder.findRequiredView(source, R.id.id_read_num_tv, "field 'mReadNumTv'");
        target.mReadNumTv = finder.castView(view, R.id.id_read_num_tv, "field 'mReadNumTv'");


        view = finder.findRequiredView(source, R.id.id_read_list, "field 'mReadList'");
        target.mReadList = finder.castView(view, R.id.id_read_list, "field 'mReadList'");

        // Confirm section: container, count text and list. They must exist in the layout even on
        // the teacher side, where the adapter always hides them.
        view = finder.findRequiredView(source, R.id.id_confirm_lin, "field 'mConfirmLin'");
        target.mConfirmLin = finder.castView(view, R.id.id_confirm_lin, "field 'mConfirmLin'");

        view = finder.findRequiredView(source, R.id.id_confirm_num_tv, "field 'mConfirmNumTv'");
        target.mConfirmNumTv = finder.castView(view, R.id.id_confirm_num_tv, "field 'mConfirmNumTv'");


        view = finder.findRequiredView(source, R.id.id_confirm_list, "field 'mConfirmList'");
        target.mConfirmList = finder.castView(view, R.id.id_confirm_list, "field 'mConfirmList'");
    }

    /**
     * Nulls every field that inject sets, so the holder no longer holds the header views; the
     * holder must be injected again before it is used.
     */
    @Override
    public void reset(T target) {
        target.mUserIcon = null;
        target.mNoticeLogo = null;
        target.mAddName = null;
        target.mNoticeStatus = null;
        target.mTimeTv = null;
        target.mReadNum = null;
        target.mWebView = null;
        target.mPublisher = null;
        target.mConfirmTv = null;
        target.mConfirmIv = null;
        target.mRemindBtn = null;

        target.mReadLin = null;
        target.mReadNumTv = null;
        target.mReadList = null;
        target.mConfirmLin = null;
        target.mConfirmNumTv = null;
        target.mConfirmList = null;
    }
}
