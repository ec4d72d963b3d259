package com.umeng.message;

/**
 * Stand-in for the Umeng push SDK (served as com.umeng.umsdk:push, but it cannot run here; see
 * PushAgent): the callback of alias calls.
 */
public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
