/*
 * Holds seven string properties with plain getters and setters and no other logic. Because it is
 * Serializable, an instance can be put into an Intent or Bundle as a serializable extra.
 */
package com.belvitro.chinesestudy.followread;

import java.io.Serializable;

public class FollowReadBean implements Serializable {

    /**
     * Every field, se_num included, is a String that starts null. Nothing here parses or checks
     * the values, so conversion and null handling are left to the caller.
     */
    private String se_id;
    private String se_unid;
    private String se_mid;
    private String m_classname;
    private String m_typename;
    private String se_num;
    private String se_name;

    public String getSe_id() {
        return se_id;
    }

    public void setSe_id(String se_id) {
        this.se_id = se_id;
    }

    public String getSe_unid() {
        return se_unid;
    }

    public void setSe_unid(String se_unid) {
        this.se_unid = se_unid;
    }

    public String getSe_mid() {
        return se_mid;
    }

    public void setSe_mid(String se_mid) {
        this.se_mid = se_mid;
    }

    public String getM_classname() {
        return m_classname;
    }

    public void setM_classname(String m_classname) {
        this.m_classname = m_classname;
    }

    public String getM_typename() {
        return m_typename;
    }

    public void setM_typename(String m_typename) {
        this.m_typename = m_typename;
    }

    public String getSe_num() {
        return se_num;
    }

    public void setSe_num(String se_num) {
        this.se_num = se_num;
    }

    public String getSe_name() {
        return se_name;
    }

    public void setSe_name(String se_name) {
        this.se_name = se_name;
    }
}
