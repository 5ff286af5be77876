/*
 * Binds the ten views of the adapter's header row (teacher picture, name, time, title, content,
 * attachment area and the finished and unfinished counts) to HomeCheckTaskListAdapter.ViewHolder1,
 * and clears them in reset.
 */
package com.velneto.ui.home.course;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeCheckTaskListAdapter$ViewHolder1$$ViewInjector<T extends HomeCheckTaskListAdapter.ViewHolder1>
 implements ButterKnife.Injector<T> {
  /**
   * Runs from ViewHolder1's constructor, which is called once each time getView builds row 0. A
   * missing id in the header layout fails here with the field name in the message.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_userpic_img, "field 'mUserImg'");
    target.mUserImg = finder.castView(view, R.id.id_userpic_img, "field 'mUserImg'");
    view = finder.findRequiredView(source, R.id.id_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.id_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");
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
    // The finished and unfinished counters are bound from id_finsh_num and id_no_finsh_num, the
    // ids as they appear in the layout.
    view = finder.findRequiredView(source, R.id.id_finsh_num, "field 'mFinishCountTv'");
    target.mFinishCountTv = finder.castView(view, R.id.id_finsh_num, "field 'mFinishCountTv'");
    view = finder.findRequiredView(source, R.id.id_no_finsh_num, "field 'mUnfinishCountTv'");
    target.mUnfinishCountTv = finder.castView(view, R.id.id_no_finsh_num, "field 'mUnfinishCountTv'");
  }

  /**
   * Clears each of the ten fields that inject set.
   */
  @Override public void reset(T target) {
    target.mUserImg = null;
    target.mNameTv = null;
    target.mTimeTv = null;
    target.mWorkTitle = null;
    target.mContentTv = null;
    target.mImgLin = null;
    target.mOneImg = null;
    target.mImgsRecy = null;
    target.mFinishCountTv = null;
    target.mUnfinishCountTv = null;
  }
}
