package com.lorrilor.applibrary.http.xutils;

import org.xutils.common.util.LogUtil;

/**
 * The app-side result of one request. RequestCallBack hands the parsed body to onSuccessData and
 * transport or parse errors to onFailure.
 */
public abstract class DataResult<T> {

    public abstract void onSuccessData(T result);

    /**
     * code is the HTTP status of a failed response, or 0 when there was none. The default only
     * logs; callers that need to react override it.
     */
    public void onFailure(Throwable ex, int code) {
        LogUtil.e("request failed, code " + code, ex);
    }
}
