package com.belvitro.base.entity;

/**
 * One area (province, city or county) in the region picker: id, name and the first letter of its
 * pinyin.
 */
public class Regional {
    private String a_id;
    private String a_name;
    private String a_firstword;

    public String getA_id() {
        return a_id;
    }

    public String getA_name() {
        return a_name;
    }

    public String getA_firstword() {
        return a_firstword;
    }
}
