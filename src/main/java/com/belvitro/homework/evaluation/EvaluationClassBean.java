/*
 * Models the choices for an evaluation as three lists: grades, books and editions, each a nested
 * bean whose fields mirror JSON keys read through Gson. GradeBean also carries top and bottom
 * flags that DialogEvaluationAdapter reads to decide whether a grade row can be chosen.
 */
package com.belvitro.homework.evaluation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class and all three nested classes implement Serializable, so the whole structure can
 * go through Java serialization as one object.
 */
public class EvaluationClassBean implements Serializable{

    /**
     * Gson leaves a list null when its key is absent, so callers receive null here rather than an
     * empty list.
     */
    private List<GradeBean> grade;
    private List<BookBean> book;
    private List<EdctionBean> edction;


    public List<GradeBean> getGrade() {
        return grade;
    }

    public void setGrade(List<GradeBean> grade) {
        this.grade = grade;
    }

    public List<BookBean> getBook() {
        return book;
    }

    public void setBook(List<BookBean> book) {
        this.book = book;
    }

    public List<EdctionBean> getEdction() {
        return edction;
    }

    public void setEdction(List<EdctionBean> edction) {
        this.edction = edction;
    }

    public static class BookBean implements Serializable {
        /**
         * default is a Java keyword, so the JSON key default is mapped onto defaultX; is_default
         * is a separate key with its own field.
         */
        @SerializedName("default")
        private boolean defaultX;
        private boolean is_default;
        private String m_type;
        private String m_typename;

        public String getM_type() {
            return m_type;
        }

        public void setM_type(String m_type) {
            this.m_type = m_type;
        }

        public String getM_typename() {
            return m_typename;
        }

        public void setM_typename(String m_typename) {
            this.m_typename = m_typename;
        }

        public boolean isDefaultX() {
            return defaultX;
        }

        public void setDefaultX(boolean defaultX) {
            this.defaultX = defaultX;
        }

        public boolean isIs_default() {
            return is_default;
        }

        public void setIs_default(boolean is_default) {
            this.is_default = is_default;
        }
    }

    public static class GradeBean implements Serializable {

        @SerializedName("default")
        private boolean defaultX;
        private boolean is_default;
        private String m_class;
        private String m_classname;
        /**
         * Strings, not booleans: the adapter treats only "1" as available, consulting bottom in
         * grade mode and top otherwise, so null or any other value counts as unavailable.
         */
        private String top;
        private String bottom;

        public String getTop() {
            return top;
        }

        public void setTop(String top) {
            this.top = top;
        }

        public String getBottom() {
            return bottom;
        }

        public void setBottom(String bottom) {
            this.bottom = bottom;
        }

        public String getM_class() {
            return m_class;
        }

        public void setM_class(String m_class) {
            this.m_class = m_class;
        }

        public String getM_classname() {
            return m_classname;
        }

        public void setM_classname(String m_classname) {
            this.m_classname = m_classname;
        }

        public boolean isDefaultX() {
            return defaultX;
        }

        public void setDefaultX(boolean defaultX) {
            this.defaultX = defaultX;
        }

        public boolean isIs_default() {
            return is_default;
        }

        public void setIs_default(boolean is_default) {
            this.is_default = is_default;
        }
    }

    /**
     * Holds only the edition name, keeping the key's spelling edction as used throughout this
     * class.
     */
    public static class EdctionBean implements Serializable{

        private String edction_name;

        public String getEdction_name() {
            return edction_name;
        }

        public void setEdction_name(String edction_name) {
            this.edction_name = edction_name;
        }
    }
}
