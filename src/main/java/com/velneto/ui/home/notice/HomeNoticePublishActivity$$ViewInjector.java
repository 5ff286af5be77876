/*
 * Binds the notice-publishing screen's views to the activity's fields and routes its clicks to the
 * activity's one onClick handler, using ButterKnife's Finder to look each id up in the source.
 * inject runs through the ids in a fixed sequence. Every lookup is required, so a missing id or a
 * view of the wrong type stops binding with a message that names the field or method. Fourteen ids
 * get a debouncing listener that forwards to target.onClick. reset clears the nineteen field
 * references but leaves those listeners on the views.
 */
package com.velneto.ui.home.notice;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

/**
 * The type parameter accepts the activity or any subclass, so the same direct field writes work
 * for both; the fields are package-visible, which is what lets this class in the same package
 * assign them.
 */
public class HomeNoticePublishActivity$$ViewInjector<T extends com.velneto.ui.home.notice.HomeNoticePublishActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every id: each step finds the view, then casts and stores it,
        // and for click-bound ids the listener is attached to this same reference before the next
        // lookup overwrites it.
        View view;
        // The description string only matters on failure, where it becomes part of the error text,
        // e.g. field 'mTitle' when id_title is absent from the layout.
        view = (View) finder.findRequiredView(source, R.id.id_title, "field '" + "mTitle" + "'");
        target.mTitle = finder.castView(view, R.id.id_title, "field '" + "mTitle" + "'");
        view = (View) finder.findRequiredView(source, R.id.id_rightText, "field '" + "mRightText" + "'");
        target.mRightText = finder.castView(view, R.id.id_rightText, "field '" + "mRightText" + "'");
        // An id bound to both a field and the click method gets a description naming both, so a
        // lookup failure shows every binding that depended on that view.
        view = (View) finder.findRequiredView(source, R.id.id_rightLay, "field '" + "mRightLay" + "' and method '" + "onClick" + "'");
        target.mRightLay = finder.castView(view, R.id.id_rightLay, "field '" + "mRightLay" + "'");
        // The debouncing listener drops further clicks until the first one has been handled and
        // re-enabled on a later main-thread pass, so a quick double tap on publish reaches onClick
        // once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Every click binding funnels into the same method; the activity tells the sources
                // apart by view.getId().
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_title_et, "field '" + "mTitleEt" + "'");
        target.mTitleEt = finder.castView(view, R.id.id_title_et, "field '" + "mTitleEt" + "'");
        view = (View) finder.findRequiredView(source, R.id.id_notice_type, "field '" + "mNoticeType" + "'");
        target.mNoticeType = finder.castView(view, R.id.id_notice_type, "field '" + "mNoticeType" + "'");
        view = (View) finder.findRequiredView(source, R.id.id_istop, "field '" + "mIsTop" + "'");
        target.mIsTop = finder.castView(view, R.id.id_istop, "field '" + "mIsTop" + "'");
        view = (View) finder.findRequiredView(source, R.id.id_isconfirm, "field '" + "mIsConfirm" + "'");
        target.mIsConfirm = finder.castView(view, R.id.id_isconfirm, "field '" + "mIsConfirm" + "'");
        view = (View) finder.findRequiredView(source, R.id.id_richtext_lin, "field '" + "mRichTextLin" + "'");
        target.mRichTextLin = finder.castView(view, R.id.id_richtext_lin, "field '" + "mRichTextLin" + "'");
        view = (View) finder.findRequiredView(source, R.id.id_richeditor, "field '" + "mRicheditor" + "'");
        target.mRicheditor = finder.castView(view, R.id.id_richeditor, "field '" + "mRicheditor" + "'");
        view = (View) finder.findRequiredView(source, R.id.id_text_size, "field '" + "mTextSize" + "'");
        target.mTextSize = finder.castView(view, R.id.id_text_size, "field '" + "mTextSize" + "'");
        view = (View) finder.findRequiredView(source, R.id.id_font_size, "field '" + "mFontSize" + "'");
        target.mFontSize = finder.castView(view, R.id.id_font_size, "field '" + "mFontSize" + "'");
        // The size button is kept as a field because the activity's touch handling measures its
        // bounds, and it also opens the size panel through onClick.
        view = (View) finder.findRequiredView(source, R.id.id_text_size_btn, "field '" + "mTextSizeBtn" + "' and method '" + "onClick" + "'");
        target.mTextSizeBtn = finder.castView(view, R.id.id_text_size_btn, "field '" + "mTextSizeBtn" + "'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_link_lin, "field '" + "mLinkLin" + "'");
        target.mLinkLin = finder.castView(view, R.id.id_link_lin, "field '" + "mLinkLin" + "'");
        view = (View) finder.findRequiredView(source, R.id.id_link_et, "field '" + "mLinkEt" + "'");
        target.mLinkEt = finder.castView(view, R.id.id_link_et, "field '" + "mLinkEt" + "'");
        // The add-link button is both stored (its text switches between the create and delete
        // labels) and wired to onClick.
        view = (View) finder.findRequiredView(source, R.id.id_add_link_btn, "field '" + "mAddLinkBtn" + "' and method '" + "onClick" + "'");
        target.mAddLinkBtn = finder.castView(view, R.id.id_add_link_btn, "field '" + "mAddLinkBtn" + "'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_delete_btn, "field '" + "mDeleteBtn" + "' and method '" + "onClick" + "'");
        // No cast is needed here because the field is declared as plain View, so the found view is
        // stored as it is.
        target.mDeleteBtn = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_link_view_lin, "field '" + "mLinkViewLin" + "'");
        target.mLinkViewLin = finder.castView(view, R.id.id_link_view_lin, "field '" + "mLinkViewLin" + "'");
        view = (View) finder.findRequiredView(source, R.id.id_link_img, "field '" + "mLinkImg" + "'");
        target.mLinkImg = finder.castView(view, R.id.id_link_img, "field '" + "mLinkImg" + "'");
        view = (View) finder.findRequiredView(source, R.id.id_link_title, "field '" + "mLinkTitle" + "'");
        target.mLinkTitle = finder.castView(view, R.id.id_link_title, "field '" + "mLinkTitle" + "'");
        // From here on each id has only a click binding and no field, so nothing is stored on
        // target and reset has nothing to clear for these ids.
        view = (View) finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_person_lin, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_bold, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_pic_btn, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_center_btn, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_left_justify, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_right_justify, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_link_btn, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_size_p, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_size_d, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Undoes only the field assignments made in inject, in the same order. The click listeners
     * stay on the views, and the target can be injected again afterwards.
     */
    @Override
    public void reset(T target) {
        target.mTitle = null;
        target.mRightText = null;
        target.mRightLay = null;
        target.mTitleEt = null;
        target.mNoticeType = null;
        target.mIsTop = null;
        target.mIsConfirm = null;
        target.mRichTextLin = null;
        target.mRicheditor = null;
        target.mTextSize = null;
        target.mFontSize = null;
        target.mTextSizeBtn = null;
        target.mLinkLin = null;
        target.mLinkEt = null;
        target.mAddLinkBtn = null;
        target.mDeleteBtn = null;
        target.mLinkViewLin = null;
        target.mLinkImg = null;
        target.mLinkTitle = null;
    }
}
