/*
 * Holds the address-book payload: one teacher plus a list of class students, with plain getters
 * and setters, filled by the presenter's address request. The activity reads the teacher for the
 * list header and the student list for the rows. The teacher and student ids from here are sent
 * back to the presenter to open the detail dialogs.
 */
package com.belvitro.chinesestudy.my.myaddress;

import java.util.List;

public class MyAddress {

    private TeacherBean teacher;

    /**
     * May be null or empty; the adapter then shows a single placeholder row instead of students.
     */
    private List<ClassstuBean> classstu;

    public TeacherBean getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
    }

    public List<ClassstuBean> getClassstu() {
        return classstu;
    }

    public void setClassstu(List<ClassstuBean> classstu) {
        this.classstu = classstu;
    }

    public static class TeacherBean {
        private String tc_id;
        private String tcname;
        private String tcheadimg;
        private String tcphone;

        public String getTc_id() {
            return tc_id;
        }

        public void setTc_id(String tc_id) {
            this.tc_id = tc_id;
        }

        public String getTcname() {
            return tcname;
        }

        public void setTcname(String tcname) {
            this.tcname = tcname;
        }

        public String getTcheadimg() {
            return tcheadimg;
        }

        public void setTcheadimg(String tcheadimg) {
            this.tcheadimg = tcheadimg;
        }

        public String getTcphone() {
            return tcphone;
        }

        public void setTcphone(String tcphone) {
            this.tcphone = tcphone;
        }
    }

    public static class ClassstuBean {
        private String u_id;
        /**
         * Typed as Object and handed unchanged to Glide's load call, so whatever value arrives
         * here is what Glide receives.
         */
        private Object u_headerimg;
        private String u_realname;
        private String u_phone;
        /**
         * Only the exact string "1" makes the adapter show the marker icon; any other value,
         * including null, hides it.
         */
        private String u_isvip;

        public String getU_isvip() {
            return u_isvip;
        }

        public void setU_isvip(String u_isvip) {
            this.u_isvip = u_isvip;
        }

        public String getU_id() {
            return u_id;
        }

        public void setU_id(String u_id) {
            this.u_id = u_id;
        }

        public Object getU_headerimg() {
            return u_headerimg;
        }

        public void setU_headerimg(Object u_headerimg) {
            this.u_headerimg = u_headerimg;
        }

        public String getU_realname() {
            return u_realname;
        }

        public void setU_realname(String u_realname) {
            this.u_realname = u_realname;
        }

        public String getU_phone() {
            return u_phone;
        }

        public void setU_phone(String u_phone) {
            this.u_phone = u_phone;
        }
    }
}
