/*
 * Handles app updates: a dialog that cannot be dismissed starts a download, a progress
 * notification tracks it, and the finished file is handed to the system installer. ForceUpdata's
 * only button calls downLoad, which fetches the URL with xUtils and updates notification id 2 from
 * onLoading. On success, downLoad removes that notification and calls installApk. installApk opens
 * the installer only when matchesInstalledSignature finds that the archive has this app's package
 * name and the same signing certificates as the installed app. The constructor must run first,
 * since it sets the static manager and the context that installApk uses.
 */
package com.lorrilor.gla.manage.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.lorrilor.gla.R;

import java.io.File;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashSet;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 通知栏显示版本更新
 */
public class UpDataNotification {
    /**
     * Static and overwritten by each new instance; the download callbacks read it whenever they
     * fire.
     */
    static NotificationManager mNotifyManager;
    /**
     * The constructor's context; installApk and the signature check use it rather than the context
     * passed to downLoad.
     */
    private Context context;

    public UpDataNotification(Context context) {
        this.context = context;
        mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    //强制更新提示框
    public void ForceUpdata(final Context context, final String url) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("检查到版本更新");
        alertDialog.setMessage("请更新版本");
        // The dialog has no cancel path and a single button, so back presses and outside taps do
        // not close it; the only way out is to start the download.
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //执行下载
                downLoad(context, url);
            }
        }).show();
    }

    //下载并显示通知栏
    public void downLoad(Context context, String url) {
        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        // Fixed save path on external storage, shared by every download.
        String fileSavePath = Environment.getExternalStorageDirectory() + "/GL";
        mBuilder.setContentTitle("版本更新")
                .setContentText("正在下载...")
                .setContentInfo("0%")
                .setSmallIcon(R.mipmap.app_logo);
        RequestParams rp = new RequestParams(url);
        rp.setAutoResume(true);//设置是否在下载是自动断点续传  
        rp.setSaveFilePath(fileSavePath);

        x.http().get(rp, new Callback.ProgressCallback<File>() {
            @Override
            public void onStarted() {
                Toast.makeText(x.app(), "开始下载", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                // Drops the progress notification so no half-filled bar is left behind.
                mNotifyManager.cancel(2);
                Toast.makeText(x.app(), "下载失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(File file) {
                // Posts the builder once more with the bar removed, then cancels id 2 right away,
                // so the bar leaves the status bar before the installer is opened.
                mBuilder.setContentText("正在下载...")
                        .setProgress(0, 0, false);
                mNotifyManager.notify(2, mBuilder.build());
                mNotifyManager.cancel(2);
                Toast.makeText(x.app(), "下载成功", Toast.LENGTH_LONG).show();
                installApk(file);
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onWaiting() {
            }

            @Override
            public void onLoading(long total, long current, boolean arg2) {
                // Example: 1,234 of 10,000 bytes gives 0.1234, which rounds to 0.12 and shows 12%.
                // When total is 0 the ratio would be NaN or infinite, so no progress is posted.
                if (total == 0) {
                    return;
                }
                float d = (float) current / (float) total;
                BigDecimal bg = new BigDecimal(d);
                // BigDecimal rounds the ratio half-up to two decimals before it is scaled to a
                // whole percent for both the bar and the label.
                float value = bg.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                mBuilder.setProgress(100, (int) (value * 100), false);
                mBuilder.setContentInfo((int) (value * 100) + "%");
                mNotifyManager.notify(2, mBuilder.build());
            }

        });
    }


    /*
    * 安装新安装包
    * @param file  下载后新apk文件
    * */
    public void installApk(File file) {
        // A failed check shows a toast and never launches the installer.
        if (!matchesInstalledSignature(file)) {
            Toast.makeText(x.app(), "安装包校验失败", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent();
        //执行动作
        intent.setAction(Intent.ACTION_VIEW);
        //执行的数据类型
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    //校验安装包与当前应用的包名和签名是否一致
    private boolean matchesInstalledSignature(File file) {
        if (file == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // Rejects unreadable archives, archives with no signatures, and archives whose package
        // name differs from this app's.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Compared as sets, so order and repeats do not matter, but every certificate must
            // match: installed {A} against archive {A, B} gives false.
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            // Thrown if this app's own package cannot be looked up; it is treated as a mismatch.
            return false;
        }
    }

}
