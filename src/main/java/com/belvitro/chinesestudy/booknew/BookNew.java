/*
 * Holds the three choice lists with getters and setters; every item carries a name, a number and
 * an isDefault flag, and a publisher also has an id and hasmid. The lists stay null until set, and
 * the getters return the lists themselves, so changes made through them change the bean.
 */
package com.belvitro.chinesestudy.booknew;

import java.util.List;

/**
 * The choices offered when changing the textbook: terms, publishers and grades. isDefault 1 marks
 * the user's current choice in each list.
 */
public class BookNew {
    /**
     * null until setSemester runs.
     */
    private List<SemesterBean> semester;
    private List<PubfromBean> pubfrom;
    private List<GradeBean> grade;

    public List<SemesterBean> getSemester() {
        return semester;
    }

    public void setSemester(List<SemesterBean> semester) {
        this.semester = semester;
    }

    public List<PubfromBean> getPubfrom() {
        return pubfrom;
    }

    public void setPubfrom(List<PubfromBean> pubfrom) {
        this.pubfrom = pubfrom;
    }

    public List<GradeBean> getGrade() {
        return grade;
    }

    public void setGrade(List<GradeBean> grade) {
        this.grade = grade;
    }

    /**
     * One term entry with its name, type number and isDefault flag.
     */
    public static class SemesterBean {
        private String s_name;
        private int s_type;
        /**
         * An unset int reads 0, so an item without the flag is not the current choice.
         */
        private int isDefault;

        public String getS_name() {
            return s_name;
        }

        public void setS_name(String s_name) {
            this.s_name = s_name;
        }

        public int getS_type() {
            return s_type;
        }

        public void setS_type(int s_type) {
            this.s_type = s_type;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }
    }

    /**
     * A publisher. hasmid 1 means it has junior-middle books, so all grades are offered; 0 offers
     * the six primary grades.
     */
    public static class PubfromBean {
        private String e_id;
        private String e_name;
        private int hasmid;
        private int isDefault;

        public String getE_id() {
            return e_id;
        }

        public void setE_id(String e_id) {
            this.e_id = e_id;
        }

        public String getE_name() {
            return e_name;
        }

        public void setE_name(String e_name) {
            this.e_name = e_name;
        }

        public int getHasmid() {
            return hasmid;
        }

        public void setHasmid(int hasmid) {
            this.hasmid = hasmid;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }
    }

    /**
     * One grade entry with its name, type number and isDefault flag.
     */
    public static class GradeBean {
        private String g_name;
        private int g_type;
        private int isDefault;

        public String getG_name() {
            return g_name;
        }

        public void setG_name(String g_name) {
            this.g_name = g_name;
        }

        public int getG_type() {
            return g_type;
        }

        public void setG_type(int g_type) {
            this.g_type = g_type;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }
    }
}
