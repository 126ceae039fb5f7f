/*
 * Event pairing a semesterValue string with a semesterName string, and the constructor requires
 * both.
 */
package com.belvitro.base.evententity;

public class SemesterEvent {
    /**
     * Package-private, so same-package code may read or change these fields without going through
     * the accessors.
     */
    String semesterValue;
    String semesterName;

    public SemesterEvent(String semesterValue, String semesterName) {
        this.semesterValue = semesterValue;
        this.semesterName = semesterName;
    }

    public String getSemesterValue() {
        return semesterValue;
    }

    public void setSemesterValue(String semesterValue) {
        this.semesterValue = semesterValue;
    }

    public String getSemesterName() {
        return semesterName;
    }

    public void setSemesterName(String semesterName) {
        this.semesterName = semesterName;
    }
}
