/*
 * Describes where the user may move: the current tc_id, an int classtype and a list of candidate
 * classes, each with class_id, g_name and c_name.
 */
package com.belvitro.chinesestudy.my.change.teacher;

import java.util.List;

/**
 * The classes (classtype 1: tutors) the user may change to (/api/center/changeClass).
 */
public class ChangeClass {

    private String tc_id;
    /**
     * Unlike the other fields, classtype is a primitive int, so an absent value reads as 0, not
     * null.
     */
    private int classtype;
    private List<ClasslistBean> classlist;

    public String getTc_id() {
        return tc_id;
    }

    public int getClasstype() {
        return classtype;
    }

    public List<ClasslistBean> getClasslist() {
        return classlist;
    }

    public static class ClasslistBean {
        private String class_id;
        private String g_name;
        private String c_name;

        public String getClass_id() {
            return class_id;
        }

        public String getG_name() {
            return g_name;
        }

        public String getC_name() {
            return c_name;
        }

    }

}
