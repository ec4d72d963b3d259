/*
 * Holds the six string parts of one address, each with a plain getter and setter and no checks, so
 * any part may be null. Unlike AdlistBean it carries no addressid and is not Serializable, so Java
 * serialization of it fails with NotSerializableException.
 */
package com.lorrilor.gla.model.bean;

/**
 * 收货地址详情bean（user_getaddress 的 address）
 */
public class AddressBean {

    private String contacts;
    private String tel;
    private String province;
    private String city;
    private String district;
    private String detail;

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
