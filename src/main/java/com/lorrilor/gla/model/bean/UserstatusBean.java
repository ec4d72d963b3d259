/*
 * Holds one string, zdid, with accessors and a toString for logging. zdid stays null until it is
 * set.
 */
package com.lorrilor.gla.model.bean;

/**
 * 用户状态bean
 */
public class UserstatusBean {

    /**战队id*/
    private String zdid;

    public String getZdid() {
        return zdid;
    }

    public void setZdid(String zdid) {
        this.zdid = zdid;
    }

    @Override
    public String toString() {
        return "UserstatusBean{" +
                "zdid='" + zdid + '\'' +
                '}';
    }
}
