package com.lorrilor.applibrary.test.xUtils.http;

import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

public class MyHttpUtil {

    /**
     * Downloads url into the file savePath (overwriting it); callback gets that File.
     */
    public static void DownLoadFile(String url, String savePath, MyCallBack<File> callback) {
        RequestParams params = new RequestParams(url);
        params.setAutoRename(false);
        params.setSaveFilePath(savePath);
        x.http().get(params, callback);
    }
}
