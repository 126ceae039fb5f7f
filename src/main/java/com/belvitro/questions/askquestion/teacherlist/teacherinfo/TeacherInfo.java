/*
 * Holds one teacher's details as filled from JSON; every field, the prices included, is a String
 * that the getters and setters pass through unchanged, so any number formatting happens where the
 * values are used.
 */
package com.belvitro.questions.askquestion.teacherlist.teacherinfo;

/**
 * A teacher's details from /api/teacher/teacherdetail. The prices are kept as text.
 */
public class TeacherInfo {

    private String teacher_name;
    private String picture;
    private String describe;
    private String answer_price;
    /**
     * This is text here, while TeacherList keeps vip_price as a double, so code that compares the
     * two must convert one of them.
     */
    private String vip_price;

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getAnswer_price() {
        return answer_price;
    }

    public void setAnswer_price(String answer_price) {
        this.answer_price = answer_price;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }
}
