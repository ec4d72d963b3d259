/*
 * Adapts OSS progress and completion callbacks to an ImageUpLoaderImpl. Subclasses must supply
 * onSuccess, while failure and progress are forwarded by default. The constructor accepts an
 * ImageUploaderResult but stores it under the interface type.
 */
package com.lorrilor.gla.manage.imageloader;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public abstract class ImageUpLoaderCallBack implements OSSProgressCallback<PutObjectRequest>,
        OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    private ImageUpLoaderImpl imageUpLoader;

    /**
     * callBack must not be null, because onFailure and onProgress dereference it.
     */
    public ImageUpLoaderCallBack(ImageUploaderResult callBack) {
        imageUpLoader = callBack;
    }

    @Override
    public abstract void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult);

    /**
     * The client exception's message is preferred, then the service exception's; if both are null,
     * onFailed receives null.
     */
    @Override
    public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
        // 客户端异常或服务端异常只有一个不为空
        imageUpLoader.onFailed(e != null ? e.getMessage() : (e1 != null ? e1.getMessage() : null));
    }

    @Override
    public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
        // 当前上传的大小和总大小
        imageUpLoader.onProgress(currentSize, totalSize);
    }
}
