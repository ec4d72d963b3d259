/*
 * Login reply envelope holding the status strings token, sms, result and des plus four user parts,
 * each with its own type parameter: userpro as T, userstatus as T2, userpurse as T3 and
 * useraddress as T4. Unlike DataBean, whose one T types every generic field, this lets one login
 * reply carry four different bean classes at once. Every field is public and has a plain getter
 * and setter.
 */
package com.lorrilor.gla.model.bean;

/**
 * 登录数据封装
 */
public class DataLoginBean<T,T2,T3,T4> {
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
     * 用户属性表对象类
     */
    public T userpro;

    /**
     * 用户结果表对象类
     */
    public T2 userstatus;

    /**
     * 用户钱包对象类
     */
    public T3 userpurse;

    /**
     * 用户地址返回对象类
     */
    public T4 useraddress;

    /**
     * token is kept as received; nothing here checks it or stores it elsewhere.
     */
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

    /**
     * des is text; the field note gives "1" for a login and "0" for the second case it lists, so
     * compare with equals rather than by number.
     */
    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public T getUserpro() {
        return userpro;
    }

    public void setUserpro(T userpro) {
        this.userpro = userpro;
    }

    public T2 getUserstatus() {
        return userstatus;
    }

    public void setUserstatus(T2 userstatus) {
        this.userstatus = userstatus;
    }

    public T3 getUserpurse() {
        return userpurse;
    }

    public void setUserpurse(T3 userpurse) {
        this.userpurse = userpurse;
    }

    public T4 getUseraddress() {
        return useraddress;
    }

    public void setUseraddress(T4 useraddress) {
        this.useraddress = useraddress;
    }

    @Override
    public String toString() {
        return "DataLoginBean{" +
                "token='" + token + '\'' +
                ", sms='" + sms + '\'' +
                ", result='" + result + '\'' +
                ", des='" + des + '\'' +
                ", userpro=" + userpro +
                ", userstatus=" + userstatus +
                ", userpurse=" + userpurse +
                ", useraddress=" + useraddress +
                '}';
    }
}
