package com.belvitro.base.evententity;

/**
 * Pairs the chosen grade's value with its display name.
 */
public class GradeEvent {
    private String gradeValue;
    private String gradeName;

    public GradeEvent(String gradeValue, String gradeName) {
        this.gradeValue = gradeValue;
        this.gradeName = gradeName;
    }

    public String getGradeValue() {
        return gradeValue;
    }

    public String getGradeName() {
        return gradeName;
    }
}
