/*
 * show rebuilds the single text view from the title, the address and the playing and live flags
 * after each change. play, onResume, onPause and onDestroy set the playing flag.
 * setNetChangeListener registers or unregisters one connectivity receiver, and reportNetwork turns
 * each of its broadcasts into exactly one listener call.
 */
package com.superplayer.library;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the SuperPlayer video library (not served by Maven Central; video renderers are
 * not rebuilt). It decodes nothing: the view shows the title, the address it was given and
 * whether it would be playing, follows the screen's pause/resume/destroy and orientation, and
 * tells the listener about network changes when asked to.
 */
public class SuperPlayer extends FrameLayout {

    public interface OnNetChangeListener {
        void onWifi();

        void onMobile();

        void onDisConnect();

        void onNoAvailable();
    }

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnInfoListener {
        void onInfo(int what, int extra);
    }

    public interface OnErrorListener {
        void onError(int what, int extra);
    }

    /** what passed to onError when there is no address to play. */
    private static final int MEDIA_ERROR_UNKNOWN = 1;

    private final TextView screen;
    private String title = "";
    private String url;
    private boolean live;
    private boolean playing;
    private OnNetChangeListener netChangeListener;
    private OnErrorListener onErrorListener;
    private BroadcastReceiver netReceiver;

    public SuperPlayer(Context context) {
        this(context, null);
    }

    public SuperPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        screen = new TextView(context);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        addView(screen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public SuperPlayer setLive(boolean live) {
        this.live = live;
        return this;
    }

    public SuperPlayer setNetChangeListener(boolean listen) {
        if (listen && netReceiver == null) {
            netReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    reportNetwork();
                }
            };
            getContext().registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } else if (!listen) {
            stopListening();
        }
        return this;
    }

    public SuperPlayer setOnNetChangeListener(OnNetChangeListener listener) {
        this.netChangeListener = listener;
        return this;
    }

    /**
     * The listener is dropped, so onPrepared never fires in this stub, whereas the library calls
     * it once the video is ready to play.
     */
    public SuperPlayer onPrepared(OnPreparedListener listener) {
        return this;
    }

    public SuperPlayer onComplete(Runnable callback) {
        return this;
    }

    public SuperPlayer onInfo(OnInfoListener listener) {
        return this;
    }

    public SuperPlayer onError(OnErrorListener listener) {
        this.onErrorListener = listener;
        return this;
    }

    public SuperPlayer setTitle(String title) {
        this.title = title == null ? "" : title;
        show();
        return this;
    }

    public SuperPlayer play(String url) {
        this.url = url;
        playing = url != null && !url.isEmpty();
        show();
        if (!playing && onErrorListener != null) {
            onErrorListener.onError(MEDIA_ERROR_UNKNOWN, 0);
        }
        return this;
    }

    /**
     * Scale type, player size and gesture support (this setter and the next two) are ignored in
     * this stub, which draws nothing but the text.
     */
    public SuperPlayer setScaleType(String scaleType) {
        return this;
    }

    public SuperPlayer setPlayerWH(int width, int height) {
        return this;
    }

    public SuperPlayer setSupportGesture(boolean support) {
        return this;
    }

    public void onPause() {
        playing = false;
        show();
    }

    public void onResume() {
        playing = url != null && !url.isEmpty();
        show();
    }

    public void onDestroy() {
        playing = false;
        stopListening();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        show();
    }

    /** Leaves full screen (landscape) first; returns false when there is nothing to leave. */
    public boolean onBackPressed() {
        if (getContext() instanceof Activity
                && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }

    private void show() {
        String state = url == null ? "" : (playing ? (live ? "直播中" : "播放中") : "已暂停");
        screen.setText(title + "\n" + state + "\n" + (url == null ? "" : url));
    }

    private void reportNetwork() {
        if (netChangeListener == null) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null) {
            netChangeListener.onNoAvailable();
        } else if (!info.isConnected()) {
            netChangeListener.onDisConnect();
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            netChangeListener.onWifi();
        } else {
            netChangeListener.onMobile();
        }
    }

    private void stopListening() {
        if (netReceiver != null) {
            getContext().unregisterReceiver(netReceiver);
            netReceiver = null;
        }
    }
}
