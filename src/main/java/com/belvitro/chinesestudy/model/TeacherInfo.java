/*
 * Holds the answer of a teacher lookup: a school string, one TeacherBean with tc_id and tcname,
 * and a list of ClasslistBean entries. Nothing has a setter, and a list absent from the answer
 * stays null, not empty.
 */
package com.belvitro.chinesestudy.model;

import java.util.List;

/**
 * A teacher found by number (/api/center/UpdateTeacher): school, teacher and the classes to join.
 */
public class TeacherInfo {

    private String school;
    private TeacherBean teacher;
    private List<ClasslistBean> classlist;

    public String getSchool() {
        return school;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    public List<ClasslistBean> getClasslist() {
        return classlist;
    }

    public static class TeacherBean {
        private String tc_id;
        private String tcname;

        public String getTc_id() {
            return tc_id;
        }

        public String getTcname() {
            return tcname;
        }

    }

    /**
     * This ClasslistBean has the same three fields as ChangeClass.ClasslistBean but is a separate
     * type, so neither can be passed where the other is expected.
     */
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
