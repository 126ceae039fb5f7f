/*
 * Carries one address record as seven string fields, each with a plain getter and setter and no
 * checks. Any field may therefore be null, empty or in any format, and callers must handle that
 * when reading it.
 */
package com.belvitro.shopping.entity;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID relies on the default serialized form, so
 * renaming, adding or retyping a field changes that form.
 */
public class UserAddress implements Serializable {

    /**
     * Identifier of the record; it is a string like every other field, and nothing here enforces
     * uniqueness.
     */
    private String cla_id;
    private String cla_sheng;
    private String cla_shi;
    private String cla_qux;
    private String cla_address;
    private String cla_name;
    private String cla_phone;

    public String getCla_id() {
        return cla_id;
    }

    public void setCla_id(String cla_id) {
        this.cla_id = cla_id;
    }

    public String getCla_sheng() {
        return cla_sheng;
    }

    public void setCla_sheng(String cla_sheng) {
        this.cla_sheng = cla_sheng;
    }

    public String getCla_shi() {
        return cla_shi;
    }

    public void setCla_shi(String cla_shi) {
        this.cla_shi = cla_shi;
    }

    public String getCla_qux() {
        return cla_qux;
    }

    public void setCla_qux(String cla_qux) {
        this.cla_qux = cla_qux;
    }

    public String getCla_address() {
        return cla_address;
    }

    public void setCla_address(String cla_address) {
        this.cla_address = cla_address;
    }

    public String getCla_name() {
        return cla_name;
    }

    public void setCla_name(String cla_name) {
        this.cla_name = cla_name;
    }

    public String getCla_phone() {
        return cla_phone;
    }

    public void setCla_phone(String cla_phone) {
        this.cla_phone = cla_phone;
    }


}
