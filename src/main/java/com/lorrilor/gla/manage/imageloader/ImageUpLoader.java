/*
 * Uploads local files to an OSS bucket. Endpoint, key pair and bucket name are read once, at class
 * initialization, from stored settings passed through UtilDES.ebotongDecrypto, so x.app() must be
 * ready before first use and later setting changes are not picked up. Each upload builds a fresh
 * client through initialization and starts an asynchronous put. Its callback, an
 * ImageUpLoaderCallBack subclass, forwards the outcome to the caller's ImageUploaderResult.
 */
package com.lorrilor.gla.manage.imageloader;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.utils.UtilDES;

import org.xutils.x;

/**
 * 图片上传阿里云
 */
public class ImageUpLoader {
    private static final String upurl = UtilDES.ebotongDecrypto(UtilSPF.getString(x.app(), "Server_upurl")); //上传图片url
    private static final String Access_Key = UtilDES.ebotongDecrypto(UtilSPF.getString(x.app(), "Server_Access_Key")); //阿里云key
    private static final String Access_Secret = UtilDES.ebotongDecrypto(UtilSPF.getString(x.app(), "Server_Access_Secret")); //阿里云秘钥
    private static final String bucketName = UtilDES.ebotongDecrypto(UtilSPF.getString(x.app(), "Server_upname"));//阿里云上传图片名称

    /**
     * Connect and socket timeouts are 15 000 ms each, with at most 5 concurrent requests and 2
     * retries after an error. OSSLog.enableLog switches on SDK logging every time a client is
     * built.
     */
    private static OSS initialization(Context context) {
        final OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(Access_Key, Access_Secret);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        OSSLog.enableLog();
        OSS oss = new OSSClient(context, upurl, credentialProvider, conf);
        return oss;
    }

    /**
     * 只返回 回调成功 和 失败
     * @param context
     * @param fileName
     * @param filePath
     * @param callback
     */
    public static void upFileComplete(Context context, String fileName,
                                      String filePath, final ImageUploaderResult callback) {
        // fileName becomes the object key inside the bucket; filePath names the local file whose
        // contents are sent.
        PutObjectRequest putObjectRequest = new PutObjectRequest(bucketName, fileName, filePath);
        OSS oss = initialization(context);

        // Only onSuccess is overridden, so failure and progress still reach the callback through
        // the base class handlers, despite the doc saying only success and failure are reported.
        oss.asyncPutObject(putObjectRequest, new ImageUpLoaderCallBack(callback) {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                callback.onSuccess();
            }
        });
    }

    /**
     * 返回进度回调
     * @param context
     * @param fileName
     * @param filePath
     * @param callback
     */
    public static void upFileProgress(Context context, String fileName,
                                      String filePath, final ImageUploaderResult callback) {
        PutObjectRequest put = new PutObjectRequest(bucketName, fileName, filePath);
        OSS oss = initialization(context);
        // Overrides all three events, and the failure and progress overrides still call the base
        // class versions before calling the callback themselves.
        oss.asyncPutObject(put, new ImageUpLoaderCallBack(callback) {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                callback.onSuccess();
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
                super.onFailure(putObjectRequest, e, e1);
                // 客户端异常或服务端异常只有一个不为空
                callback.onFailed(e != null ? e.getMessage() : (e1 != null ? e1.getMessage() : null));
            }

            @Override
            public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
                super.onProgress(putObjectRequest, currentSize, totalSize);
                callback.onProgress(currentSize, totalSize);
            }
        });
    }
}
