/*
 * A bottom popup that lists share targets in a grid and sends a fixed promotional message through
 * ShareSDK. initShareParams stores a URL, and showShareWindow builds the content and dims the host
 * window. A grid click maps its position to one platform method, which builds fresh ShareParams,
 * uses the stored URL when present and reports to the shared listener. Each dismissal goes through
 * the overridden dismiss, which restores full opacity.
 */
package com.velneto.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.velneto.R;
import com.velneto.model.common.ShareModel;
import com.velneto.ui.common.ShareAdapter;

public class SharePopupWindow extends PopupWindow {

	/**
	 * Must be an Activity, because backgroundAlpha casts it to reach the window.
	 */
	private Context context;

	/**
	 * Set it before a share starts. Each platform method hands this same listener, even if it is
	 * null, to its Platform.
	 */
	private PlatformActionListener platformActionListener;

	/**
	 * Holds only the URL copied from a ShareModel. It stays null until initShareParams gets a
	 * non-null model.
	 */
	private ShareParams shareParams;

	public SharePopupWindow(Context context) {
		this.context = context;
	}

	public PlatformActionListener getPlatformActionListener() {
		return platformActionListener;
	}

	public void setPlatformActionListener(
			PlatformActionListener platformActionListener) {
		this.platformActionListener = platformActionListener;
	}

	/**
	 * 显示popWindow
	 */
	@SuppressWarnings("deprecation")
	public void showShareWindow() {

		View view = LayoutInflater.from(context).inflate(
				R.layout.lebaos_share_dialog, null);
		GridView gridView = (GridView) view.findViewById(R.id.share_gridView);
		ShareAdapter adapter = new ShareAdapter(context);
		gridView.setAdapter(adapter);
		TextView btn_cancel = (TextView) view.findViewById(R.id.share_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// 设置弹出窗体的View
		setContentView(view);
		// 设置弹出窗体的宽
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		setFocusable(true);
		setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(0xb0ff9800);
		setBackgroundDrawable(dw);
		// The listener receives this popup so that a click can share and then dismiss. The
		// half-opacity dimming applied next is undone in dismiss.
		gridView.setOnItemClickListener(new ShareItemClickListener(this));

		// 让popupWindow背景变暗
		backgroundAlpha(0.5f);
	}

	// 设置分享内容
	public void initShareParams(ShareModel shareModel) {
		// A null model keeps whatever params were stored earlier. Only the URL is copied; title
		// and text always come from the platform methods.
		if (shareModel != null) {
			ShareParams sp = new ShareParams();
			sp.setUrl(shareModel.getUrl());
			this.shareParams = sp;
		}
	}

	// 按位置选择分享平台
	private void share(int position) {
		// Position 0 is Wechat, 1 WechatMoments, 2 QQ, 3 ShortMessage and 4 SinaWeibo. Any other
		// position shares nothing, but onItemClick still dismisses.
		switch (position) {
		case 0:
			wechat();
			break;
		case 1:
			wechatMoments();
			break;
		case 2:
			qq();

			break;
		case 3:
			message();
			break;
		case 4:
			weibo();
			break;

		default:
			break;
		}

	}

	private void qq() {
		ShareParams sp = new ShareParams();
		sp.setTitle("乐宝视");
		// QQ gets the link as the title URL, using the stored URL when set and a fixed page
		// otherwise. The site URL is always that fixed page.
		if (shareParams != null && shareParams.getUrl() != null) {
			sp.setTitleUrl(shareParams.getUrl());
		} else {
			sp.setTitleUrl("http://www.app-download.example/down.php");
		}
		sp.setText("我正在使用乐宝视，可以看到孩子实时在干嘛偶，推荐给你!");
		sp.setComment("我对此分享内容的评论");
		sp.setSite("乐宝视");
		sp.setSiteUrl("http://www.app-download.example/down.php");

		Platform qq = ShareSDK.getPlatform(context, QQ.NAME);
		qq.setPlatformActionListener(platformActionListener);

		qq.share(sp);
	}

	private void wechat() {
		ShareParams sp = new ShareParams();
		sp.setShareType(Platform.SHARE_WEBPAGE);
		sp.setTitle("乐宝视");
		sp.setText("我正在使用乐宝视，可以看到孩子实时在干嘛偶，推荐给你!");
		// For example, if initShareParams was never called or got only null models, shareParams is
		// null and the fixed page is used.
		if (shareParams != null && shareParams.getUrl() != null) {
			sp.setUrl(shareParams.getUrl());
		} else {
			sp.setUrl("http://www.app-download.example/down.php");
		}
		Platform wechat = ShareSDK.getPlatform(context, Wechat.NAME);
		wechat.setPlatformActionListener(platformActionListener); // 设置分享事件回调
		// 执行图文分享
		wechat.share(sp);

	}

	private void wechatMoments() {

		ShareParams sp = new ShareParams();
		sp.setShareType(Platform.SHARE_WEBPAGE);
		sp.setTitle("乐宝视");
		sp.setText("我正在使用乐宝视，可以看到孩子实时在干嘛偶，推荐给你!");
		if (shareParams != null && shareParams.getUrl() != null) {
			sp.setUrl(shareParams.getUrl());
		} else {
			sp.setUrl("http://www.app-download.example/down.php");
		}
		Platform wechatMoments = ShareSDK
				.getPlatform(context, WechatMoments.NAME);
		wechatMoments.setPlatformActionListener(platformActionListener); // 设置分享事件回调
		// 执行图文分享
		wechatMoments.share(sp);
	}

	private void message() {
		// The SMS share ignores the stored URL and sends only title and text, with an empty
		// address.
		ShareParams sp = new ShareParams();
		sp.setAddress("");
		sp.setTitle("乐宝视");
		sp.setText("我正在使用乐宝视，可以看到孩子实时在干嘛偶，推荐给你!");

		Platform shortMessage = ShareSDK.getPlatform(context,
				ShortMessage.NAME);
		shortMessage.setPlatformActionListener(platformActionListener); // 设置分享事件回调
		// 执行分享
		shortMessage.share(sp);
	}

	private void weibo() {
		ShareParams sp = new ShareParams();
		sp.setText("我正在使用乐宝视，可以看到孩子实时在干嘛偶，推荐给你!");
		if (shareParams != null && shareParams.getUrl() != null) {
			sp.setUrl(shareParams.getUrl());
		} else {
			sp.setUrl("http://www.app-download.example/down.php");
		}
		Platform weibo = ShareSDK.getPlatform(context, SinaWeibo.NAME);		
		weibo.setPlatformActionListener(platformActionListener); // 设置分享事件回调
		// 执行分享
		weibo.share(sp);
	}

	private class ShareItemClickListener implements AdapterView.OnItemClickListener {

		private PopupWindow pop;

		public ShareItemClickListener(PopupWindow pop) {
			this.pop = pop;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Shares first, then closes through the overridden dismiss, which restores the
			// background.
			share(position);
			pop.dismiss();
		}
	}

	// 当Popupwindow消失的时候恢复的透明度的时候
	@Override
	public void dismiss() {
		super.dismiss();

		// 设置背景颜色变化
		backgroundAlpha(1.0f);
	}

	/**
	 * Sets the host window's alpha: showShareWindow passes 0.5f and dismiss passes 1.0f. If the
	 * context is not an Activity, the cast throws ClassCastException.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = ((Activity) context).getWindow()
				.getAttributes();
		lp.alpha = bgAlpha;
		((Activity) context).getWindow().setAttributes(lp);
	}

}
