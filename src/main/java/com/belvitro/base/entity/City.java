package com.belvitro.base.entity;

/**
 * One area of the city dialog: id and name.
 */
public class City {
    private String a_id;
    private String a_name;

    public String getA_id() {
        return a_id;
    }

    public String getA_name() {
        return a_name;
    }
}
