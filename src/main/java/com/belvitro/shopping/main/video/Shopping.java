/*
 * Plain data holder with eight String properties, each exposed through a getter and setter pair
 * that stores and returns the value unchanged. There is no validation, default or derived value,
 * so every field stays null until its setter is called.
 */
package com.belvitro.shopping.main.video;

/**
 * Description：购物车
 */

public class Shopping {

    /**
     * Every field is held as a String, so a caller that needs a number, for example from co_price,
     * must parse it itself.
     */
    private String co_id;
    private String co_name;
    private String co_face;
    private String co_desc;
    private String co_books;
    private String co_price;
    private String co_vcount;
    private String co_vnum;

    public String getCo_books() {
        return co_books;
    }

    public void setCo_books(String co_books) {
        this.co_books = co_books;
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

    public String getCo_face() {
        return co_face;
    }

    public void setCo_face(String co_face) {
        this.co_face = co_face;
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

    public String getCo_vcount() {
        return co_vcount;
    }

    public void setCo_vcount(String co_vcount) {
        this.co_vcount = co_vcount;
    }

    public String getCo_vnum() {
        return co_vnum;
    }

    public void setCo_vnum(String co_vnum) {
        this.co_vnum = co_vnum;
    }
}
