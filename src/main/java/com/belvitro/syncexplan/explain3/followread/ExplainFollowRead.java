/*
 * Holds one record of string fields and a list of nested entries, each with three strings, through
 * plain getters and setters; nothing here parses, checks or derives any value.
 */
package com.belvitro.syncexplan.explain3.followread;

import java.util.List;

public class ExplainFollowRead {

    /**
     * The four time-named fields are stored separately, and nothing here keeps them consistent, so
     * a change to playtime_seconds does not update hours, minutes or seconds.
     */
    private String hours;

    private String minutes;
    private String seconds;
    private String playtime_seconds;
    private String r_listens;
    private String r_seid;

    private String r_audio;
    private String r_id;

    private String r_flipnode;

    public String getR_id() {
        return r_id;
    }

    public void setR_id(String r_id) {
        this.r_id = r_id;
    }

    public String getR_flipnode() {
        return r_flipnode;
    }

    public void setR_flipnode(String r_flipnode) {
        this.r_flipnode = r_flipnode;
    }

    public String getR_audio() {
        return r_audio;
    }

    public void setR_audio(String r_audio) {
        this.r_audio = r_audio;
    }

    public String getR_seid() {
        return r_seid;
    }

    public void setR_seid(String r_seid) {
        this.r_seid = r_seid;
    }

    public String getR_listens() {
        return r_listens;
    }

    public void setR_listens(String r_listens) {
        this.r_listens = r_listens;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public String getMinutes() {
        return minutes;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }

    public String getSeconds() {
        return seconds;
    }

    public void setSeconds(String seconds) {
        this.seconds = seconds;
    }

    public String getPlaytime_seconds() {
        return playtime_seconds;
    }

    public void setPlaytime_seconds(String playtime_seconds) {
        this.playtime_seconds = playtime_seconds;
    }

    public List<RPictruesBean> getR_pictrues() {
        return r_pictrues;
    }

    public void setR_pictrues(List<RPictruesBean> r_pictrues) {
        this.r_pictrues = r_pictrues;
    }

    /**
     * Stays null until setR_pictrues is called. The setter stores the caller's list reference and
     * the getter returns that same list, so changes made through either reference show in both
     * places.
     */
    private List<RPictruesBean> r_pictrues;



    /**
     * Being static, entries can be created without an outer instance.
     */
    public static class RPictruesBean {

        /**
         * Holds a single string for one entry, even though the outer list field has the same name.
         */
        private String r_pictrues;
        private String r_width;
        private String r_height;

        public String getR_pictrues() {
            return r_pictrues;
        }

        public void setR_pictrues(String r_pictrues) {
            this.r_pictrues = r_pictrues;
        }

        public String getR_width() {
            return r_width;
        }

        public void setR_width(String r_width) {
            this.r_width = r_width;
        }

        public String getR_height() {
            return r_height;
        }

        public void setR_height(String r_height) {
            this.r_height = r_height;
        }
    }
}
