package com.umeng.message;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for the Umeng push SDK's PushAgent (push services are not rebuilt). The served
 * com.umeng.umsdk:push 6.0.1 AAR cannot run in a JVM test: it needs the separate Umeng common
 * SDK (com.umeng.commonsdk, not among its dependencies), loads Android-only native libraries
 * (libtnet, libcocklogic) and takes messages only from Umeng's servers. Here an alias is kept in
 * the stand-in's own preferences, and a message reaches the app's handler only through
 * {@link #deliver(UMessage)}, the way in for whatever plays the push server (tests).
 */
public class PushAgent {

    private static final String PREFS = "umeng_push_standin";
    private static PushAgent instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UmengMessageHandler messageHandler = new UmengMessageHandler();

    private PushAgent(Context context) {
        this.context = context;
    }

    /**
     * The Application's call binds the agent to it; calls from elsewhere (even from a screen not
     * yet attached to its context) reuse that agent.
     */
    public static synchronized PushAgent getInstance(Context context) {
        if (context instanceof Application && (instance == null || instance.context != context)) {
            instance = new PushAgent(context);
        } else if (instance == null) {
            instance = new PushAgent(context.getApplicationContext());
        }
        return instance;
    }

    public void setMessageHandler(UmengMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public void addAlias(final String alias, final String aliasType, final UTrack.ICallBack callBack) {
        final boolean ok = alias != null && !alias.isEmpty() && aliasType != null && !aliasType.isEmpty();
        if (ok) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            prefs.edit().putString("alias_" + aliasType, alias).apply();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onMessage(ok, ok ? "alias added" : "alias or type empty");
                }
            }
        });
    }

    /** Hands a pushed message to the app's handler on the main thread. */
    public void deliver(final UMessage msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (msg.custom != null) {
                    messageHandler.dealWithCustomMessage(context, msg);
                }
            }
        });
    }
}
