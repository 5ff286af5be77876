/*
 * Finds the fifteen views of a leave-record layout inside a source view, stores each one in the
 * matching field of a LeaveViewHolder, and clears them on reset. ButterKnife.inject, called from
 * the LeaveViewHolder constructor, finds this class by its name and passes the holder as target
 * and the inflated leave layout as source.
 */
package com.velneto.ui.home.other;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeSignAdapter$LeaveViewHolder$$ViewInjector<T extends HomeSignAdapter.LeaveViewHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup searches only within source. Ids such as id_catag_tv, id_state_tv,
        // id_time_tv and id_dashview also appear in other row layouts, but they cannot pick up a
        // view from another record. findRequiredView fails with the quoted field description when
        // an id is absent.
        view = finder.findRequiredView(source, R.id.id_catag_tv, "field 'mCatagTv'");
        target.mCatagTv = finder.castView(view, R.id.id_catag_tv, "field 'mCatagTv'");
        view = finder.findRequiredView(source, R.id.id_state_tv, "field 'mStateTv'");
        target.mStateTv = finder.castView(view, R.id.id_state_tv, "field 'mStateTv'");
        view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
        target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");
        view = finder.findRequiredView(source, R.id.id_remark_tv, "field 'mRemarkTv'");
        target.mRemarkTv = finder.castView(view, R.id.id_remark_tv, "field 'mRemarkTv'");
        view = finder.findRequiredView(source, R.id.id_starttoend_time, "field 'mStartToEndTime'");
        target.mStartToEndTime = finder.castView(view, R.id.id_starttoend_time, "field 'mStartToEndTime'");
        view = finder.findRequiredView(source, R.id.id_leave_time, "field 'mLeaveTime'");
        target.mLeaveTime = finder.castView(view, R.id.id_leave_time, "field 'mLeaveTime'");
        // castView checks the found view against the field's type, so in this layout id_dashview
        // must be a DashView and id_imgs_recy a RecyclerView; otherwise inject fails with the
        // field's description.
        view = finder.findRequiredView(source, R.id.id_dashview, "field 'mDashView'");
        target.mDashView = finder.castView(view, R.id.id_dashview, "field 'mDashView'");
        view = finder.findRequiredView(source, R.id.id_imgs_lin, "field 'mImgsLin'");
        target.mImgsLin = finder.castView(view, R.id.id_imgs_lin, "field 'mImgsLin'");
        view = finder.findRequiredView(source, R.id.id_oneimg_img, "field 'mOneimgImg'");
        target.mOneimgImg = finder.castView(view, R.id.id_oneimg_img, "field 'mOneimgImg'");
        view = finder.findRequiredView(source, R.id.id_imgs_recy, "field 'mImgsRecy'");
        target.mImgsRecy = finder.castView(view, R.id.id_imgs_recy, "field 'mImgsRecy'");
        view = finder.findRequiredView(source, R.id.id_reply_btn, "field 'mReplyBtn'");
        target.mReplyBtn = finder.castView(view, R.id.id_reply_btn, "field 'mReplyBtn'");
        // This id lacks the id_ prefix that the others share, so the leave layout must declare
        // exactly comment_lin.
        view = finder.findRequiredView(source, R.id.comment_lin, "field 'mCommentLin'");
        target.mCommentLin = finder.castView(view, R.id.comment_lin, "field 'mCommentLin'");
        view = finder.findRequiredView(source, R.id.id_state_lin, "field 'mStateLin'");
        target.mStateLin = finder.castView(view, R.id.id_state_lin, "field 'mStateLin'");
        view = finder.findRequiredView(source, R.id.id_state_img, "field 'mStateImg'");
        target.mStateImg = finder.castView(view, R.id.id_state_img, "field 'mStateImg'");
        view = finder.findRequiredView(source, R.id.id_state, "field 'mState'");
        target.mState = finder.castView(view, R.id.id_state, "field 'mState'");
    }

    @Override
    public void reset(T target) {
        target.mCatagTv = null;
        target.mStateTv = null;
        target.mTimeTv = null;
        target.mRemarkTv = null;
        target.mStartToEndTime = null;
        target.mLeaveTime = null;
        target.mDashView = null;
        target.mImgsLin = null;
        target.mOneimgImg = null;
        target.mImgsRecy = null;
        target.mReplyBtn = null;
        target.mCommentLin = null;
        target.mStateLin = null;
        target.mStateImg = null;
        target.mState = null;
    }
}
