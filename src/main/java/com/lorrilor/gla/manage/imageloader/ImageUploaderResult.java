/*
 * Do-nothing implementation of ImageUpLoaderImpl, so callers can subclass it and override only the
 * events they care about.
 */
package com.lorrilor.gla.manage.imageloader;

public class ImageUploaderResult implements ImageUpLoaderImpl{
    @Override
    public void onSuccess() {
    }

    @Override
    public void onProgress(long currentSize, long totalSize) {
    }

    @Override
    public void onFailed(String error) {

    }
}
