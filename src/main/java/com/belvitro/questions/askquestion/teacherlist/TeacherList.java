/*
 * Holds one row of the teacher list as filled from JSON, each field matching a JSON key by name;
 * the getters and setters only pass values through, with no checks or conversion.
 */
package com.belvitro.questions.askquestion.teacherlist;

/**
 * One teacher of /api/teacher/teacherlist. vip_price is a number, -1 when the teacher has no VIP
 * price.
 */
public class TeacherList {

    private String teacher_id;
    private String teacher_name;
    private String picture;
    private String describe;
    private String answer_price;
    /**
     * Unlike answer_price this price is a number, so a check for the -1 case compares values
     * rather than text; a field that is never set keeps the default 0.0, which is not the -1
     * marker.
     */
    private double vip_price;

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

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

    public double getVip_price() {
        return vip_price;
    }

    public void setVip_price(double vip_price) {
        this.vip_price = vip_price;
    }
}
