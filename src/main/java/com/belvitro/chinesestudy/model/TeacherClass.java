/*
 * The outer class has no fields, so parsing JSON into it keeps nothing; all the data lives in the
 * nested ClassListBean.
 */
package com.belvitro.chinesestudy.model;

/**
 * Classes offered for joining; the screens fill ClassListBean from the class lists they loaded.
 */
public class TeacherClass {

    /**
     * Static, so new TeacherClass.ClassListBean() works without an outer instance. The id and both
     * names are plain strings.
     */
    public static class ClassListBean {
        private String class_id;
        private String g_name;
        private String c_name;

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getG_name() {
            return g_name;
        }

        public void setG_name(String g_name) {
            this.g_name = g_name;
        }

        public String getC_name() {
            return c_name;
        }

        public void setC_name(String c_name) {
            this.c_name = c_name;
        }

    }

}
