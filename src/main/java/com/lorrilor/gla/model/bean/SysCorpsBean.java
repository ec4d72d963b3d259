package com.lorrilor.gla.model.bean;

import java.io.Serializable;

/**
 * 官方战队详情bean（game_getsyscorps 的 syscorps）
 */
public class SysCorpsBean implements Serializable {

    /**
     * The same field name appears in SysCorpsListBean, PreseasonBean, VotelistBean and UserjcBean.
     * Keep the names in step if records of these beans are matched on it.
     */
    private String syscorpsid;
    private String nick;
    private String icon;
    /**
     * baseinfo and honorinfo are free text, also present in SysCorpsListBean, and nothing here
     * parses them.
     */
    private String baseinfo;
    private String honorinfo;

    public String getSyscorpsid() {
        return syscorpsid;
    }

    public void setSyscorpsid(String syscorpsid) {
        this.syscorpsid = syscorpsid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBaseinfo() {
        return baseinfo;
    }

    public void setBaseinfo(String baseinfo) {
        this.baseinfo = baseinfo;
    }

    public String getHonorinfo() {
        return honorinfo;
    }

    public void setHonorinfo(String honorinfo) {
        this.honorinfo = honorinfo;
    }
}
