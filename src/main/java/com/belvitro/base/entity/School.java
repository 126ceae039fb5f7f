package com.belvitro.base.entity;

/**
 * One school in the school picker: id, name and the first letter of its pinyin.
 */
public class School {
    private String s_id;
    private String s_name;
    private String s_firstword;

    public String getS_id() {
        return s_id;
    }

    public String getS_name() {
        return s_name;
    }

    public String getS_firstword() {
        return s_firstword;
    }
}
