/*
 * Wires every widget of one leave-record row into the row holder. inject looks up each id in the
 * source view and stores it, cast to the field's declared type, and reset nulls the same thirteen
 * fields. The holder calls inject from its constructor, so all fields are filled before the
 * adapter binds any data to them.
 */
package com.velneto.ui.home.other;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeTSignLeaveAdapter$ViewHolder$$ViewInjector<T extends HomeTSignLeaveAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a layout lacking any of these ids makes inject fail with an error
   * naming the field from the description string, instead of leaving a null field that would only
   * crash later during binding.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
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
    // The picture area and comment container are bound even though a row may hide them; the
    // adapter toggles their visibility, so they must still exist in the layout.
    view = finder.findRequiredView(source, R.id.id_imgs_recy, "field 'mImgsRecy'");
    target.mImgsRecy = finder.castView(view, R.id.id_imgs_recy, "field 'mImgsRecy'");
    view = finder.findRequiredView(source, R.id.comment_lin, "field 'mCommentLin'");
    target.mCommentLin = finder.castView(view, R.id.comment_lin, "field 'mCommentLin'");
    view = finder.findRequiredView(source, R.id.id_reply_btn, "field 'mReplyBtn'");
    target.mReplyBtn = finder.castView(view, R.id.id_reply_btn, "field 'mReplyBtn'");
    view = finder.findRequiredView(source, R.id.id_state, "field 'mState'");
    target.mState = finder.castView(view, R.id.id_state, "field 'mState'");
    view = finder.findRequiredView(source, R.id.id_delete_btn, "field 'mDeleteBtn'");
    target.mDeleteBtn = finder.castView(view, R.id.id_delete_btn, "field 'mDeleteBtn'");
  }

  /**
   * Clears exactly the set of references that inject assigns; a field added to inject but not
   * nulled here would keep that view reachable from the holder.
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
    target.mCommentLin = null;
    target.mReplyBtn = null;
    target.mState = null;
    target.mDeleteBtn = null;
  }
}
