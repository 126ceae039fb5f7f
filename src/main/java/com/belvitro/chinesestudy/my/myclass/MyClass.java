/*
 * Holds one class as a TeacherBean and a list of StudentBean entries. Both beans repeat the
 * s_name, g_name and c_name labels, so each person carries them next to an id, a name and a head
 * image address. Nothing is computed, and each getter returns its stored field as it is.
 */
package com.belvitro.chinesestudy.my.myclass;

import java.util.List;

/**
 * The class of the user (/api/center/myClass): its teacher and the students.
 */
public class MyClass {

    private TeacherBean teacher;
    /**
     * The field name is singular but it holds the whole list; getStudent returns it as stored, or
     * null if it was never set.
     */
    private List<StudentBean> student;

    public TeacherBean getTeacher() {
        return teacher;
    }

    public List<StudentBean> getStudent() {
        return student;
    }

    public static class TeacherBean {
        private String tc_id;
        private String tcname;
        private String tcheadimg;
        private String s_name;
        private String g_name;
        private String c_name;

        public String getTc_id() {
            return tc_id;
        }

        public String getTcname() {
            return tcname;
        }

        public String getTcheadimg() {
            return tcheadimg;
        }

        public String getS_name() {
            return s_name;
        }

        public String getG_name() {
            return g_name;
        }

        public String getC_name() {
            return c_name;
        }

    }

    /**
     * StudentBean shares s_name, g_name and c_name with TeacherBean, but it names a person by u_id
     * and u_realname and its image field is u_headerimg, not tcheadimg.
     */
    public static class StudentBean {
        private String u_id;
        private String u_realname;
        private String u_headerimg;
        private String s_name;
        private String g_name;
        private String c_name;

        public String getU_id() {
            return u_id;
        }

        public String getU_realname() {
            return u_realname;
        }

        public String getU_headerimg() {
            return u_headerimg;
        }

        public String getS_name() {
            return s_name;
        }

        public String getG_name() {
            return g_name;
        }

        public String getC_name() {
            return c_name;
        }

    }

}
