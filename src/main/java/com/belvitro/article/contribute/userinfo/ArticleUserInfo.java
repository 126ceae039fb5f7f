/*
 * Mutable holder for the author details of a contributed article, with getters and setters that do
 * no checks. Every field is a String, ids included, and stays null until its setter runs, so
 * callers must handle missing values themselves.
 */
package com.belvitro.article.contribute.userinfo;

/**
 * Author details of a contributed article (/api/tgzuowen/getAuinfo, setAuinfo). Region and school are ids; place and school are the names shown.
 */
public class ArticleUserInfo {

    /**
     * Field names keep the underscored keys; if the bean is filled by field name, as Gson does,
     * renaming a field stops that value from being read.
     */
    private String au_name;
    private String au_grade;
    /**
     * The three region fields and au_schoolid hold ids, while place and school hold shown names,
     * and nothing ties them together: setting a new id leaves the shown name unchanged until it is
     * set too.
     */
    private String au_province;
    private String au_city;
    private String au_county;
    private String au_schoolid;
    private String au_teacher;
    private String au_teachtel;
    private String place;
    private String school;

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

    public String getAu_province() {
        return au_province;
    }

    public void setAu_province(String au_province) {
        this.au_province = au_province;
    }

    public String getAu_city() {
        return au_city;
    }

    public void setAu_city(String au_city) {
        this.au_city = au_city;
    }

    public String getAu_county() {
        return au_county;
    }

    public void setAu_county(String au_county) {
        this.au_county = au_county;
    }

    public String getAu_schoolid() {
        return au_schoolid;
    }

    public void setAu_schoolid(String au_schoolid) {
        this.au_schoolid = au_schoolid;
    }

    public String getAu_teacher() {
        return au_teacher;
    }

    public void setAu_teacher(String au_teacher) {
        this.au_teacher = au_teacher;
    }

    public String getAu_teachtel() {
        return au_teachtel;
    }

    public void setAu_teachtel(String au_teachtel) {
        this.au_teachtel = au_teachtel;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }
}
