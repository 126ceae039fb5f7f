/*
 * Holds six string values for one banner entry, each read and written through a plain getter and
 * setter.
 */
package com.belvitro.shopping.main;

/**
 * No constructor or checks are declared, so every field starts as null and stays null until its
 * setter is called.
 */
public class ShopBanner {

    private String ap_id;

    private String ap_name;

    private String ap_image;

    private String ap_hreftype;

    private String ap_href;

    private String ap_site;

    public String getAp_id() {
        return ap_id;
    }

    public void setAp_id(String ap_id) {
        this.ap_id = ap_id;
    }

    public String getAp_name() {
        return ap_name;
    }

    public void setAp_name(String ap_name) {
        this.ap_name = ap_name;
    }

    public String getAp_image() {
        return ap_image;
    }

    public void setAp_image(String ap_image) {
        this.ap_image = ap_image;
    }

    public String getAp_hreftype() {
        return ap_hreftype;
    }

    public void setAp_hreftype(String ap_hreftype) {
        this.ap_hreftype = ap_hreftype;
    }

    public String getAp_href() {
        return ap_href;
    }

    public void setAp_href(String ap_href) {
        this.ap_href = ap_href;
    }

    public String getAp_site() {
        return ap_site;
    }

    public void setAp_site(String ap_site) {
        this.ap_site = ap_site;
    }
}
