/*
 * A read-only address row, with setters only for province, city and county, so the region can be
 * replaced while name, phone, street address, status and id stay as received. It is Serializable
 * so it can travel in an intent or in a bundle.
 */
package com.belvitro.shopping.address;

import java.io.Serializable;

/**
 * 收货地址 (one row of GET /api/address/index). status "2" marks the default address.
 */
public class AddressBean implements Serializable {

    private String address_id;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String county;
    private String address;
    private String status;

    public String getAddress_id() {
        return address_id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    /**
     * Changing province here does not touch city or county; a caller that picks a new region sets
     * all three.
     */
    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getAddress() {
        return address;
    }

    public String getStatus() {
        return status;
    }
}
