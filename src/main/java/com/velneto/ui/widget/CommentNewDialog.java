/*
 * Shows a centered popup with copy and delete actions for one comment. Each constructor stores one
 * adapter's callback type in its own field and leaves the rest null, along with the comment id,
 * its text and flags. onCreate inflates the layout, sizes the window, then shows or hides the
 * actions by type and isShowdel. Copy puts the text on the clipboard; delete hands comment_id to
 * whichever callback is set, and both actions close the dialog.
 */
package com.velneto.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.velneto.R;
import com.velneto.ui.home.community.HomeCommunityNewAdapter;
import com.velneto.ui.home.course.HomeCheckTaskListAdapter;
import com.velneto.ui.home.mail.HomeMailAdapter;
import com.velneto.ui.home.notice.HomeNoticeDetailCommentAdapter;
import com.velneto.ui.home.other.HomeSignAdapter;
import com.velneto.ui.home.other.HomeTSignLeaveAdapter;
import com.velneto.ui.home.sign.HomeSignLeaveAdapter;

public class CommentNewDialog extends Dialog implements android.view.View.OnClickListener {

	/**
	 * Used for the window manager, the clipboard service and the toast.
	 */
	private Context mContext;
	/**
	 * Only one of callBack to callBack7 is non-null per instance, set by the constructor matching
	 * its type; onClick tests them in field order.
	 */
	private HomeCommunityNewAdapter.OperCallBack callBack;
	private HomeSignLeaveAdapter.OperCallBack callBack2;
	private HomeTSignLeaveAdapter.OperCallBack callBack3;
	private HomeNoticeDetailCommentAdapter.OperCallBack callBack4;
	private HomeCheckTaskListAdapter.OperCallBack callBack5;
	private HomeMailAdapter.OperCallBack callBack6;
	private HomeSignAdapter.OperCallBack callBack7;
	private String comment_id;
	private String content;
	private boolean isShowdel;
	/**
	 * Forwarded only to the HomeCommunityNewAdapter callback, together with comment; constructors
	 * that do not take them leave 0.
	 */
	private int group;
	private int comment;
	/**
	 * 0 hides the copy action; any other value shows it.
	 */
	private int type = 0;

	/**
	 * The only constructor that takes a comment position, which is passed back with group on
	 * delete.
	 */
	public CommentNewDialog(Context context, String comment_id, String content, HomeCommunityNewAdapter.OperCallBack callBack, boolean isShowdel, int group, int comment,
			int type) {
		super(context, R.style.comment_dialog);
		this.mContext = context;
		this.comment_id = comment_id;
		this.content = content;
		this.callBack = callBack;
		this.isShowdel = isShowdel;
		this.group = group;
		this.comment = comment;
		this.type = type;
	}

	public CommentNewDialog(Context context, String comment_id, String content, HomeCheckTaskListAdapter.OperCallBack operCallBack, boolean isShowdel,
			int group, int type) {
		super(context, R.style.comment_dialog);
		this.mContext = context;
		this.comment_id = comment_id;
		this.content = content;
		this.callBack5 = operCallBack;
		this.isShowdel = isShowdel;
		this.group = group;
		this.type = type;
	}

	public CommentNewDialog(Context context, String comment_id, String content, HomeMailAdapter.OperCallBack operCallBack, boolean isShowdel, int group,
			int type) {
		super(context, R.style.comment_dialog);
		this.mContext = context;
		this.comment_id = comment_id;
		this.content = content;
		this.callBack6 = operCallBack;
		this.isShowdel = isShowdel;
		this.group = group;
		this.type = type;
	}

	public CommentNewDialog(Context context, String comment_id, String content, HomeNoticeDetailCommentAdapter.OperCallBack operCallBack, boolean isShowdel,
			int group, int type) {
		super(context, R.style.comment_dialog);
		this.mContext = context;
		this.comment_id = comment_id;
		this.content = content;
		this.callBack4 = operCallBack;
		this.isShowdel = isShowdel;
		this.group = group;
		this.type = type;
	}

	/**
	 * Takes no group, so group stays 0.
	 */
	public CommentNewDialog(Context context, String comment_id, String content, HomeSignAdapter.OperCallBack operCallBack, boolean isShowdel, int type) {
		super(context, R.style.comment_dialog);
		this.mContext = context;
		this.comment_id = comment_id;
		this.content = content;
		this.callBack7 = operCallBack;
		this.isShowdel = isShowdel;
		this.type = type;
	}

	public CommentNewDialog(Context context, String comment_id, String content, HomeTSignLeaveAdapter.OperCallBack callBack3, boolean isShowdel, int group,
			int type) {
		super(context, R.style.comment_dialog);
		this.mContext = context;
		this.comment_id = comment_id;
		this.content = content;
		this.callBack3 = callBack3;
		this.isShowdel = isShowdel;
		this.group = group;
		this.type = type;
	}

	public CommentNewDialog(Context context, String comment_id, String content, HomeSignLeaveAdapter.OperCallBack callBack2, boolean isShowdel, int group,
			int type) {
		super(context, R.style.comment_dialog);
		this.mContext = context;
		this.comment_id = comment_id;
		this.content = content;
		this.callBack2 = callBack2;
		this.isShowdel = isShowdel;
		this.group = group;
		this.type = type;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_comment);
		initWindowParams();
		// Must come after setContentView, since findViewById finds the copy and delete views only
		// once the layout is set.
		initView();
	}

	private void initWindowParams() {
		Window dialogWindow = getWindow();
		// The width is measured from the default display reached through mContext, not from the
		// dialog's own window.
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Width is 65% of the display width, e.g. 1080 px gives 702; the height is left to the
		// layout.
		lp.width = (int) (display.getWidth() * 0.65);
		dialogWindow.setGravity(Gravity.CENTER);
		dialogWindow.setAttributes(lp);
	}

	private void initView() {
		TextView copyTv = (TextView) findViewById(R.id.copyTv);
		copyTv.setOnClickListener(this);
		TextView delTv = (TextView) findViewById(R.id.deleteTv);
		if (type == 0) {
			copyTv.setVisibility(View.GONE);
		} else {
			copyTv.setVisibility(View.VISIBLE);
		}
		if (isShowdel) {
			delTv.setVisibility(View.VISIBLE);
		} else {
			delTv.setVisibility(View.GONE);
		}
		// A view set to GONE receives no clicks, so this listener fires only when isShowdel is
		// true.
		delTv.setOnClickListener(this);
	}

	/**
	 * The deprecation warning comes from android.text.ClipboardManager, the older clipboard class
	 * used in the copy branch.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.copyTv:
			// Null or empty text copies nothing and shows no toast, but the dialog still closes.
			if (!TextUtils.isEmpty(content)) {
				ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
				cm.setText(content);
				// 0 is Toast.LENGTH_SHORT.
				Toast.makeText(mContext, "已复制", 0).show();
			}
			dismiss();
			break;
		case R.id.deleteTv:
			if (null != callBack) {
				callBack.delComment(comment_id, group, comment);
			} else if (null != callBack2) {
				callBack2.delComment(comment_id);
			} else if (null != callBack3) {
				callBack3.delComment(comment_id);
			} else if (null != callBack4) {
				callBack4.delComment(comment_id);
			} else if (null != callBack5) {
				callBack5.delComment(comment_id);
			} else if (null != callBack6) {
				callBack6.delComment(comment_id);
			} else if (null != callBack7) {
				callBack7.delComment(comment_id);
			}
			// The dialog closes even when no callback is set.
			dismiss();
			break;

		default:
			break;
		}
	}
}
