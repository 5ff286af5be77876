/*
 * Binds the leave-request screen's views to the activity's fields and routes their clicks to the
 * activity's single onClick handler. inject runs once per screen: for each id it asks the finder
 * for the view in the source, casts it to the field's type and stores it on the target. Six views,
 * including the right header area, get a click listener that forwards to target.onClick, which
 * then switches on the view id. reset nulls the eleven view fields again but leaves the listeners
 * on the views.
 */
package com.velneto.ui.home.other;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class HomeTSignLeaveaddActivity$$ViewInjector<T extends HomeTSignLeaveaddActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, since each view is only needed until it is stored
        // or given its listener.
        View view;
        // findRequiredView throws if the id is missing from the inflated layout, so inject must
        // run after setContentView; the quoted description names the field in that error.
        view = (View) finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
        target.mTitle = (TextView) finder.castView(view, R.id.id_title, "field 'mTitle'");
        view = (View) finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
        target.mRightImage = (ImageView) finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
        view = (View) finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
        target.mRightText = (TextView) finder.castView(view, R.id.id_rightText, "field 'mRightText'");
        // This view is both stored in a field and used as a click source, so its description names
        // the field and the method.
        view = (View) finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
        target.mRightLay = (LinearLayout) finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
        // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
        // rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_content_et, "field 'mContentEt'");
        target.mContentEt = (EditText) finder.castView(view, R.id.id_content_et, "field 'mContentEt'");
        view = (View) finder.findRequiredView(source, R.id.id_starttime_tv, "field 'mStarttimeTv'");
        target.mStarttimeTv = (TextView) finder.castView(view, R.id.id_starttime_tv, "field 'mStarttimeTv'");
        view = (View) finder.findRequiredView(source, R.id.id_endtime_tv, "field 'mEndtimeTv'");
        target.mEndtimeTv = (TextView) finder.castView(view, R.id.id_endtime_tv, "field 'mEndtimeTv'");
        view = (View) finder.findRequiredView(source, R.id.id_leavetime_tv, "field 'mLeaveTimeTv'");
        target.mLeaveTimeTv = (TextView) finder.castView(view, R.id.id_leavetime_tv, "field 'mLeaveTimeTv'");
        view = (View) finder.findRequiredView(source, R.id.id_print_textlength, "field 'mPrintTextLength'");
        target.mPrintTextLength = (TextView) finder.castView(view, R.id.id_print_textlength, "field 'mPrintTextLength'");
        view = (View) finder.findRequiredView(source, R.id.id_imgs_recy, "field 'mImgsRecy'");
        target.mImgsRecy = (RecyclerView) finder.castView(view, R.id.id_imgs_recy, "field 'mImgsRecy'");
        view = (View) finder.findRequiredView(source, R.id.id_teacher_tv, "field 'mTeacherTv'");
        target.mTeacherTv = (TextView) finder.castView(view, R.id.id_teacher_tv, "field 'mTeacherTv'");
        // The back area has no field; it is looked up only to attach the click listener.
        view = (View) finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_starttime_lin, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_endtime_lin, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Submit goes through the same debounced listener, which keeps a quick double tap from
        // starting checkData twice.
        view = (View) finder.findRequiredView(source, R.id.id_submit_tv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_teacher_lin, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only fields are cleared; the activity must not touch these views after reset.
        target.mTitle = null;
        target.mRightImage = null;
        target.mRightText = null;
        target.mRightLay = null;
        target.mContentEt = null;
        target.mStarttimeTv = null;
        target.mEndtimeTv = null;
        target.mLeaveTimeTv = null;
        target.mPrintTextLength = null;
        target.mImgsRecy = null;
        target.mTeacherTv = null;
    }
}
