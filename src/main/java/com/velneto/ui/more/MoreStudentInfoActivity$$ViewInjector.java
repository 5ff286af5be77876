/*
 * Binds the student detail screen's views to the activity's fields, wires its click handlers, and
 * clears those fields on reset. inject goes through each layout id in turn. It finds the view in
 * source with findRequiredView, casts it to the field's type with castView and stores it on
 * target. For the three clickable ids it also attaches a DebouncingOnClickListener that forwards
 * to target.onClick. reset nulls every field inject set, so the activity keeps no view references
 * afterwards.
 */
package com.velneto.ui.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

/**
 * More  StudentInfo Activity InjectView
 */
public class MoreStudentInfoActivity$$ViewInjector<T extends com.velneto.ui.more.MoreStudentInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * The description string passed with each lookup names the field and method being bound. It
   * appears in the error ButterKnife raises when the id is not in the layout, so a missing id
   * makes inject fail rather than leave a null field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every lookup, so each setOnClickListener call must come
    // right after its own findRequiredView, before view is reassigned.
    view = finder.findRequiredView(source, R.id.id_leftBtnImg, "field 'mLeftBtnImg'");
    target.mLeftBtnImg = finder.castView(view, R.id.id_leftBtnImg, "field 'mLeftBtnImg'");
    view = finder.findRequiredView(source, R.id.id_leftLay, "field 'mLeftLay' and method 'onClick'");
    target.mLeftLay = finder.castView(view, R.id.id_leftLay, "field 'mLeftLay'");
    // Clicks on the back area go to the activity's shared onClick, which switches on the view id.
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
    target.mRightImage = finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
    view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
    target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay'");
    target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    // The student photo is the second clickable view; its click reaches the same onClick, which
    // opens the picture pager.
    view = finder.findRequiredView(source, R.id.id_studentPic_img, "field 'mStudentPicImg' and method 'onClick'");
    target.mStudentPicImg = finder.castView(view, R.id.id_studentPic_img, "field 'mStudentPicImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_studentName_tv, "field 'mStudentNameTv'");
    target.mStudentNameTv = finder.castView(view, R.id.id_studentName_tv, "field 'mStudentNameTv'");
    view = finder.findRequiredView(source, R.id.id_studentInfo_lin, "field 'mStudentInfoLin'");
    target.mStudentInfoLin = finder.castView(view, R.id.id_studentInfo_lin, "field 'mStudentInfoLin'");
    view = finder.findRequiredView(source, R.id.id_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.id_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.id_addr_tv, "field 'mAddrTv'");
    target.mAddrTv = finder.castView(view, R.id.id_addr_tv, "field 'mAddrTv'");
    view = finder.findRequiredView(source, R.id.id_sex_tv, "field 'mSexTv'");
    target.mSexTv = finder.castView(view, R.id.id_sex_tv, "field 'mSexTv'");
    view = finder.findRequiredView(source, R.id.id_borthday_tv, "field 'mBorthdayTv'");
    target.mBorthdayTv = finder.castView(view, R.id.id_borthday_tv, "field 'mBorthdayTv'");
    view = finder.findRequiredView(source, R.id.id_className_tv, "field 'mClassNameTv'");
    target.mClassNameTv = finder.castView(view, R.id.id_className_tv, "field 'mClassNameTv'");
    view = finder.findRequiredView(source, R.id.id_phone_tv, "field 'mPhone_tv'");
    target.mPhone_tv = finder.castView(view, R.id.id_phone_tv, "field 'mPhone_tv'");
    // The parent count text is the third clickable view; onClick only acts on it once a non-empty
    // parent list has been loaded.
    view = finder.findRequiredView(source, R.id.id_parent_count_tv, "field 'mParent_count_tv' and method 'onClick'");
    target.mParent_count_tv = finder.castView(view, R.id.id_parent_count_tv, "field 'mParent_count_tv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_add_lin, "field 'mAddLin'");
    target.mAddLin = finder.castView(view, R.id.id_add_lin, "field 'mAddLin'");
    view = finder.findRequiredView(source, R.id.id_parent_list_lin, "field 'mParent_list_lin'");
    target.mParent_list_lin = finder.castView(view, R.id.id_parent_list_lin, "field 'mParent_list_lin'");
  }

  /**
   * Clears the same eighteen fields inject assigned. The click listeners stay on the views
   * themselves; only the activity's references are dropped.
   */
  @Override public void reset(T target) {
    target.mLeftBtnImg = null;
    target.mLeftLay = null;
    target.mTitle = null;
    target.mRightImage = null;
    target.mRightText = null;
    target.mRightLay = null;
    target.mStudentPicImg = null;
    target.mStudentNameTv = null;
    target.mStudentInfoLin = null;
    target.mNameTv = null;
    target.mAddrTv = null;
    target.mSexTv = null;
    target.mBorthdayTv = null;
    target.mClassNameTv = null;
    target.mPhone_tv = null;
    target.mParent_count_tv = null;
    target.mAddLin = null;
    target.mParent_list_lin = null;
  }
}
