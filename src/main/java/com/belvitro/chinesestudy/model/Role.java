/*
 * Holds a flat record of 24 private fields, each read and written only through its own getter and
 * setter, with no logic between them. Nothing checks or converts values: each setter stores the
 * reference it is given, null included, and each getter returns that same reference. The same 24
 * names and types appear in SignIn, but neither class extends the other, so moving data between
 * them means copying field by field.
 */
package com.belvitro.chinesestudy.model;

public class Role {

    /**
     * All properties start as null, since no constructor or initializer assigns them; code reading
     * a freshly built instance must handle null for every field.
     */
    private String u_gradetype;
    private String u_id;
    private String u_realname;
    /**
     * Typed Object rather than String, like u_headerimg_small, u_birthtime and u_desc, so any
     * value type is accepted and readers must check and cast before use.
     */
    private Object u_headerimg_big;
    private String u_headerimg;
    private Object u_headerimg_small;
    private String u_sex;
    private String u_scnumber;
    private String u_sid;
    private String u_gid;
    private String u_cid;
    private String u_phone;
    /**
     * Stored and returned exactly as set; nothing here transforms or clears the value.
     */
    private String u_password;
    private Object u_birthtime;
    private String u_aid;
    private Object u_desc;
    private String u_mid;
    /**
     * Kept as a String with no parsing, so any ordering or arithmetic on it has to be done by the
     * caller after converting.
     */
    private String u_creatime;
    private String u_roletype;
    private String u_isvip;
    private String u_registerstep;
    private String u_registertech;
    private String u_joinclass;
    private String u_source;

    public String getU_gradetype() {
        return u_gradetype;
    }

    public void setU_gradetype(String u_gradetype) {
        this.u_gradetype = u_gradetype;
    }

    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public String getU_realname() {
        return u_realname;
    }

    public void setU_realname(String u_realname) {
        this.u_realname = u_realname;
    }

    public Object getU_headerimg_big() {
        return u_headerimg_big;
    }

    public void setU_headerimg_big(Object u_headerimg_big) {
        this.u_headerimg_big = u_headerimg_big;
    }

    public String getU_headerimg() {
        return u_headerimg;
    }

    public void setU_headerimg(String u_headerimg) {
        this.u_headerimg = u_headerimg;
    }

    public Object getU_headerimg_small() {
        return u_headerimg_small;
    }

    public void setU_headerimg_small(Object u_headerimg_small) {
        this.u_headerimg_small = u_headerimg_small;
    }

    public String getU_sex() {
        return u_sex;
    }

    public void setU_sex(String u_sex) {
        this.u_sex = u_sex;
    }

    public String getU_scnumber() {
        return u_scnumber;
    }

    public void setU_scnumber(String u_scnumber) {
        this.u_scnumber = u_scnumber;
    }

    public String getU_sid() {
        return u_sid;
    }

    public void setU_sid(String u_sid) {
        this.u_sid = u_sid;
    }

    public String getU_gid() {
        return u_gid;
    }

    public void setU_gid(String u_gid) {
        this.u_gid = u_gid;
    }

    public String getU_cid() {
        return u_cid;
    }

    public void setU_cid(String u_cid) {
        this.u_cid = u_cid;
    }

    public String getU_phone() {
        return u_phone;
    }

    public void setU_phone(String u_phone) {
        this.u_phone = u_phone;
    }

    public String getU_password() {
        return u_password;
    }

    public void setU_password(String u_password) {
        this.u_password = u_password;
    }

    /**
     * Returns Object, so a caller expecting a date or number must test its runtime type first; the
     * setter places no limit on what is stored.
     */
    public Object getU_birthtime() {
        return u_birthtime;
    }

    public void setU_birthtime(Object u_birthtime) {
        this.u_birthtime = u_birthtime;
    }

    public String getU_aid() {
        return u_aid;
    }

    public void setU_aid(String u_aid) {
        this.u_aid = u_aid;
    }

    public Object getU_desc() {
        return u_desc;
    }

    public void setU_desc(Object u_desc) {
        this.u_desc = u_desc;
    }

    public String getU_mid() {
        return u_mid;
    }

    public void setU_mid(String u_mid) {
        this.u_mid = u_mid;
    }

    public String getU_creatime() {
        return u_creatime;
    }

    public void setU_creatime(String u_creatime) {
        this.u_creatime = u_creatime;
    }

    public String getU_roletype() {
        return u_roletype;
    }

    public void setU_roletype(String u_roletype) {
        this.u_roletype = u_roletype;
    }

    public String getU_isvip() {
        return u_isvip;
    }

    public void setU_isvip(String u_isvip) {
        this.u_isvip = u_isvip;
    }

    public String getU_registerstep() {
        return u_registerstep;
    }

    public void setU_registerstep(String u_registerstep) {
        this.u_registerstep = u_registerstep;
    }

    public String getU_registertech() {
        return u_registertech;
    }

    public void setU_registertech(String u_registertech) {
        this.u_registertech = u_registertech;
    }

    public String getU_joinclass() {
        return u_joinclass;
    }

    public void setU_joinclass(String u_joinclass) {
        this.u_joinclass = u_joinclass;
    }

    public String getU_source() {
        return u_source;
    }

    /**
     * Last of the 24 setters; like the others it overwrites any earlier value without returning
     * it, so repeated calls keep only the latest.
     */
    public void setU_source(String u_source) {
        this.u_source = u_source;
    }
}
