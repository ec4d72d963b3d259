package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served by Maven Central; billing is
 * not rebuilt): a request the app sends to WeChat.
 */
public abstract class BaseReq {

    /** Whether every field the request needs is filled in; sendReq sends nothing otherwise. */
    public abstract boolean checkArgs();
}
