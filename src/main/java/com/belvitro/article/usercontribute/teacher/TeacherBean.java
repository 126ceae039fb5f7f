/*
 * Mutable holder for one essay sent for teacher correction: its id, title, text, image list,
 * creation time, ismark flag and grade, with plain getters and setters.
 */
package com.belvitro.article.usercontribute.teacher;

import java.util.List;

/**
 * One of the user's essays sent for teacher correction (/api/TeacherCorrect/MyCorrect).
 */
public class TeacherBean {

    private String id;
    private String title;
    private String content_text;
    /**
     * The getter and setter pass the list reference through, so callers share it with the bean; it
     * is null until set.
     */
    private List<String> content_img;
    private String creatime;
    /**
     * ismark is a String, not a boolean, so callers compare its text rather than test it directly.
     */
    private String ismark;
    private String au_grade;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getAu_grade() {
        return au_grade;
    }

    public void setAu_grade(String au_grade) {
        this.au_grade = au_grade;
    }
}
