/*
 * Plain data holder for one textbook edition: three string fields, each read and written through
 * its own getter and setter, with no checks or derived values.
 */
package com.belvitro.homework.entity;

public class BookEdition {

    private String m_eid;//课本版本号
    private String e_name;//课本版本名
    private String m_id;//课本德id

    public String getM_eid() {
        return m_eid;
    }

    public void setM_eid(String m_eid) {
        this.m_eid = m_eid;
    }

    public String getE_name() {
        return e_name;
    }

    public void setE_name(String e_name) {
        this.e_name = e_name;
    }

    public String getM_id() {
        return m_id;
    }

    public void setM_id(String m_id) {
        this.m_id = m_id;
    }
}
