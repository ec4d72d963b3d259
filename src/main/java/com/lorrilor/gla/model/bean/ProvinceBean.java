package com.lorrilor.gla.model.bean;

import java.util.List;

/**
 * A province name with its cities. The list is stored as passed in, and the no-argument constructor
 * leaves both fields null.
 */
public class ProvinceBean {

    private String name;
    private List<CityBean> cityBeanList;

    public ProvinceBean() {
    }

    public ProvinceBean(String name, List<CityBean> cityBeanList) {
        this.name = name;
        this.cityBeanList = cityBeanList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityBeanList() {
        return cityBeanList;
    }

    public void setCityBeanList(List<CityBean> cityBeanList) {
        this.cityBeanList = cityBeanList;
    }

    @Override
    public String toString() {
        return "ProvinceBean{" +
                "name='" + name + '\'' +
                ", cityBeanList=" + cityBeanList +
                '}';
    }
}
