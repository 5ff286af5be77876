/*
 * Binds the seven views of the make-up sign screen onto the target's fields and sends clicks from
 * the back bar, the submit bar and the first photo image to the target's single onClick, which
 * switches on the view id. inject has to run after the content view is set, because
 * findRequiredView looks each id up in source. reset clears the same seven fields.
 */
package com.velneto.ui.home.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class HomeSginRatifyActivity$$ViewInjector<T extends HomeSginRatifyActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; findRequiredView fails with the quoted description
        // when an id is missing, and castView checks the declared widget type.
        View view;
        view = (View) finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
        target.mRightText = (TextView) finder.castView(view, R.id.id_rightText, "field 'mRightText'");
        view = (View) finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
        target.mRightLay = (LinearLayout) finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
        // The debouncing listener ignores repeat clicks until the first one has been handled, so a
        // quick double tap on a bar reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.sgin_time_tv, "field 'mSginTimeTv'");
        target.mSginTimeTv = (TextView) finder.castView(view, R.id.sgin_time_tv, "field 'mSginTimeTv'");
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
        view = (View) finder.findRequiredView(source, R.id.sgin_photograph_img1, "field 'mSginPhotographImg1' and method 'onClick'");
        target.mSginPhotographImg1 = (ImageView) finder.castView(view, R.id.sgin_photograph_img1, "field 'mSginPhotographImg1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The second image gets no listener; it only previews the chosen photo.
        view = (View) finder.findRequiredView(source, R.id.sgin_photograph_img2, "field 'mSginPhotographImg2'");
        target.mSginPhotographImg2 = (ImageView) finder.castView(view, R.id.sgin_photograph_img2, "field 'mSginPhotographImg2'");
    }

    @Override
    public void reset(T target) {
        target.mRightText = null;
        target.mRightLay = null;
        target.mSginTimeTv = null;
        target.mLeftLay = null;
        target.mTitle = null;
        target.mSginPhotographImg1 = null;
        target.mSginPhotographImg2 = null;
    }
}
