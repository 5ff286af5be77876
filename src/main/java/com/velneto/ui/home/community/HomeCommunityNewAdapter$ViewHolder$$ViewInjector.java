/*
 * Binds each view field of the adapter's row holder to its view in an inflated row layout, and
 * clears those fields again. inject looks up every id through the ButterKnife Finder.
 * findRequiredView fails when the id is absent from the source. castView checks the view against
 * the field's declared type, and the quoted field name is used in the error message. reset nulls
 * the same 25 fields that inject sets, so any field added to the holder needs a matching line in
 * both methods.
 */
package com.velneto.ui.home.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;
import com.velneto.ui.widget.CommentListView;

/**
 * Generic over T so the injector works for ViewHolder and any subclass of it. The fields are
 * assigned directly, so they must not be private in ViewHolder.
 */
public class HomeCommunityNewAdapter$ViewHolder$$ViewInjector<T extends HomeCommunityNewAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    /**
     * The source here is the row view handed to ButterKnife.inject by the ViewHolder constructor.
     * Every lookup is required, so a row layout missing any one of these ids aborts the whole
     * injection with an exception instead of leaving a null field.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // A single scratch variable is reused for each lookup. Each value is read into its target
        // field before the next assignment overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.id_userpic_img, "field 'mUserpicImg'");
        target.mUserpicImg = (ImageView) finder.castView(view, R.id.id_userpic_img, "field 'mUserpicImg'");
        view = finder.findRequiredView(source, R.id.community_logo, "field 'mCommunityLogo'");
        target.mCommunityLogo = (ImageView) finder.castView(view, R.id.community_logo, "field 'mCommunityLogo'");
        view = finder.findRequiredView(source, R.id.id_name_tv, "field 'mNameTv'");
        target.mNameTv = (TextView) finder.castView(view, R.id.id_name_tv, "field 'mNameTv'");
        view = finder.findRequiredView(source, R.id.id_community_sign, "field 'mCommunitySign'");
        target.mCommunitySign = (ImageView) finder.castView(view, R.id.id_community_sign, "field 'mCommunitySign'");
        view = finder.findRequiredView(source, R.id.id_more_btn, "field 'mMoreBtn'");
        target.mMoreBtn = (LinearLayout) finder.castView(view, R.id.id_more_btn, "field 'mMoreBtn'");
        view = finder.findRequiredView(source, R.id.id_hide, "field 'mHide'");
        target.mHide = (TextView) finder.castView(view, R.id.id_hide, "field 'mHide'");
        view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
        target.mTimeTv = (TextView) finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");
        view = finder.findRequiredView(source, R.id.id_class_name, "field 'mClassName'");
        target.mClassName = (TextView) finder.castView(view, R.id.id_class_name, "field 'mClassName'");
        view = finder.findRequiredView(source, R.id.id_content_tv, "field 'mContentTv'");
        target.mContentTv = (TextView) finder.castView(view, R.id.id_content_tv, "field 'mContentTv'");
        view = finder.findRequiredView(source, R.id.id_oneimg_img, "field 'mOneimgImg'");
        target.mOneimgImg = (ImageView) finder.castView(view, R.id.id_oneimg_img, "field 'mOneimgImg'");
        view = finder.findRequiredView(source, R.id.id_imgs_recy, "field 'mImgsRecy'");
        target.mImgsRecy = (RecyclerView) finder.castView(view, R.id.id_imgs_recy, "field 'mImgsRecy'");
        view = finder.findRequiredView(source, R.id.id_videothumb_img, "field 'mVideothumbImg'");
        target.mVideothumbImg = (ImageView) finder.castView(view, R.id.id_videothumb_img, "field 'mVideothumbImg'");
        view = finder.findRequiredView(source, R.id.id_playvideo_img, "field 'mPlayvideoImg'");
        target.mPlayvideoImg = (ImageView) finder.castView(view, R.id.id_playvideo_img, "field 'mPlayvideoImg'");
        view = finder.findRequiredView(source, R.id.id_video_lin, "field 'mVideoLin'");
        target.mVideoLin = (FrameLayout) finder.castView(view, R.id.id_video_lin, "field 'mVideoLin'");
        view = finder.findRequiredView(source, R.id.id_bg_music_lin, "field 'mBgMusicLin'");
        target.mBgMusicLin = (LinearLayout) finder.castView(view, R.id.id_bg_music_lin, "field 'mBgMusicLin'");
        view = finder.findRequiredView(source, R.id.id_bg_music_name, "field 'mBgMusicName'");
        target.mBgMusicName = (TextView) finder.castView(view, R.id.id_bg_music_name, "field 'mBgMusicName'");
        view = finder.findRequiredView(source, R.id.id_comment_tv, "field 'mCommentTv'");
        target.mCommentTv = (TextView) finder.castView(view, R.id.id_comment_tv, "field 'mCommentTv'");
        view = finder.findRequiredView(source, R.id.id_comment_lin, "field 'mCommentLin'");
        target.mCommentLin = (LinearLayout) finder.castView(view, R.id.id_comment_lin, "field 'mCommentLin'");
        view = finder.findRequiredView(source, R.id.id_up_tv, "field 'mUpTv'");
        target.mUpTv = (TextView) finder.castView(view, R.id.id_up_tv, "field 'mUpTv'");
        view = finder.findRequiredView(source, R.id.id_up_lin, "field 'mUpLin'");
        target.mUpLin = (LinearLayout) finder.castView(view, R.id.id_up_lin, "field 'mUpLin'");
        view = finder.findRequiredView(source, R.id.id_up_view, "field 'mUpView'");
        // mUpView is declared as a plain View, so no cast is needed.
        target.mUpView = view;
        view = finder.findRequiredView(source, R.id.digCommentBody, "field 'digCommentBody'");
        target.digCommentBody = (LinearLayout) finder.castView(view, R.id.digCommentBody, "field 'digCommentBody'");
        view = finder.findRequiredView(source, R.id.lin_dig, "field 'lin_dig'");
        // lin_dig is also a plain View field and is assigned without a cast.
        target.lin_dig = view;
        view = finder.findRequiredView(source, R.id.commentList, "field 'commentList'");
        // CommentListView is a custom widget class. The cast only succeeds if the layout declares
        // this exact class, or a subclass of it, for this id.
        target.commentList = (CommentListView) finder.castView(view, R.id.commentList, "field 'commentList'");
        view = finder.findRequiredView(source, R.id.favortListTv, "field 'favortListTv'");
        target.favortListTv = (TextView) finder.castView(view, R.id.favortListTv, "field 'favortListTv'");
    }

    /**
     * Sets every field that inject assigned back to null, in the same order, so the holder no
     * longer references the inflated views.
     */
    @Override
    public void reset(T target) {
        target.mUserpicImg = null;
        target.mCommunityLogo = null;
        target.mNameTv = null;
        target.mCommunitySign = null;
        target.mMoreBtn = null;
        target.mHide = null;
        target.mTimeTv = null;
        target.mClassName = null;
        target.mContentTv = null;
        target.mOneimgImg = null;
        target.mImgsRecy = null;
        target.mVideothumbImg = null;
        target.mPlayvideoImg = null;
        target.mVideoLin = null;
        target.mBgMusicLin = null;
        target.mBgMusicName = null;
        target.mCommentTv = null;
        target.mCommentLin = null;
        target.mUpTv = null;
        target.mUpLin = null;
        target.mUpView = null;
        target.digCommentBody = null;
        target.lin_dig = null;
        target.commentList = null;
        target.favortListTv = null;
    }
}
