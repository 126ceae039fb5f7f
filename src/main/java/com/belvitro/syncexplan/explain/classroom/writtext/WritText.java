/*
 * Holds five strings for one text item. getText responses are mapped onto it by ResultMap, whereas
 * getAfterClassContent builds one with only c_content set, leaving the other four fields null.
 */
package com.belvitro.syncexplan.explain.classroom.writtext;

public class WritText {
    private String c_name;
    private String c_content;
    private String c_type;
    private String c_seid;
    private String s_struct;

    public String getC_name() {
        return c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public String getC_content() {
        return c_content;
    }

    public void setC_content(String c_content) {
        this.c_content = c_content;
    }

    public String getC_type() {
        return c_type;
    }

    public void setC_type(String c_type) {
        this.c_type = c_type;
    }

    public String getC_seid() {
        return c_seid;
    }

    public void setC_seid(String c_seid) {
        this.c_seid = c_seid;
    }

    public String getS_struct() {
        return s_struct;
    }

    public void setS_struct(String s_struct) {
        this.s_struct = s_struct;
    }
}
