/*
 * Reply envelope for a news detail, holding the status strings token, sms, result and des. It also
 * holds a List<T1> in information, a single T1 in informations and a List<T2> in pllist. The two
 * type parameters let the news items and the pllist entries be different classes, and each field
 * is public and also has a plain getter and setter.
 */
package com.lorrilor.gla.model.bean;

import java.util.List;

/**
 * 游戏资讯詳情
 */
public class DataInfoDetailsBean<T1, T2> {
    /**
     * Token
     */
    public String token;

    /**
     * 操作结果说明
     */
    public String sms;

    /**
     * 操作结果状态 ：
     * 1, -2, -3
     */
    public String result;

    /**
     * 描述，这里提示手机号为登录成功还是注册成功；
     * 1, 登录成功：  "des":"1",
     * 2, 注册未成功：  "des":"0",
     */
    public String des;

    /**
     * 游戏资讯页面实体类
     */
    public List<T1> information;

    /**
     * 资讯
     */
    public List<T2> pllist;

    /**
     * 游戏详情
     */
    public T1 informations;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSms() {
        return sms;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public List<T1> getInformation() {
        return information;
    }

    public void setInformation(List<T1> information) {
        this.information = information;
    }

    public List<T2> getPllist() {
        return pllist;
    }

    public void setPllist(List<T2> pllist) {
        this.pllist = pllist;
    }

    /**
     * informations is one T1 while information is a List<T1>; the names differ by one letter but
     * the types do not match.
     */
    public T1 getInformations() {
        return informations;
    }

    public void setInformations(T1 informations) {
        this.informations = informations;
    }

    /**
     * Strings print in single quotes; lists and T1 objects print through their own toString.
     */
    @Override
    public String toString() {
        return "DataInfoDetailsBean{" +
                "token='" + token + '\'' +
                ", sms='" + sms + '\'' +
                ", result='" + result + '\'' +
                ", des='" + des + '\'' +
                ", information=" + information +
                ", pllist=" + pllist +
                ", informations=" + informations +
                '}';
    }
}
