package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served by Maven Central; billing is
 * not rebuilt): WeChat's answer. errCode 0 is success, -1 failure, -2 cancelled by the user.
 */
public class BaseResp {

    public int errCode;
    public String errStr;
}
