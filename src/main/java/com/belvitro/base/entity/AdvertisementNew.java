/*
 * Holds one advertisement entry as strings for its text, id, name, image, link type, link and
 * site, plus a nested ApParamsBean of extra values. Every getter returns the stored reference
 * itself, so each field is null until its setter runs.
 */
package com.belvitro.base.entity;

import java.util.Map;

public class AdvertisementNew {

    private String ap_text;
    private String ap_id;
    private String ap_name;
    private String ap_image;
    private String ap_hreftype;
    private String ap_href;
    private String ap_site;
    private ApParamsBean ap_params;

    public String getAp_text() {
        return ap_text;
    }

    public void setAp_text(String ap_text) {
        this.ap_text = ap_text;
    }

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

    public ApParamsBean getAp_params() {
        return ap_params;
    }

    public void setAp_params(ApParamsBean ap_params) {
        this.ap_params = ap_params;
    }

    /**
     * Its only field, android, is a string-to-string map. The getter hands back that same map, so
     * changes made through it show up in the bean, and a caller must check for null before reading
     * keys.
     */
    public static class ApParamsBean {

        private Map<String, String> android;

        public Map<String, String> getAndroid() {
            return android;
        }

        public void setAndroid(Map<String, String> android) {
            this.android = android;
        }
    }
}
