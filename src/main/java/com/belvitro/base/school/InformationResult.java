package com.belvitro.base.school;

/**
 * The whole reply to committing the student's information: code (200 = saved) and its message.
 */
public class InformationResult {
    private int code;
    private String descb;

    public int getCode() {
        return code;
    }

    public String getDescb() {
        return descb;
    }
}
