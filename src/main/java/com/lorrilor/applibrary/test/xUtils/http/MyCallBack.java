package com.lorrilor.applibrary.test.xUtils.http;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;

/**
 * xUtils callback with empty handlers; callers override the ones they need.
 */
public class MyCallBack<T> implements Callback.CommonCallback<T> {

    @Override
    public void onSuccess(T result) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        LogUtil.e("request failed", ex);
    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
