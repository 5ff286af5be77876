/*
 * Binds MoreUserinfoActivity's views and click handlers for ButterKnife. inject looks up each
 * required view by resource id in the source and casts it into the matching target field. It also
 * attaches debounced click listeners, and every one of them forwards to target.onClick, which then
 * branches on the clicked view's id. reset sets the sixteen view fields back to null so the target
 * stops holding them. inject has to run after the layout is set, because every lookup is required
 * and ButterKnife throws when an id cannot be found.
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
 * castView is generic and returns whatever type the receiving field expects, so the unchecked
 * warnings those casts raise are suppressed for the whole class.
 */
@SuppressWarnings("unchecked")
public class MoreUserinfoActivity$$ViewInjector<T extends com.velneto.ui.more.MoreUserinfoActivity> implements ButterKnife.Injector<T> {
    /**
     * One local view variable is reused for every lookup. The description string passed with each
     * id is only used to build the error message when that lookup or cast fails.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
        view = (View) finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
        target.mRightImage = finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
        view = (View) finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
        target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
        view = (View) finder.findRequiredView(source, R.id.id_userpic_img, "field 'mUserpicImg'");
        target.mUserpicImg = finder.castView(view, R.id.id_userpic_img, "field 'mUserpicImg'");
        view = (View) finder.findRequiredView(source, R.id.id_nickname_tv, "field 'mNicknameTv'");
        target.mNicknameTv = finder.castView(view, R.id.id_nickname_tv, "field 'mNicknameTv'");
        view = (View) finder.findRequiredView(source, R.id.id_addr_tv, "field 'mAddrTv'");
        target.mAddrTv = finder.castView(view, R.id.id_addr_tv, "field 'mAddrTv'");
        view = (View) finder.findRequiredView(source, R.id.id_name_tv, "field 'mNameTv'");
        target.mNameTv = finder.castView(view, R.id.id_name_tv, "field 'mNameTv'");
        view = (View) finder.findRequiredView(source, R.id.id_sex_tv, "field 'mSexTv'");
        target.mSexTv = finder.castView(view, R.id.id_sex_tv, "field 'mSexTv'");
        view = (View) finder.findRequiredView(source, R.id.id_borthday_tv, "field 'mBorthdayTv'");
        target.mBorthdayTv = finder.castView(view, R.id.id_borthday_tv, "field 'mBorthdayTv'");
        view = (View) finder.findRequiredView(source, R.id.id_phone_tv, "field 'mPhoneTv'");
        target.mPhoneTv = finder.castView(view, R.id.id_phone_tv, "field 'mPhoneTv'");
        // This row is both stored in a field and bound for clicks, so the lookup description names
        // the field and the method, while the cast description names only the field.
        view = (View) finder.findRequiredView(source, R.id.id_phone_lin, "field 'PhoneLin' and method 'onClick'");
        target.PhoneLin = finder.castView(view, R.id.id_phone_lin, "field 'PhoneLin'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a fast
        // double tap on a row reaches target.onClick once and opens one dialog rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is a final parameter so the anonymous listener can capture it. The
                // clicked view is passed on so onClick can switch on its id.
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_sms_tel_tv, "field 'mSmsTelTv'");
        target.mSmsTelTv = finder.castView(view, R.id.id_sms_tel_tv, "field 'mSmsTelTv'");
        view = (View) finder.findRequiredView(source, R.id.id_sms_tel_lin, "field 'mSmsTelLin' and method 'onClick'");
        target.mSmsTelLin = finder.castView(view, R.id.id_sms_tel_lin, "field 'mSmsTelLin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_card_no_tv, "field 'mCardNoTv'");
        target.mCardNoTv = finder.castView(view, R.id.id_card_no_tv, "field 'mCardNoTv'");
        view = (View) finder.findRequiredView(source, R.id.id_kindergarten_name_tv, "field 'mKindergarten_name_tv'");
        target.mKindergarten_name_tv = finder.castView(view, R.id.id_kindergarten_name_tv, "field 'mKindergarten_name_tv'");
        view = (View) finder.findRequiredView(source, R.id.id_card_no_lin, "field 'mCardNoLin' and method 'onClick'");
        target.mCardNoLin = finder.castView(view, R.id.id_card_no_lin, "field 'mCardNoLin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here on the views are bound only for clicks and are kept in no field, so reset has
        // nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_rightLay, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_mychild_lin, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_nickname_lin, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_addr_lin, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_name_lin, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_sex_lin, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_borthday_lin, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the sixteen fields set in inject are cleared. The click listeners stay on their views,
     * so a click that arrives after reset still calls target.onClick.
     */
    @Override
    public void reset(T target) {
        target.mTitle = null;
        target.mRightImage = null;
        target.mRightText = null;
        target.mUserpicImg = null;
        target.mNicknameTv = null;
        target.mAddrTv = null;
        target.mNameTv = null;
        target.mSexTv = null;
        target.mBorthdayTv = null;
        target.mPhoneTv = null;
        target.PhoneLin = null;
        target.mSmsTelTv = null;
        target.mSmsTelLin = null;
        target.mCardNoTv = null;
        target.mKindergarten_name_tv = null;
        target.mCardNoLin = null;
    }
}
