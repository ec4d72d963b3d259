package com.lorrilor.applibrary.http.xutils;

import com.google.gson.Gson;

import org.xutils.http.app.ResponseParser;
import org.xutils.http.request.UriRequest;

import java.lang.reflect.Type;

/**
 * Parser named by @HttpResponse on the response beans: the body is read as text and Gson turns it
 * into resultType, which carries the callback's full generic type.
 */
public class JsonToResponse implements ResponseParser<String> {

    private static final Gson GSON = new Gson();

    public JsonToResponse() {
    }

    @Override
    public void beforeRequest(UriRequest request) throws Throwable {

    }

    @Override
    public void afterRequest(UriRequest request) throws Throwable {

    }

    @Override
    public Object parse(Type resultType, Class<?> resultClass, String result) throws Throwable {
        return GSON.fromJson(result, resultType);
    }
}
