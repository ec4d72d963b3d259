/*
 * Generic pair whose two parts take whatever types the caller names as T1 and T2; both stay null
 * until set, and nothing is copied or checked.
 */
package com.lorrilor.gla.model.bean;

/**
 * 直播详情数据封装：资讯 informations 与比赛 gamedata
 */
public class DataInfoVideoLiveBean<T1, T2> {

    private T1 informations;
    private T2 gamedata;

    public T1 getInformations() {
        return informations;
    }

    public void setInformations(T1 informations) {
        this.informations = informations;
    }

    public T2 getGamedata() {
        return gamedata;
    }

    public void setGamedata(T2 gamedata) {
        this.gamedata = gamedata;
    }
}
