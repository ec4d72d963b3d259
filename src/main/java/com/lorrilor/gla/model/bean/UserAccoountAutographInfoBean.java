/*
 * Wraps a single flag String that the only constructor requires; the setter can replace it later
 * and toString prints it quoted, showing null as the text null.
 */
package com.lorrilor.gla.model.bean;

public class UserAccoountAutographInfoBean {

    /**
     * flag : 0（标志返回状态）
     */

    private String flag;

    @Override
    public String toString() {
        return "UserAccoountAutographInfoBean{" +
                "flag='" + flag + '\'' +
                '}';
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public UserAccoountAutographInfoBean(String flag) {
        this.flag = flag;
    }
}
