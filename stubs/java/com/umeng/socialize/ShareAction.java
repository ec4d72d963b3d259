package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Stand-in for the Umeng social share/sign-in SDK (not served by Maven Central; share is not
 * rebuilt). share() shows what would be sent (platform, title, text, link, image) in a plain
 * sheet; 分享 reports success to the listener, 取消 or backing out reports a cancel. Nothing
 * leaves the device. A share with no platform, or nothing to send, reports an error.
 */
public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String title = "";
    private String text = "";
    private String targetUrl = "";
    private UMImage media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title == null ? "" : title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text == null ? "" : text;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl == null ? "" : targetUrl;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (platform == null || (text.isEmpty() && targetUrl.isEmpty() && media == null)) {
            if (listener != null) {
                listener.onError(platform, new IllegalArgumentException("nothing to share"));
            }
            return;
        }
        final boolean[] answered = {false};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("分享到 " + platform)
                .setMessage(title + "\n" + text + "\n" + targetUrl)
                .setPositiveButton("分享", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answered[0] = true;
                        if (listener != null) {
                            listener.onResult(platform);
                        }
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (!answered[0] && listener != null) {
                            listener.onCancel(platform);
                        }
                    }
                })
                .setNegativeButton("取消", null);
        if (media != null) {
            builder.setIcon(media.getResId());
        }
        builder.show();
    }
}
