package com.lorrilor.applibrary.http.xutils;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

/**
 * xUtils callback that forwards to a DataResult. Each request overrides onSuccess; errors go to
 * DataResult.onFailure with the HTTP status (0 when there is none).
 */
public abstract class RequestCallBack<T> implements Callback.CommonCallback<T> {

    protected DataResult<T> dataResult;

    public RequestCallBack(DataResult<T> dataResult) {
        this.dataResult = dataResult;
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        int code = 0;
        if (ex instanceof HttpException) {
            code = ((HttpException) ex).getCode();
        }
        if (dataResult != null) {
            dataResult.onFailure(ex, code);
        }
    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
