package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Umeng social SDK's WeChat callback screen (not served by Maven Central;
 * sign-in and share are not rebuilt). WeChat would open it to hand back a sign-in or share
 * result; the stand-ins never go through WeChat, so it has nothing to pass on and closes.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
