/*
 * Opens a URL in a WebView under a toolbar. Both the toolbar title and the address come from the
 * starting intent's extras. initView sets up the WebView before initData loads the page, and the
 * activity lifecycle calls are passed on to the WebView.
 */
package com.lorrilor.gla.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.utils.UtilsWebView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 通用网页：标题取 "title"，网址取 "webview"
 */
@ContentView(R.layout.activity_webview_common)
public class WebViewCommonActivity extends BaseActivity {

    @ViewInject(R.id.webView_webview_common)
    private WebView webView;
    @ViewInject(R.id.progressBar_webview_common)
    private ProgressBar mProgressBar; // 进度条

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing "title" extra gives null, which is handed to setToolbar as is.
        setToolbar(intent.getStringExtra("title"));
        // initView must run before initData: loading before the set-up would let the first page
        // open without JavaScript, in-view links or progress updates.
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        UtilsWebView.setWebView(webView, mProgressBar);
    }

    @Override
    public void initData() {
        super.initData();
        String url = getIntent().getStringExtra("webview");
        // A null or empty "webview" extra leaves the WebView blank instead of loading nothing.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            // Passing resume and pause on lets the WebView restart and pause its own processing
            // with the activity.
            webView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The WebView is destroyed after super.onDestroy and is not used again by this
            // activity.
            webView.destroy();
        }
    }
}
