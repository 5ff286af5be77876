/*
 * Binds the seven views of one feedback list row to the fields of a
 * MoreFeedbackAdapter.ViewHolder, looking each one up by id inside source. reset sets every one of
 * those fields back to null.
 */
package com.velneto.ui.more;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class MoreFeedbackAdapter$ViewHolder$$ViewInjector<T extends MoreFeedbackAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: a row layout lacking any of these ids makes inject fail with the
    // quoted field name. castView converts the found view to the field's declared type, for
    // example an image view or a recycler list.
    view = finder.findRequiredView(source, R.id.id_pic_img, "field 'mPicImg'");
    target.mPicImg = finder.castView(view, R.id.id_pic_img, "field 'mPicImg'");
    view = finder.findRequiredView(source, R.id.id_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.id_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.id_content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.id_content_tv, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.id_oneimg_img, "field 'mOneimgImg'");
    target.mOneimgImg = finder.castView(view, R.id.id_oneimg_img, "field 'mOneimgImg'");
    view = finder.findRequiredView(source, R.id.id_imgs_recy, "field 'mImgsRecy'");
    target.mImgsRecy = finder.castView(view, R.id.id_imgs_recy, "field 'mImgsRecy'");
    view = finder.findRequiredView(source, R.id.id_imgs_lin, "field 'mImgsLin'");
    target.mImgsLin = finder.castView(view, R.id.id_imgs_lin, "field 'mImgsLin'");
  }

  /**
   * Clears all seven fields, so the holder no longer refers to the row's views.
   */
  @Override public void reset(T target) {
    target.mPicImg = null;
    target.mNameTv = null;
    target.mTimeTv = null;
    target.mContentTv = null;
    target.mOneimgImg = null;
    target.mImgsRecy = null;
    target.mImgsLin = null;
  }
}
