/*
 * Holds the six address parts as separate strings and never joins them, so a full address has to
 * be built from province, city, county and street by the code that shows it.
 */
package com.belvitro.chinesestudy.model;

/**
 * The user's default delivery address for store prizes (/api/shop/getAddress).
 */
public class DefaultAddress {

    private String address_name;
    private String address_phone;
    /**
     * PrizeDetail.AddressBean stores an address under other key names (name, phone, address) and
     * adds an id, so values cannot be copied across by matching names.
     */
    private String address_province;
    private String address_city;
    private String address_county;
    private String address_street;

    public String getAddress_name() {
        return address_name;
    }

    public void setAddress_name(String address_name) {
        this.address_name = address_name;
    }

    public String getAddress_phone() {
        return address_phone;
    }

    public void setAddress_phone(String address_phone) {
        this.address_phone = address_phone;
    }

    public String getAddress_province() {
        return address_province;
    }

    public void setAddress_province(String address_province) {
        this.address_province = address_province;
    }

    public String getAddress_city() {
        return address_city;
    }

    public void setAddress_city(String address_city) {
        this.address_city = address_city;
    }

    public String getAddress_county() {
        return address_county;
    }

    public void setAddress_county(String address_county) {
        this.address_county = address_county;
    }

    public String getAddress_street() {
        return address_street;
    }

    public void setAddress_street(String address_street) {
        this.address_street = address_street;
    }
}
