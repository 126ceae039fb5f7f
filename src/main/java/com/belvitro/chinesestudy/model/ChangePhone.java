/*
 * Holds two strings, stu_ and tea_, each null until set, with plain getters and setters and no
 * validation.
 */
package com.belvitro.chinesestudy.model;

public class ChangePhone {

    private String stu_;
    private String tea_;

    public String getStu_() {
        return stu_;
    }

    public void setStu_(String stu_) {
        this.stu_ = stu_;
    }

    public String getTea_() {
        return tea_;
    }

    public void setTea_(String tea_) {
        this.tea_ = tea_;
    }
}
