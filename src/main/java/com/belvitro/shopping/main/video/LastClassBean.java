package com.belvitro.shopping.main.video;

/**
 * 上次选择的年级 (GET /api/live/lastGrade): the grade name and last_grade.
 */
public class LastClassBean {

    private String name;
    private String last_grade;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLast_grade() {
        return last_grade;
    }
}
