/*
 * Binds the thirteen widget fields of HomeTaskListAdapter.ViewHolder from a row view, and clears
 * them again, through ButterKnife's injector contract. inject runs one find-then-cast pair per
 * field against the given source, and reset nulls the same fields, so the two methods must cover
 * the same set of fields. The view IDs here must match the @InjectView annotations on the holder.
 */
package com.velneto.ui.home.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

/**
 * The type bound lets the injector write the holder's package-private fields directly, which is
 * why it sits in the same package as the adapter.
 */
public class HomeTaskListAdapter$ViewHolder$$ViewInjector<T extends HomeTaskListAdapter.ViewHolder>
    implements ButterKnife.Injector<T> {
  /**
   * Reached through ButterKnife.inject in the holder constructor. Each findRequiredView fails at
   * once if its ID is missing from the row layout, naming the field in the message, and castView
   * converts the found View to the field's declared type; the single local view is reused for
   * every pair.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_userpic_img, "field 'mUserImg'");
    target.mUserImg = finder.castView(view, R.id.id_userpic_img, "field 'mUserImg'");
    view = finder.findRequiredView(source, R.id.id_user_state, "field 'mUserState'");
    target.mUserState = finder.castView(view, R.id.id_user_state, "field 'mUserState'");
    view = finder.findRequiredView(source, R.id.id_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.id_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.id_delete_btn, "field 'mDeleteBtn'");
    target.mDeleteBtn = finder.castView(view, R.id.id_delete_btn, "field 'mDeleteBtn'");
    view = finder.findRequiredView(source, R.id.id_work_title, "field 'mWorkTitle'");
    target.mWorkTitle = finder.castView(view, R.id.id_work_title, "field 'mWorkTitle'");
    view = finder.findRequiredView(source, R.id.id_content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.id_content_tv, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.id_imgs_lin, "field 'mImgLin'");
    target.mImgLin = finder.castView(view, R.id.id_imgs_lin, "field 'mImgLin'");
    view = finder.findRequiredView(source, R.id.id_oneimg_img, "field 'mOneImg'");
    target.mOneImg = finder.castView(view, R.id.id_oneimg_img, "field 'mOneImg'");
    view = finder.findRequiredView(source, R.id.id_imgs_recy, "field 'mImgsRecy'");
    target.mImgsRecy = finder.castView(view, R.id.id_imgs_recy, "field 'mImgsRecy'");
    view = finder.findRequiredView(source, R.id.id_class_name, "field 'mClassName'");
    target.mClassName = finder.castView(view, R.id.id_class_name, "field 'mClassName'");
    view = finder.findRequiredView(source, R.id.id_hand_num, "field 'mHandNum'");
    target.mHandNum = finder.castView(view, R.id.id_hand_num, "field 'mHandNum'");
    view = finder.findRequiredView(source, R.id.id_review_num, "field 'mReviewNum'");
    target.mReviewNum = finder.castView(view, R.id.id_review_num, "field 'mReviewNum'");
  }

  /**
   * Drops every widget reference that inject set, so the holder keeps no links to the row's views.
   */
  @Override public void reset(T target) {
    target.mUserImg = null;
    target.mUserState = null;
    target.mNameTv = null;
    target.mTimeTv = null;
    target.mDeleteBtn = null;
    target.mWorkTitle = null;
    target.mContentTv = null;
    target.mImgLin = null;
    target.mOneImg = null;
    target.mImgsRecy = null;
    target.mClassName = null;
    target.mHandNum = null;
    target.mReviewNum = null;
  }
}
