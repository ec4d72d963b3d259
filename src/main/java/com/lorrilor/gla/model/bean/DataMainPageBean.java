/*
 * Generic holder of three lists and one string, with each list's element type fixed by the
 * caller's type arguments. Lists are stored and returned as given, not copied, and any of them may
 * be null.
 */
package com.lorrilor.gla.model.bean;

import java.util.List;

/**
 * 推荐首页数据封装：轮播图、比赛、资讯
 */
public class DataMainPageBean<T1, T2, T3> {

    private List<T1> banners;
    private List<T2> gamelist;
    private List<T3> informations;
    /**
     * The only field not tied to a type argument.
     */
    private String des;

    public List<T1> getBanners() {
        return banners;
    }

    public void setBanners(List<T1> banners) {
        this.banners = banners;
    }

    public List<T2> getGamelist() {
        return gamelist;
    }

    public void setGamelist(List<T2> gamelist) {
        this.gamelist = gamelist;
    }

    public List<T3> getInformations() {
        return informations;
    }

    public void setInformations(List<T3> informations) {
        this.informations = informations;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
