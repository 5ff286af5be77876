/*
 * Wires the fourteen views of a leave entry row into a LeaveViewHolder. These run from the state
 * and time texts to the image block, comment list and reply button. inject fills the fields, and
 * reset clears the same fourteen.
 */
package com.velneto.ui.home.sign;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeSignRecondAdapter$LeaveViewHolder$$ViewInjector<T extends com.velneto.ui.home.sign.HomeSignRecondAdapter.LeaveViewHolder> implements ButterKnife.Injector<T> {
  /**
   * All lookups are required and typed. A leave layout missing any of these ids, or holding a
   * different view type under one, makes injection fail with an error naming the quoted field.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.id_imgs_lin, "field 'mImgsLin'");
    target.mImgsLin = finder.castView(view, R.id.id_imgs_lin, "field 'mImgsLin'");
    view = finder.findRequiredView(source, R.id.id_oneimg_img, "field 'mOneimgImg'");
    target.mOneimgImg = finder.castView(view, R.id.id_oneimg_img, "field 'mOneimgImg'");
    // id_imgs_recy must be a RecyclerView in the layout, since that is the field type it is cast
    // to.
    view = finder.findRequiredView(source, R.id.id_imgs_recy, "field 'mImgsRecy'");
    target.mImgsRecy = finder.castView(view, R.id.id_imgs_recy, "field 'mImgsRecy'");
    // comment_lin is the only id here without the id_ prefix; it must match the layout exactly as
    // written.
    view = finder.findRequiredView(source, R.id.comment_lin, "field 'mCommentLin'");
    target.mCommentLin = finder.castView(view, R.id.comment_lin, "field 'mCommentLin'");
    // The reply button field is a LinearLayout, so castView expects a layout under this id, not a
    // Button.
    view = finder.findRequiredView(source, R.id.id_reply_btn, "field 'mReplyBtn'");
    target.mReplyBtn = finder.castView(view, R.id.id_reply_btn, "field 'mReplyBtn'");
    view = finder.findRequiredView(source, R.id.id_dashview, "field 'mDashView'");
    target.mDashView = finder.castView(view, R.id.id_dashview, "field 'mDashView'");
    view = finder.findRequiredView(source, R.id.id_state_lin, "field 'mStateLin'");
    target.mStateLin = finder.castView(view, R.id.id_state_lin, "field 'mStateLin'");
    view = finder.findRequiredView(source, R.id.id_state_img, "field 'mStateImg'");
    target.mStateImg = finder.castView(view, R.id.id_state_img, "field 'mStateImg'");
    view = finder.findRequiredView(source, R.id.id_state, "field 'mState'");
    target.mState = finder.castView(view, R.id.id_state, "field 'mState'");
  }

  /**
   * Clears every field set by inject, leaving the holder with no view references.
   */
  @Override public void reset(T target) {
    target.mStateTv = null;
    target.mTimeTv = null;
    target.mRemarkTv = null;
    target.mStartToEndTime = null;
    target.mLeaveTime = null;
    target.mImgsLin = null;
    target.mOneimgImg = null;
    target.mImgsRecy = null;
    target.mCommentLin = null;
    target.mReplyBtn = null;
    target.mDashView = null;
    target.mStateLin = null;
    target.mStateImg = null;
    target.mState = null;
  }
}
