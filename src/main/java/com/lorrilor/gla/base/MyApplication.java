package com.lorrilor.gla.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.manage.broadcast.PushBroadCastReceiver;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: starts xUtils, the image loader, the share SDK and push, and keeps every
 * activity BaseActivity hands it, until it is destroyed, so exit() can close them all.
 */
public class MyApplication extends Application {

    /** The action PushBroadCastReceiver is registered for in the manifest. */
    public static final String ACTION_PUSH = "com.lorrilor.gla.push";

    private static MyApplication instance;

    private final List<Activity> activities = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
        initImageLoader();
        initShare();
        initPush();
    }

    /**
     * The disk cache is the one MySettingActivity clears. A loader left from an earlier
     * Application in the same process (as between tests) is set up again for this one.
     */
    private void initImageLoader() {
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * The platform keys come from the server's thirdinfo, which the splash stores; they are empty
     * until the first start has fetched it.
     */
    private void initShare() {
        PlatformConfig.setWeixin(UtilSPF.getString(this, "ThirdInfo_wxkey"), UtilSPF.getString(this, "ThirdInfo_wxsecret"));
        PlatformConfig.setQQZone(UtilSPF.getString(this, "ThirdInfo_qqkey"), UtilSPF.getString(this, "ThirdInfo_qqsecret"));
        PlatformConfig.setSinaWeibo(UtilSPF.getString(this, "ThirdInfo_sinawbkey"), UtilSPF.getString(this, "ThirdInfo_sinawbsecret"));
    }

    /**
     * A pushed message carries {title,type,childtype,id} as its custom payload; it is handed to
     * PushBroadCastReceiver under "news".
     */
    private void initPush() {
        PushAgent.getInstance(this).setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(Context context, UMessage msg) {
                Intent intent = new Intent(ACTION_PUSH);
                intent.setClass(context, PushBroadCastReceiver.class);
                intent.putExtra("news", msg.custom);
                context.sendBroadcast(intent);
            }
        });
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every activity handed in so far.
     */
    public void exit() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
