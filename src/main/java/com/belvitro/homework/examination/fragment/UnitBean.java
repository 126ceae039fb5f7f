package com.belvitro.homework.examination.fragment;

/**
 * One unit of a book, from /api/paper/unit.
 */
public class UnitBean {
    private String un_id;
    private String un_name;

    public String getUn_id() {
        return un_id;
    }

    public String getUn_name() {
        return un_name;
    }
}
