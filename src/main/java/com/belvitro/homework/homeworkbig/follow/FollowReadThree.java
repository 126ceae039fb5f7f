/*
 * A plain data holder for one record loaded from the server: it holds identifiers, audio
 * references, a listen count, a duration split into hours, minutes and seconds plus a separate
 * seconds total, comment text and status, user image and audio fields, and a list of picture
 * strings. The presenter receives it from the homework API and passes it to the screen through
 * setData. Every value is kept as a String, so callers parse any numbers themselves, and each
 * field stays null until its setter is called.
 */
package com.belvitro.homework.homeworkbig.follow;

import java.util.List;

public class FollowReadThree {

    private String r_id;
    private String r_flipnode;
    private String r_audio;
    private String r_seid;
    /**
     * The listen count is text, not a number, so callers must parse it and handle non-numeric or
     * null values.
     */
    private String r_listens;
    /**
     * Hours, minutes and seconds are three separate strings; nothing here joins them or checks
     * their ranges.
     */
    private String hours;
    private String minutes;
    private String seconds;
    /**
     * Held apart from hours, minutes and seconds, and nothing in this class keeps the two forms of
     * the duration consistent.
     */
    private String playtime_seconds;
    private String r_comment;
    private String r_comment_status;
    private String u_headerimg;
    private String u_audio;
    private String u_audio_time;
    /**
     * The list of picture strings; it is null until setR_pictrues is called.
     */
    private List<String> r_pictrues;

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

    public String getR_comment() {
        return r_comment;
    }

    public void setR_comment(String r_comment) {
        this.r_comment = r_comment;
    }

    public String getR_comment_status() {
        return r_comment_status;
    }

    public void setR_comment_status(String r_comment_status) {
        this.r_comment_status = r_comment_status;
    }

    public String getU_headerimg() {
        return u_headerimg;
    }

    public void setU_headerimg(String u_headerimg) {
        this.u_headerimg = u_headerimg;
    }

    public String getU_audio() {
        return u_audio;
    }

    public void setU_audio(String u_audio) {
        this.u_audio = u_audio;
    }

    public String getU_audio_time() {
        return u_audio_time;
    }

    public void setU_audio_time(String u_audio_time) {
        this.u_audio_time = u_audio_time;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made by a caller show up in
     * this object.
     */
    public List<String> getR_pictrues() {
        return r_pictrues;
    }

    public void setR_pictrues(List<String> r_pictrues) {
        this.r_pictrues = r_pictrues;
    }
}
