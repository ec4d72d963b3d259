/*
 * Posts a status-bar notification for a pushed item and opens a details screen when the user taps
 * it. The constructor stores the system NotificationManager in a static field that all five static
 * methods read. One instance must therefore be constructed before any of them is called, or notify
 * runs against a null manager. Each method builds the same notification with sound, vibration and
 * auto-cancel, and differs only in the target activity and the extra key that carries the id. All
 * of them post under notification id 1, so a new push replaces whichever one is showing.
 */
package com.lorrilor.gla.manage.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;

import com.lorrilor.gla.R;
import com.lorrilor.gla.view.activity.DaShangDetailsUnPlayActivity;
import com.lorrilor.gla.view.activity.InfoNewsDetailsActivity;
import com.lorrilor.gla.view.activity.InfoVideoLiveDetailsActivity;
import com.lorrilor.gla.view.activity.InfoVideoRecordDetailsActivity;
import com.lorrilor.gla.view.activity.MyDaShangRecordActivity;

/**
 * 通知栏显示消息通知
 */

public class PushNotification {

    /**
     * Shared by every static method; it is null until the constructor runs, and each new instance
     * overwrites it.
     */
    static NotificationManager mNotifyManager;

    /**
     * Only stores the manager; the Context itself is not kept, so each static method takes its own
     * Context argument.
     */
    public PushNotification(Context context) {
        mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    //***************************************************************推送通知栏消息集中放在这
    /**
     * 推送资讯消息通知
     */
    public static void newsNotification(Context content, String title, String id) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(content);
        Intent notificationIntent = new Intent(content, InfoNewsDetailsActivity.class);
        // The id is carried under the extra key "imgtxt"; each method uses its own key for its own
        // target activity.
        notificationIntent.putExtra("imgtxt", id);
        builder.setContentTitle(title);
        builder.setSmallIcon(R.mipmap.app_logo);
        // The platform reads the array as alternating off and on durations, so this waits 500 ms
        // and then vibrates for 500 ms.
        builder.setVibrate(new long[]{500, 500});
        builder.setContentText("点击查看详情");
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // Removes the notification from the bar once it is tapped.
        builder.setAutoCancel(true);
        // Request code 1 is shared by all five methods. With FLAG_UPDATE_CURRENT, a later push to
        // the same activity updates the extras of the existing PendingIntent, so a tap opens the
        // id from the latest push to that activity. Pushes to different activities get separate
        // PendingIntents because their components differ.
        builder.setContentIntent(PendingIntent.getActivity(content, 1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        //通知栏显示
        mNotifyManager.notify(1, builder.build());
    }

    /**
     * 推送视频录播消息通知
     */
    public static void videoRecordNotification(Context content, String title, String id) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(content);
        Intent notificationIntent = new Intent(content, InfoVideoRecordDetailsActivity.class);
        // Same flow as newsNotification, with the id under "record" and
        // InfoVideoRecordDetailsActivity as the target.
        notificationIntent.putExtra("record", id);
        builder.setContentTitle(title);
        builder.setSmallIcon(R.mipmap.app_logo);
        builder.setVibrate(new long[]{500, 500});
        builder.setContentText("点击查看详情");
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.setAutoCancel(true);
        builder.setContentIntent(PendingIntent.getActivity(content, 1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT));

        //通知栏显示
        mNotifyManager.notify(1, builder.build());
    }

    /**
     * 推送视频直播消息通知
     */
    public static void videoLiveNotification(Context content, String title, String id) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(content);
        Intent notificationIntent = new Intent(content, InfoVideoLiveDetailsActivity.class);
        // Same flow, with the id under "live" and InfoVideoLiveDetailsActivity as the target.
        notificationIntent.putExtra("live", id);
        builder.setContentTitle(title);
        builder.setSmallIcon(R.mipmap.app_logo);
        builder.setVibrate(new long[]{500, 500});
        builder.setContentText("点击查看详情");
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.setAutoCancel(true);
        builder.setContentIntent(PendingIntent.getActivity(content, 1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT));

        //通知栏显示
        mNotifyManager.notify(1, builder.build());
    }

    /**
     * 推送大赏信息通知消息
     */
    public static void daShangNotification(Context content, String title, String id) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(content);
        Intent notificationIntent = new Intent(content, DaShangDetailsUnPlayActivity.class);
        // Carries the id under "bocai_to_unplay" for DaShangDetailsUnPlayActivity.
        notificationIntent.putExtra("bocai_to_unplay", id);

        builder.setContentTitle(title);
        builder.setSmallIcon(R.mipmap.app_logo);
        builder.setVibrate(new long[]{500, 500});
        builder.setContentText("点击查看详情");
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.setAutoCancel(true);
        builder.setContentIntent(PendingIntent.getActivity(content, 1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT));

        //通知栏显示
        mNotifyManager.notify(1, builder.build());
    }

    /**
     * 推送大赏结果通知消息
     */
    public static void daShangEndResultNotification(Context content, String title, String id) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(content);
        Intent notificationIntent = new Intent(content, MyDaShangRecordActivity.class);
        // Carries the id under "jingcai" for MyDaShangRecordActivity; like the others, it posts
        // under notification id 1.
        notificationIntent.putExtra("jingcai", id);

        builder.setContentTitle(title);
        builder.setSmallIcon(R.mipmap.app_logo);
        builder.setVibrate(new long[]{500, 500});
        builder.setContentText("点击查看详情");
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.setAutoCancel(true);
        builder.setContentIntent(PendingIntent.getActivity(content, 1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT));

        //通知栏显示
        mNotifyManager.notify(1, builder.build());
    }
}
