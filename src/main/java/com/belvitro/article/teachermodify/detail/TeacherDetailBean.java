/*
 * Carries one detail record as plain fields: a title, text, images and image sizes for both the
 * original content and its correction, plus a creation time, a mark flag and the author's name and
 * grade. It contains no logic. Getters return the stored references rather than copies, so callers
 * share and can change the same lists. Any field never set stays null, and readers must check for
 * that.
 */
package com.belvitro.article.teachermodify.detail;

import java.util.ArrayList;
import java.util.List;

public class TeacherDetailBean {


    private String title;
    private String content_text;
    private List<String> content_img;
    /**
     * Each entry is itself a list of strings; nothing here checks its length or that its contents
     * are numeric, so consumers must validate both before parsing.
     */
    private ArrayList<ArrayList<String>> content_img_size;
    private String creatime;
    /**
     * The flag is held as a string, so any test on it must compare strings rather than booleans.
     */
    private String ismark;
    private String correct_text;
    private List<String> correct_img;
    /**
     * Has the same nested shape and the same lack of checks as content_img_size.
     */
    private ArrayList<ArrayList<String>> correct_img_size;
    private String au_name;
    private String au_grade;

    public List<String> getCorrect_img() {
        return correct_img;
    }

    public void setCorrect_img(List<String> correct_img) {
        this.correct_img = correct_img;
    }

    public ArrayList<ArrayList<String>> getCorrect_img_size() {
        return correct_img_size;
    }

    public void setCorrect_img_size(ArrayList<ArrayList<String>> correct_img_size) {
        this.correct_img_size = correct_img_size;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent_text() {
        return content_text;
    }

    public void setContent_text(String content_text) {
        this.content_text = content_text;
    }

    public List<String> getContent_img() {
        return content_img;
    }

    public void setContent_img(List<String> content_img) {
        this.content_img = content_img;
    }

    public ArrayList<ArrayList<String>> getContent_img_size() {
        return content_img_size;
    }

    public void setContent_img_size(ArrayList<ArrayList<String>> content_img_size) {
        this.content_img_size = content_img_size;
    }

    public String getCreatime() {
        return creatime;
    }

    public void setCreatime(String creatime) {
        this.creatime = creatime;
    }

    public String getIsmark() {
        return ismark;
    }

    public void setIsmark(String ismark) {
        this.ismark = ismark;
    }

    public String getCorrect_text() {
        return correct_text;
    }

    public void setCorrect_text(String correct_text) {
        this.correct_text = correct_text;
    }

    public String getAu_name() {
        return au_name;
    }

    public void setAu_name(String au_name) {
        this.au_name = au_name;
    }

    public String getAu_grade() {
        return au_grade;
    }

    public void setAu_grade(String au_grade) {
        this.au_grade = au_grade;
    }
}
