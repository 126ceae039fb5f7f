/*
 * Carries the user's textbook as pairs of code and display name: m_type with m_typename, m_class
 * with m_classname, m_eid with e_name, plus a status string. Each value is a String with a getter
 * and no setter.
 */
package com.belvitro.chinesestudy.my.bookinfo;

/**
 * The textbook the user studies (/api/materials/getMaterialInfo): type, grade and edition.
 */
public class BookInfo {

    private String m_type;
    private String m_typename;
    private String m_class;
    private String m_classname;
    private String m_eid;
    private String e_name;
    private String status;

    public String getM_type() {
        return m_type;
    }

    public String getM_typename() {
        return m_typename;
    }

    public String getM_class() {
        return m_class;
    }

    public String getM_classname() {
        return m_classname;
    }

    public String getM_eid() {
        return m_eid;
    }

    public String getE_name() {
        return e_name;
    }

    public String getStatus() {
        return status;
    }

}
