package com.lorrilor.gla.model.bean;

import com.lorrilor.applibrary.http.xutils.JsonToResponse;

import org.xutils.http.annotation.HttpResponse;

/**
 * Response envelope {"success": true|false, "data": {...}}. On failure data still carries the
 * message in des. Parsing goes through JsonToResponse as named in the class annotation.
 */
@HttpResponse(parser = JsonToResponse.class)
public class CommonBean<T> {

    private boolean success;

    private T data;

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CommonBean{" +
                "success=" + success +
                ", data=" + data +
                '}';
    }
}
