/*
 * Base callback whose success and failure hooks do nothing until overridden.
 */
package com.lorrilor.gla.utils;

//请求回调
public class CommonCallBack<ResultType> {

    public void onSucces(ResultType result) {//返回请求得到的结果

    }


    public void onFailed(ResultType result) {//返回请求得到的结果
    }
}
