/*
 * Two strings, ver and url, with accessors and a toString for logging. ver is kept as text, so
 * comparing versions needs parsing by the caller.
 */
package com.lorrilor.gla.model.bean;

/**
 * 版本更新bean
 */
public class UpdateBean {

    /**版本号*/
    private String ver;
    /**下载地址*/
    private String url;

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // A null field prints quoted as 'null'.
        return "UpdateBean{" +
                "ver='" + ver + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
