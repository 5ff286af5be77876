/*
 * Binds the confirmation screen's eight widgets into HomeReplaceRatifyActivity and routes clicks
 * on three of them to its onClick. Each view is looked up with findRequiredView and cast to its
 * field type. For the submit area, the first photo slot and the back area, a
 * DebouncingOnClickListener forwards the click. reset nulls every bound field.
 */
package com.velneto.ui.home.sign;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class HomeReplaceRatifyActivity$$ViewInjector<T extends HomeReplaceRatifyActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
        target.mRightText = (TextView) finder.castView(view, R.id.id_rightText, "field 'mRightText'");
        view = (View) finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
        target.mRightLay = (LinearLayout) finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
        // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still
        // pending, which keeps a rapid double tap from calling onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.replace_photograph_img1, "field 'mReplacePhotographImg1' and method 'onClick'");
        target.mReplacePhotographImg1 = (ImageView) finder.castView(view, R.id.replace_photograph_img1, "field 'mReplacePhotographImg1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_leftLay, "field 'mLeftLay' and method 'onClick'");
        target.mLeftLay = (LinearLayout) finder.castView(view, R.id.id_leftLay, "field 'mLeftLay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
        target.mTitle = (TextView) finder.castView(view, R.id.id_title, "field 'mTitle'");
        // The second photo view only displays the preview; it gets no listener, so only the first
        // slot starts photo capture.
        view = (View) finder.findRequiredView(source, R.id.replace_photograph_img2, "field 'mReplacePhotographImg2'");
        target.mReplacePhotographImg2 = (ImageView) finder.castView(view, R.id.replace_photograph_img2, "field 'mReplacePhotographImg2'");
        view = (View) finder.findRequiredView(source, R.id.parent_line, "field 'parentLine'");
        target.parentLine = (LinearLayout) finder.castView(view, R.id.parent_line, "field 'parentLine'");
        // The remark EditText is read by both checkData and addGrow.
        view = (View) finder.findRequiredView(source, R.id.id_beizhu_et, "field 'mBeizhuEt'");
        target.mBeizhuEt = (EditText) finder.castView(view, R.id.id_beizhu_et, "field 'mBeizhuEt'");
    }

    @Override
    public void reset(T target) {
        // Listeners stay attached to the views; only the activity's references are dropped.
        target.mRightText = null;
        target.mRightLay = null;
        target.mReplacePhotographImg1 = null;
        target.mLeftLay = null;
        target.mTitle = null;
        target.mReplacePhotographImg2 = null;
        target.parentLine = null;
        target.mBeizhuEt = null;
    }
}
