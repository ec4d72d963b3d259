/*
 * Holds a city name and its DistrictBean list, filled either by the two-argument constructor or by
 * the no-argument one plus the setters; toString prints both.
 */
package com.lorrilor.gla.model.bean;

import java.util.List;

public class CityBean {

    private String name;
    private List<DistrictBean> districtBeanList;

    public CityBean() {
    }

    public CityBean(String name, List<DistrictBean> districtBeanList) {
        this.name = name;
        this.districtBeanList = districtBeanList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, null if never set.
     */
    public List<DistrictBean> getDistrictBeanList() {
        return districtBeanList;
    }

    public void setDistrictBeanList(List<DistrictBean> districtBeanList) {
        this.districtBeanList = districtBeanList;
    }

    @Override
    public String toString() {
        return "CityBean{" +
                "name='" + name + '\'' +
                ", districtBeanList=" + districtBeanList +
                '}';
    }
}
