package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for the Umeng push SDK (served as com.umeng.umsdk:push, but it cannot run here; see
 * PushAgent): where the app takes in pushed messages. The base class drops them.
 */
public class UmengMessageHandler {

    /** Called on the main thread for each message that carries a custom payload. */
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
