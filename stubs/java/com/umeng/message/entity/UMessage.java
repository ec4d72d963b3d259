package com.umeng.message.entity;

/**
 * Stand-in for the Umeng push SDK (served as com.umeng.umsdk:push, but it cannot run here; see
 * PushAgent): one pushed message. custom is the app's own payload.
 */
public class UMessage {

    public final String title;
    public final String text;
    public final String custom;

    public UMessage(String title, String text, String custom) {
        this.title = title;
        this.text = text;
        this.custom = custom;
    }
}
