/*
 * Holds one item's data as strings and two string lists, exposed through getters and setters that
 * store and return values unchanged. Two accessor pairs share one field: getCr_id/setCr_id read
 * and write co_crid, the same value that getCo_crid/setCo_crid use, so a write through either pair
 * is seen by both. Implementing Serializable lets the whole object, lists included, be serialized
 * when the list instances are themselves serializable.
 */
package com.belvitro.shopping.info;

import java.io.Serializable;
import java.util.List;

public class ShopInfo implements Serializable {

    //课程ID
    private String co_id;
    //课程名称
    private String co_name;
    //课程描述
    private String co_desc;
    /**
     * Prices and counts are kept as strings, so code that compares or adds them must parse them
     * first and cope with null or non-numeric text.
     */
    private String co_price;
    private String co_oprice;
    private String co_vcount;
    //课程详情
    private String co_detail;
    //课程类型
    private String co_ctype;
    private String co_bstatus;
    /**
     * The setters store the list reference they are given, so later changes to that list show
     * through the getter, and a null list stays null.
     */
    private List<String> co_pics;
    private List<String> co_vlist;
    private String co_face;
    private String co_tel;
    private String co_books;
    private String co_vnum;
    /**
     * Backing field for both getCo_crid/setCo_crid and getCr_id/setCr_id.
     */
    private String co_crid;
    public String getCo_vnum() {
        return co_vnum;
    }

    /**
     * The parameter is named cr_vnum, but the value is stored in co_vnum.
     */
    public void setCo_vnum(String cr_vnum) {
        this.co_vnum = cr_vnum;
    }
    public String getCo_crid() {
        return co_crid;
    }

    public void setCo_crid(String co_crid) {
        this.co_crid = co_crid;
    }


    public String getCo_books() {
        return co_books;
    }

    public void setCo_books(String co_books) {
        this.co_books = co_books;
    }

    public String getCo_tel() {
        return co_tel;
    }

    public void setCo_tel(String co_tel) {
        this.co_tel = co_tel;
    }

    public String getCo_id() {
        return co_id;
    }

    public void setCo_id(String co_id) {
        this.co_id = co_id;
    }

    public String getCo_name() {
        return co_name;
    }

    public void setCo_name(String co_name) {
        this.co_name = co_name;
    }

    public String getCo_desc() {
        return co_desc;
    }

    public void setCo_desc(String co_desc) {
        this.co_desc = co_desc;
    }

    public String getCo_price() {
        return co_price;
    }

    public void setCo_price(String co_price) {
        this.co_price = co_price;
    }

    public String getCo_oprice() {
        return co_oprice;
    }

    public void setCo_oprice(String co_oprice) {
        this.co_oprice = co_oprice;
    }

    public String getCo_vcount() {
        return co_vcount;
    }

    public void setCo_vcount(String co_vcount) {
        this.co_vcount = co_vcount;
    }

    public String getCo_detail() {
        return co_detail;
    }

    public void setCo_detail(String co_detail) {
        this.co_detail = co_detail;
    }

    public String getCo_ctype() {
        return co_ctype;
    }

    public void setCo_ctype(String co_ctype) {
        this.co_ctype = co_ctype;
    }

    public String getCo_bstatus() {
        return co_bstatus;
    }

    public void setCo_bstatus(String co_bstatus) {
        this.co_bstatus = co_bstatus;
    }

    public List<String> getCo_pics() {
        return co_pics;
    }

    public void setCo_pics(List<String> co_pics) {
        this.co_pics = co_pics;
    }

    public List<String> getCo_vlist() {
        return co_vlist;
    }

    public void setCo_vlist(List<String> co_vlist) {
        this.co_vlist = co_vlist;
    }

    public String getCo_face() {
        return co_face;
    }

    public void setCo_face(String co_face) {
        this.co_face = co_face;
    }

    /**
     * Alias for getCo_crid; it returns co_crid, since no separate cr_id field exists.
     */
    public String getCr_id() {
        return co_crid;
    }

    /**
     * Overwrites co_crid, so it replaces what setCo_crid stored, and setCo_crid in turn replaces
     * this value.
     */
    public void setCr_id(String co_crid) {
        this.co_crid = co_crid;
    }
}
