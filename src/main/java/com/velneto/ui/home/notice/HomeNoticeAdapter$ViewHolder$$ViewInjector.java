/*
 * Binds each view field of the notice row holder to its view in a row layout, and clears those
 * fields again. inject looks up every field's view by resource id in the given source and casts it
 * to the field's declared type. reset sets the same 24 fields back to null. The holder's
 * constructor calls ButterKnife.inject, which runs inject, so once the holder is constructed every
 * field refers to a live view in that row.
 */
package com.velneto.ui.home.notice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

/**
 * Typed on T so it can bind the holder or any subclass of it. The field list is fixed here, so
 * adding or renaming a holder field or a layout id means changing both inject and reset.
 */
public class HomeNoticeAdapter$ViewHolder$$ViewInjector<T extends HomeNoticeAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // One scratch variable serves every lookup. Each pair of lines finds the view and then
        // casts it. The quoted text names the field in the exception raised when the id is absent
        // from source or the view has another type.
        View view;
        // These are required lookups. If the layout lacks any of these ids, the whole inject call
        // fails, so every id bound below must exist in the row layout.
        view = (View) finder.findRequiredView(source, R.id.id_to_top, "field 'mToTop'");
        target.mToTop = (ImageView) finder.castView(view, R.id.id_to_top, "field 'mToTop'");
        view = (View) finder.findRequiredView(source, R.id.id_user_icon, "field 'mUserIcon'");
        target.mUserIcon = (ImageView) finder.castView(view, R.id.id_user_icon, "field 'mUserIcon'");
        view = (View) finder.findRequiredView(source, R.id.id_add_name, "field 'mAddName'");
        target.mAddName = (TextView) finder.castView(view, R.id.id_add_name, "field 'mAddName'");
        view = (View) finder.findRequiredView(source, R.id.id_notice_status, "field 'mNoticeStatus'");
        target.mNoticeStatus = (TextView) finder.castView(view, R.id.id_notice_status, "field 'mNoticeStatus'");
        view = (View) finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
        target.mTitle = (TextView) finder.castView(view, R.id.id_title, "field 'mTitle'");
        view = (View) finder.findRequiredView(source, R.id.id_content_tv, "field 'mContentTv'");
        target.mContentTv = (TextView) finder.castView(view, R.id.id_content_tv, "field 'mContentTv'");
        view = (View) finder.findRequiredView(source, R.id.id_link_view_lin, "field 'mLinkViewLin'");
        target.mLinkViewLin = (LinearLayout) finder.castView(view, R.id.id_link_view_lin, "field 'mLinkViewLin'");
        view = (View) finder.findRequiredView(source, R.id.id_link_img, "field 'mLinkImg'");
        target.mLinkImg = (ImageView) finder.castView(view, R.id.id_link_img, "field 'mLinkImg'");
        view = (View) finder.findRequiredView(source, R.id.id_link_title, "field 'mLinkTitle'");
        target.mLinkTitle = (TextView) finder.castView(view, R.id.id_link_title, "field 'mLinkTitle'");
        view = (View) finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
        target.mTimeTv = (TextView) finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");
        view = (View) finder.findRequiredView(source, R.id.id_read_num, "field 'mReadNum'");
        target.mReadNum = (TextView) finder.castView(view, R.id.id_read_num, "field 'mReadNum'");
        view = (View) finder.findRequiredView(source, R.id.id_answer, "field 'mAnswer'");
        target.mAnswer = (LinearLayout) finder.castView(view, R.id.id_answer, "field 'mAnswer'");
        view = (View) finder.findRequiredView(source, R.id.id_comment_num, "field 'mCommentNum'");
        target.mCommentNum = (TextView) finder.castView(view, R.id.id_comment_num, "field 'mCommentNum'");
        view = (View) finder.findRequiredView(source, R.id.id_delete_btn, "field 'mDeleteBtn'");
        target.mDeleteBtn = (LinearLayout) finder.castView(view, R.id.id_delete_btn, "field 'mDeleteBtn'");
        view = (View) finder.findRequiredView(source, R.id.id_confirm, "field 'mConfirm'");
        target.mConfirm = (TextView) finder.castView(view, R.id.id_confirm, "field 'mConfirm'");
        view = (View) finder.findRequiredView(source, R.id.id_confirm_lin, "field 'mConfirmLin'");
        target.mConfirmLin = (LinearLayout) finder.castView(view, R.id.id_confirm_lin, "field 'mConfirmLin'");
        view = (View) finder.findRequiredView(source, R.id.id_confirm_num, "field 'mConfirmNum'");
        target.mConfirmNum = (TextView) finder.castView(view, R.id.id_confirm_num, "field 'mConfirmNum'");
        view = (View) finder.findRequiredView(source, R.id.id_praise, "field 'mPraise'");
        target.mPraise = (LinearLayout) finder.castView(view, R.id.id_praise, "field 'mPraise'");
        view = (View) finder.findRequiredView(source, R.id.id_praise_iv, "field 'mPraiseIv'");
        target.mPraiseIv = (ImageView) finder.castView(view, R.id.id_praise_iv, "field 'mPraiseIv'");
        view = (View) finder.findRequiredView(source, R.id.id_praise_num, "field 'mPraiseNum'");
        target.mPraiseNum = (TextView) finder.castView(view, R.id.id_praise_num, "field 'mPraiseNum'");
        view = (View) finder.findRequiredView(source, R.id.id_share, "field 'mShare'");
        target.mShare = (LinearLayout) finder.castView(view, R.id.id_share, "field 'mShare'");
        view = (View) finder.findRequiredView(source, R.id.id_screen_select, "field 'mScreenSelect'");
        target.mScreenSelect = (LinearLayout) finder.castView(view, R.id.id_screen_select, "field 'mScreenSelect'");
        view = (View) finder.findRequiredView(source, R.id.id_select_btn, "field 'mSelectBtn'");
        target.mSelectBtn = (ImageView) finder.castView(view, R.id.id_select_btn, "field 'mSelectBtn'");
        // This id is the only one without the id_ prefix. The layout must declare it under exactly
        // this name.
        view = (View) finder.findRequiredView(source, R.id.notice_logo, "field 'mNoticeLogo'");
        target.mNoticeLogo = (ImageView) finder.castView(view, R.id.notice_logo, "field 'mNoticeLogo'");
    }

    /**
     * Drops the holder's references to the row's views. It changes only the fields, not the views
     * themselves, and it must clear every field that inject sets so that none is left pointing at
     * an old row.
     */
    @Override
    public void reset(T target) {
        target.mToTop = null;
        target.mUserIcon = null;
        target.mAddName = null;
        target.mNoticeStatus = null;
        target.mTitle = null;
        target.mContentTv = null;
        target.mLinkViewLin = null;
        target.mLinkImg = null;
        target.mLinkTitle = null;
        target.mTimeTv = null;
        target.mReadNum = null;
        target.mAnswer = null;
        target.mCommentNum = null;
        target.mDeleteBtn = null;
        target.mConfirm = null;
        target.mConfirmLin = null;
        target.mConfirmNum = null;
        target.mPraise = null;
        target.mPraiseIv = null;
        target.mPraiseNum = null;
        target.mShare = null;
        target.mScreenSelect = null;
        target.mSelectBtn = null;
        target.mNoticeLogo = null;
    }
}
