/*
 * Listens for share results and shows a short toast for success, failure or cancel; the platform
 * and error arguments are ignored.
 */
package com.lorrilor.gla.utils;

import com.lorrilor.applibrary.test.utils.UtilsToast;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UtilsShareCallBack implements UMShareListener {
    @Override
    public void onResult(SHARE_MEDIA platform) {
        UtilsToast.showShort("分享成功啦");
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        UtilsToast.showShort("分享失败啦");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        UtilsToast.showShort("分享取消了");
    }
}
