/*
 * Shows a web page in this screen, with a progress bar and a title. Normally the url and title
 * come from the extras; with the "share" extra set, both are replaced by the kindergarten's
 * introduction page, built from the stored user's kindergarten id, and the title bar's right
 * button opens the share window for it. An empty url closes the screen. Share results come back
 * through the ShareSDK listener and are relayed through UIHandler to handleMessage, which shows
 * them as a Snackbar.
 */
package com.velneto.ui.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mob.tools.utils.UIHandler;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.ShareModel;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.widget.SharePopupWindow;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * 网页: shows the page of the "url" extra under the "title" extra (or the page's own title). With
 * the "share" extra (the class list, from the home screen) it shows the kindergarten's
 * introduction, which the title bar's right button shares.
 */
public class CommonWebViewActivity extends AppCompatActivity implements PlatformActionListener, Handler.Callback {

    private TextView mTitle;
    private WebView mWebView;
    private ProgressBar mProgressbar;
    /**
     * The share window, built anew on each tap of the share button.
     */
    private SharePopupWindow share;
    /**
     * The page path or address before Api.resolve; kept for sharing the same page.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_webview_layout);
        mTitle = (TextView) findViewById(R.id.id_title);
        mWebView = (WebView) findViewById(R.id.id_webview);
        mProgressbar = (ProgressBar) findViewById(R.id.id_progressbar);
        findViewById(R.id.id_leftLay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        View rightLay = findViewById(R.id.id_rightLay);
        // The share extra's value is only tested for presence.
        if (getIntent().getSerializableExtra("share") != null) {
            // 校园简介
            title = "校园简介";
            // A path relative to the server; Api.resolve turns it into the full address, and it
            // needs a stored user.
            url = "/Html5/school/" + LebaoDataBase.getInstance(LebaosApplication.getInstance())
                    .loadUserInfo().getData().getKindergarten_id() + ".html";
            ((ImageView) findViewById(R.id.id_rightImage)).setImageResource(R.drawable.lebaos_detail_share_btn);
            rightLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share();
                }
            });
        } else {
            // Invisible, not gone, so it keeps its space in the title bar.
            rightLay.setVisibility(View.INVISIBLE);
        }
        // A missing title leaves the view empty, so the page's own title fills it in later.
        mTitle.setText(title);
        // With no url there is nothing to show, so the screen closes before the WebView is set up.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links open in this screen.
        mWebView.setWebViewClient(new WebViewClient());
        // Shows the bar while loading and hides it at 100; for example 40 shows it, 100 hides it.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressbar.setProgress(newProgress);
                mProgressbar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // The page's title is used only when no title was given.
                if (TextUtils.isEmpty(mTitle.getText())) {
                    mTitle.setText(pageTitle);
                }
            }
        });
        // Resolved the same way as the shared address, so both point at the same page.
        mWebView.loadUrl(Api.resolve(url));
    }

    private void share() {
        // The SDK is set up before each share window is built.
        ShareSDK.initSDK(this);
        share = new SharePopupWindow(this);
        share.setPlatformActionListener(this);
        // Only the url is set on the share model.
        ShareModel model = new ShareModel();
        model.setUrl(Api.resolve(url));
        share.initShareParams(model);
        share.showShareWindow();
        share.showAtLocation((View) findViewById(R.id.id_rightLay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the page history first and leaves the screen only when none is left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        // Each share result sends its text through UIHandler to handleMessage.
        UIHandler.sendMessage(Message.obtain(null, 0, "分享成功"), this);
    }

    @Override
    public void onError(Platform platform, int action, Throwable error) {
        UIHandler.sendMessage(Message.obtain(null, 0, "分享失败"), this);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        UIHandler.sendMessage(Message.obtain(null, 0, "分享已取消"), this);
    }

    @Override
    public boolean handleMessage(Message message) {
        // The message carries the text to show.
        Snackbar.make(mTitle, (String) message.obj, Snackbar.LENGTH_SHORT).show();
        // Returns false, so the message is not marked as handled here.
        return false;
    }
}
