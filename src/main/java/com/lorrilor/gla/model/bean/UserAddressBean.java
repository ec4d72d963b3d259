/*
 * Pairs an addefault String with an adlist of generic type T, and both are null until set.
 * getAdlist returns the stored list itself, so edits a caller makes to it show through this bean.
 * Nothing checks that addefault matches any entry in adlist.
 */
package com.lorrilor.gla.model.bean;

import java.util.List;

/**
 * 用户所有地址bean
 */
public class UserAddressBean<T> {
    /**
     * addefault : 默认地址
     * adlist : 地址id(adid)+用户id(uuid)+姓名(username)+电话号(phone)+地址前省份(addressp)+地址(address)
     */

    private String addefault;
    private List<T> adlist;

    public String getAddefault() {
        return addefault;
    }

    public void setAddefault(String addefault) {
        this.addefault = addefault;
    }

    public List<T> getAdlist() {
        return adlist;
    }

    public void setAdlist(List<T> adlist) {
        this.adlist = adlist;
    }

    @Override
    public String toString() {
        return "UserAddressBean{" +
                "addefault='" + addefault + '\'' +
                ", adlist=" + adlist +
                '}';
    }
}
