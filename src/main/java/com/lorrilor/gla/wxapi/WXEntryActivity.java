package com.lorrilor.gla.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

/**
 * 微信客户端回调activity示例
 */
public class WXEntryActivity extends WXCallbackActivity {

}
