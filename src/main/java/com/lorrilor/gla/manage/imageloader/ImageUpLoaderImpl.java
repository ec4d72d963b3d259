/*
 * Contract for reporting an upload's success, byte progress and failure message.
 */
package com.lorrilor.gla.manage.imageloader;

public interface ImageUpLoaderImpl {
    void onSuccess();
    void onProgress(long currentSize, long totalSize);
    void onFailed(String error);
}
