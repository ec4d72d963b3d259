package com.lorrilor.gla.model.bean;

/**
 * A district (county) name, the third level of the address picker.
 */
public class DistrictBean {

    private String name;

    public DistrictBean() {
    }

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "DistrictBean{" +
                "name='" + name + '\'' +
                '}';
    }
}
