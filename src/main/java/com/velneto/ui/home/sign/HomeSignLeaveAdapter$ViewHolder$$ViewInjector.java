package com.velneto.ui.home.sign;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

/**
 * Binds every row view by id, in field order. Each id must exist in the row layout, otherwise
 * findRequiredView throws and the row cannot be built.
 */
public class HomeSignLeaveAdapter$ViewHolder$$ViewInjector<T extends HomeSignLeaveAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    /**
     * castView checks each found view against the field's declared type. A mismatched widget in
     * the layout, such as a TextView where a LinearLayout is declared for mAgree, fails here
     * rather than at first use.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_user_icon, "field 'mUserIcon'");
        target.mUserIcon = finder.castView(view, R.id.id_user_icon, "field 'mUserIcon'");
        view = finder.findRequiredView(source, R.id.id_user_name, "field 'mUserName'");
        target.mUserName = finder.castView(view, R.id.id_user_name, "field 'mUserName'");
        view = finder.findRequiredView(source, R.id.id_time, "field 'mTime'");
        target.mTime = finder.castView(view, R.id.id_time, "field 'mTime'");
        view = finder.findRequiredView(source, R.id.id_leave_time, "field 'mLeaveTime'");
        target.mLeaveTime = finder.castView(view, R.id.id_leave_time, "field 'mLeaveTime'");
        view = finder.findRequiredView(source, R.id.id_remark_tv, "field 'mRemarkTv'");
        target.mRemarkTv = finder.castView(view, R.id.id_remark_tv, "field 'mRemarkTv'");
        view = finder.findRequiredView(source, R.id.id_starttoend_time, "field 'mStartToEndTime'");
        target.mStartToEndTime = finder.castView(view, R.id.id_starttoend_time, "field 'mStartToEndTime'");
        view = finder.findRequiredView(source, R.id.id_imgs_lin, "field 'mImgsLin'");
        target.mImgsLin = finder.castView(view, R.id.id_imgs_lin, "field 'mImgsLin'");
        view = finder.findRequiredView(source, R.id.id_oneimg_img, "field 'mOneimgImg'");
        target.mOneimgImg = finder.castView(view, R.id.id_oneimg_img, "field 'mOneimgImg'");
        view = finder.findRequiredView(source, R.id.id_imgs_recy, "field 'mImgsRecy'");
        target.mImgsRecy = finder.castView(view, R.id.id_imgs_recy, "field 'mImgsRecy'");
        view = finder.findRequiredView(source, R.id.id_reply_btn, "field 'mReplyLin'");
        target.mReplyLin = finder.castView(view, R.id.id_reply_btn, "field 'mReplyLin'");
        view = finder.findRequiredView(source, R.id.comment_lin, "field 'mCommentLin'");
        target.mCommentLin = finder.castView(view, R.id.comment_lin, "field 'mCommentLin'");
        view = finder.findRequiredView(source, R.id.id_agree, "field 'mAgree'");
        target.mAgree = finder.castView(view, R.id.id_agree, "field 'mAgree'");
        view = finder.findRequiredView(source, R.id.id_refuse, "field 'mRefuse'");
        target.mRefuse = finder.castView(view, R.id.id_refuse, "field 'mRefuse'");
        view = finder.findRequiredView(source, R.id.id_state, "field 'mState'");
        target.mState = finder.castView(view, R.id.id_state, "field 'mState'");
    }

    /**
     * Nulls every bound field so the holder no longer keeps the row's views. Use after the row is
     * gone and not before binding again.
     */
    @Override public void reset(T target) {
        target.mUserIcon = null;
        target.mUserName = null;
        target.mTime = null;
        target.mLeaveTime = null;
        target.mRemarkTv = null;
        target.mStartToEndTime = null;
        target.mImgsLin = null;
        target.mOneimgImg = null;
        target.mImgsRecy = null;
        target.mReplyLin = null;
        target.mCommentLin = null;
        target.mAgree = null;
        target.mRefuse = null;
        target.mState = null;
    }
}
