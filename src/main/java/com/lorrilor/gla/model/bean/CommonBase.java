/*
 * Generic reply wrapper with three separately typed parts: update as T, serverlist as T1 and
 * thirdinfo as T2, each chosen by the caller. The xUtils @HttpResponse annotation names
 * JsonToResponse as the parser that builds this object from an HTTP reply.
 */
package com.lorrilor.gla.model.bean;

import com.lorrilor.applibrary.http.xutils.JsonToResponse;

import org.xutils.http.annotation.HttpResponse;

/**
 *  更新版本对象封装
 */
@HttpResponse(parser = JsonToResponse.class)
public class CommonBase<T, T1, T2> {

    private T update;
    public T getUpdate() {
        return update;
    }
    public void setUpdate(T update) {
        this.update = update;
    }

    private T1 serverlist;
    public T1 getServerlist() {
        return serverlist;
    }
    public void setServerlist(T1 serverlist) {
        this.serverlist = serverlist;
    }

    private T2 thirdinfo;
    public T2 getThirdinfo() {
        return thirdinfo;
    }
    public void setThirdinfo(T2 thirdinfo) {
        this.thirdinfo = thirdinfo;
    }

    @Override
    public String toString() {
        return "CommonBase{" +
                "update=" + update +
                ", serverlist=" + serverlist +
                ", thirdinfo=" + thirdinfo +
                '}';
    }
}
