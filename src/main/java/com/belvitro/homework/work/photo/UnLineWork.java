/*
 * Serializable summary of one homework other than the one on screen. PhotoWorkActivity receives a
 * list of these inside PhotoWork and gives it to UnLineWorkListDialog. That dialog hands back a
 * thid, and the activity reloads with it. Every field is a String and stays null until set,
 * including the question count and the done flag.
 */
package com.belvitro.homework.work.photo;

import java.io.Serializable;

/**
 * 除了当前显示的作业之外所有的作业
 */
public class UnLineWork implements Serializable {

    private String question_number;
    private String overtime;
    /**
     * The key the activity reloads with after the student picks this entry.
     */
    private String thid;
    private String title;
    private String se_num;
    private String se_name;
    /**
     * Held as text, so callers compare string values rather than test a boolean.
     */
    private String isdone;
    private String userid;

    public String getQuestion_number() {
        return question_number;
    }

    public void setQuestion_number(String question_number) {
        this.question_number = question_number;
    }

    public String getOvertime() {
        return overtime;
    }

    public void setOvertime(String overtime) {
        this.overtime = overtime;
    }

    public String getThid() {
        return thid;
    }

    public void setThid(String thid) {
        this.thid = thid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getIsdone() {
        return isdone;
    }

    public void setIsdone(String isdone) {
        this.isdone = isdone;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
