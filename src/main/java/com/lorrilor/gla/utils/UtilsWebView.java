/*
 * Prepares a WebView for the detail pages. The shared private set-up turns on JavaScript and DOM
 * storage, fits wide pages to the view and keeps every followed link inside the same WebView. Each
 * public method then installs a WebChromeClient that feeds the load progress to an optional
 * ProgressBar. The video variant's client also keeps the custom full-screen view and its callback
 * as state, so that onShowCustomView and onHideCustomView come in pairs and restore the activity's
 * layout.
 */
package com.lorrilor.gla.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * WebView set-up for the news and video detail pages.
 */
public class UtilsWebView {

    /**
     * JavaScript on, links open in the same view, and progressBar follows the loading progress
     * and hides at 100%.
     */
    public static void setWebView(WebView webView, final ProgressBar progressBar) {
        // Settings and the WebViewClient go first, so a page loaded afterwards already has
        // JavaScript and in-view link handling.
        setSettings(webView);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress is shown before the framework's own handling; a null bar is ignored
                // inside showProgress.
                showProgress(progressBar, newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * As setWebView, and a video going full screen turns the activity to landscape, hides the
     * app bar and the input bar and shows the video over the whole window; leaving full screen
     * (or the activity's own back handling) turns it back to portrait with a 16:9 player.
     */
    public static void setVideoWebView(final Activity activity, final WebView webView, final ProgressBar progressBar,
                                       final AppBarLayout appBarLayout, final RelativeLayout rlInput) {
        setSettings(webView);
        webView.setWebChromeClient(new WebChromeClient() {
            // Set while a video is full screen and null otherwise; it is the guard that pairs show
            // and hide.
            private View customView;
            private CustomViewCallback customViewCallback;

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                showProgress(progressBar, newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // A second full-screen request while one is showing is turned down at once through
                // its callback, so only one custom view is ever attached.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                customViewCallback = callback;
                // Requesting landscape can recreate the activity unless it handles configuration
                // changes itself, so the views passed in stay valid only in that case.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                appBarLayout.setVisibility(View.GONE);
                rlInput.setVisibility(View.GONE);
                // A black background hides the page behind any letterboxing around the video.
                view.setBackgroundColor(Color.BLACK);
                ((ViewGroup) activity.getWindow().getDecorView()).addView(view, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            @Override
            public void onHideCustomView() {
                // Hide without a matching show is ignored, so calling it twice does no harm.
                if (customView == null) {
                    return;
                }
                ((ViewGroup) activity.getWindow().getDecorView()).removeView(customView);
                customView = null;
                // The WebView is told the custom view is gone only after it has been removed from
                // the decor view, and the callback is cleared so it fires once.
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;
                }
                // Portrait, no full-screen flag, app bar and input bar visible: each step undoes
                // one step of onShowCustomView.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                appBarLayout.setVisibility(View.VISIBLE);
                rlInput.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                if (layoutParams != null) {
                    // The smaller display side is taken because the switch to portrait may not
                    // have happened yet; on a 1920 by 1080 display this gives 1080.
                    int screenWidth = Math.min(activity.getResources().getDisplayMetrics().widthPixels,
                            activity.getResources().getDisplayMetrics().heightPixels);
                    layoutParams.width = screenWidth;
                    // Multiplying before dividing keeps integer precision: 1080 * 9 / 16 = 607.
                    layoutParams.height = screenWidth * 9 / 16;
                    webView.setLayoutParams(layoutParams);
                }
            }
        });
    }

    private static void setSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Lets media start without a tap, so embedded players can autoplay.
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    private static void showProgress(ProgressBar progressBar, int newProgress) {
        // The plain page can be used without a progress bar.
        if (progressBar == null) {
            return;
        }
        // Progress reaches 100 when loading ends, and the bar is then removed from the layout
        // rather than left full.
        if (newProgress >= 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
        }
    }
}
