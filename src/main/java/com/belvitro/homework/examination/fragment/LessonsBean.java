/*
 * Holds one lesson entry, as delivered in lists to TagView.getLessons: an id, a name and a number
 * as strings, plus a local selection flag.
 */
package com.belvitro.homework.examination.fragment;

public class LessonsBean {
    private String se_id;
    private String se_name;
    private String se_number;
    /**
     * Set only through setCheck and never by the string setters; defaults to false.
     */
    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getSe_id() {
        return se_id;
    }

    public void setSe_id(String se_id) {
        this.se_id = se_id;
    }

    public String getSe_name() {
        return se_name;
    }

    public void setSe_name(String se_name) {
        this.se_name = se_name;
    }

    public String getSe_number() {
        return se_number;
    }

    public void setSe_number(String se_number) {
        this.se_number = se_number;
    }
}
