/*
 * Binds the views of HomeMailActivity's layout to its fields and its click handler, in the form
 * ButterKnife uses for @InjectView and @OnClick. inject must run after the layout is set, because
 * every lookup goes through the finder against source. reset later drops the field references.
 * Eleven views are stored in fields, and five ids send their clicks to the single target.onClick,
 * which switches on the view id.
 */
package com.velneto.ui.home.mail;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;

public class HomeMailActivity$$ViewInjector<T extends HomeMailActivity> implements ButterKnife.Injector<T> {


	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		// findRequiredView fails with the quoted description when the id is missing from the
		// layout. A layout change that removes any of these ids therefore makes inject fail rather
		// than leaving a null field.
		view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
		target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
		view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay'");
		target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
		view = finder.findRequiredView(source, R.id.id_xListView, "field 'mXListView'");
		target.mXListView = finder.castView(view, R.id.id_xListView, "field 'mXListView'");
		view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
		target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
		view = finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage' and method 'onClick'");
		target.mRightImage = finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
		// The listener goes on the same view just stored in mRightImage. Every bound listener
		// forwards to target.onClick, so a newly clickable id also needs a case in that switch.
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(View p0) {
					target.onClick(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
		target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");
		view = finder.findRequiredView(source, R.id.id_comment_et, "field 'mComment_et' and method 'onClick'");
		target.mComment_et = finder.castView(view, R.id.id_comment_et, "field 'mComment_et'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(View p0) {
					target.onClick(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.id_addcomment_tv, "field 'mAddcomment_tv'");
		target.mAddcomment_tv = finder.castView(view, R.id.id_addcomment_tv, "field 'mAddcomment_tv'");
		view = finder.findRequiredView(source, R.id.id_comment_lin, "field 'idCommentLin'");
		target.idCommentLin = finder.castView(view, R.id.id_comment_lin, "field 'idCommentLin'");
		view = finder.findRequiredView(source, R.id.emojiconMenuContainer, "field 'emojiconMenuContainer'");
		target.emojiconMenuContainer = finder.castView(view, R.id.emojiconMenuContainer, "field 'emojiconMenuContainer'");
		view = finder.findRequiredView(source, R.id.id_emoji_view, "field 'idEmojiView' and method 'onClick'");
		target.idEmojiView = finder.castView(view, R.id.id_emoji_view, "field 'idEmojiView'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(View p0) {
					target.onClick(p0);
				}
			});
		// The back and date-row ids are wired for clicks only and have no field, so reset has
		// nothing to clear for them.
		view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(View p0) {
					target.onClick(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.id_time_lin, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(View p0) {
					target.onClick(p0);
				}
			});
	}

	/**
	 * Only the fields are set to null; the click listeners stay attached to the views.
	 */
	@Override public void reset(T target) {
		target.mTitle = null;
		target.mRightLay = null;
		target.mXListView = null;
		target.mRightText = null;
		target.mRightImage = null;
		target.mTimeTv = null;
		target.mComment_et = null;
		target.mAddcomment_tv = null;
		target.idCommentLin = null;
		target.emojiconMenuContainer = null;
		target.idEmojiView = null;
	}
}
