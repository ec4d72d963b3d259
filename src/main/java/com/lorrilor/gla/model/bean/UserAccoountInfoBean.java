/*
 * Four strings that are set together through the only constructor, with setters to change each one
 * later.
 */
package com.lorrilor.gla.model.bean;

/**
 * 修改个人资料时提交的数据，转为json后用于 user_update
 */
public class UserAccoountInfoBean {

    private String age;
    private String birthday;
    private String nick;
    private String sex;

    /**
     * Arguments are stored as given, nulls included. age and birthday are set independently, so
     * nothing keeps them consistent.
     */
    public UserAccoountInfoBean(String age, String birthday, String nick, String sex) {
        this.age = age;
        this.birthday = birthday;
        this.nick = nick;
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
