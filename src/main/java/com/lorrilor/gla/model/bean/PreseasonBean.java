/*
 * Carries four strings, syscorpsid, win, lose and score, with plain accessors. None of them is
 * parsed, so any arithmetic on win, lose or score needs the caller to convert the values first.
 */
package com.lorrilor.gla.model.bean;

/**
 * 排名赛bean
 */
public class PreseasonBean {

    private String syscorpsid;
    private String win;
    private String lose;
    private String score;

    public String getSyscorpsid() {
        return syscorpsid;
    }

    public void setSyscorpsid(String syscorpsid) {
        this.syscorpsid = syscorpsid;
    }

    public String getWin() {
        return win;
    }

    public void setWin(String win) {
        this.win = win;
    }

    public String getLose() {
        return lose;
    }

    public void setLose(String lose) {
        this.lose = lose;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
