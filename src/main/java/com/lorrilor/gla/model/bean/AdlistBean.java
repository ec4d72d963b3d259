/*
 * Holds one entry of a user's address list: the same six parts as AddressBean plus addressid, all
 * as strings. It implements Serializable, so an entry can be written by Java serialization, for
 * example into a Bundle or Intent extra. With no serialVersionUID declared, adding or removing a
 * field changes the computed one.
 */
package com.lorrilor.gla.model.bean;

import java.io.Serializable;

/**
 * 用户地址列表中的一条地址（useraddress 的 adlist）
 */
public class AdlistBean implements Serializable {

    /**
     * The only field AddressBean lacks, so converting between the two beans must carry it
     * separately.
     */
    private String addressid;
    private String contacts;
    private String tel;
    private String province;
    private String city;
    private String district;
    private String detail;

    public String getAddressid() {
        return addressid;
    }

    public void setAddressid(String addressid) {
        this.addressid = addressid;
    }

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
