/*
 * Holds a mailing address as province, city and county names, each paired with an id, plus a home
 * line, a finalAddress string and an optional school id and name. It implements Serializable, and
 * all its fields are Strings, so the whole object can go through Java serialization.
 */
package com.belvitro.base.entity;

import java.io.Serializable;

public class MailAddress implements Serializable {
    /**
     * Fields have package access, so code in com.belvitro.base.entity can read and write them
     * without the accessors.
     */
    String tc_provinces;
    String tc_city;
    String tc_county;
    String tc_provinces_id;
    String tc_city_id;
    String tc_county_id;
    String tc_home;
    /**
     * Stored as given and never computed from the parts here, so whoever sets the parts must keep
     * this string in step with them.
     */
    String finalAddress;
    /**
     * Not covered by the eight-argument constructor; both school fields stay null until their
     * setters run.
     */
    String school_id;
    String school_name;

    /**
     * Leaves every field null for the setters to fill.
     */
    public MailAddress() {
    }

    /**
     * Takes names before ids: the province, city and county names, then their three ids, then home
     * and finalAddress.
     */
    public MailAddress(String tc_provinces, String tc_city, String tc_county, String tc_provinces_id, String tc_city_id, String tc_county_id, String tc_home, String finalAddress) {
        this.tc_provinces = tc_provinces;
        this.tc_city = tc_city;
        this.tc_county = tc_county;
        this.tc_provinces_id = tc_provinces_id;
        this.tc_city_id = tc_city_id;
        this.tc_county_id = tc_county_id;
        this.tc_home = tc_home;
        this.finalAddress = finalAddress;
    }

    public String getTc_provinces() {
        return tc_provinces;
    }

    public void setTc_provinces(String tc_provinces) {
        this.tc_provinces = tc_provinces;
    }

    public String getTc_city() {
        return tc_city;
    }

    public void setTc_city(String tc_city) {
        this.tc_city = tc_city;
    }

    public String getTc_county() {
        return tc_county;
    }

    public void setTc_county(String tc_county) {
        this.tc_county = tc_county;
    }

    public String getTc_home() {
        return tc_home;
    }

    public void setTc_home(String tc_home) {
        this.tc_home = tc_home;
    }

    public String getFinalAddress() {
        return finalAddress;
    }

    public void setFinalAddress(String finalAddress) {
        this.finalAddress = finalAddress;
    }

    public String getTc_provinces_id() {
        return tc_provinces_id;
    }

    public void setTc_provinces_id(String tc_provinces_id) {
        this.tc_provinces_id = tc_provinces_id;
    }

    public String getTc_city_id() {
        return tc_city_id;
    }

    public void setTc_city_id(String tc_city_id) {
        this.tc_city_id = tc_city_id;
    }

    public String getTc_county_id() {
        return tc_county_id;
    }

    public void setTc_county_id(String tc_county_id) {
        this.tc_county_id = tc_county_id;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }
}
