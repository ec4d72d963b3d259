/*
 * Pairs one pinglun value of generic type T with a replylist of the same type, so an entry and its
 * replies share one element type. Java serialization succeeds only if the runtime values are
 * serializable too.
 */
package com.lorrilor.gla.model.bean;

import java.io.Serializable;
import java.util.List;

public class PingLunDetailBean<T> implements Serializable {

    private T pinglun;
    private List<T> replylist;

    @Override
    public String toString() {
        return "PingLunDetailBean{" +
                "pinglun=" + pinglun +
                ", replylist=" + replylist +
                '}';
    }

    public T getPinglun() {
        return pinglun;
    }

    public void setPinglun(T pinglun) {
        this.pinglun = pinglun;
    }

    public List<T> getReplylist() {
        return replylist;
    }

    public void setReplylist(List<T> replylist) {
        this.replylist = replylist;
    }

}
