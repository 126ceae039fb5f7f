/*
 * Holds the wrong-question data shown by PracticeErrorAdapter: a total count and a list of units,
 * each with its own list of sections. Every level implements Serializable, so a whole tree or a
 * single SonBean can be serialized. All values except the total count are strings.
 */
package com.belvitro.chinesestudy.practice;

import java.io.Serializable;
import java.util.List;

public class PracticeErrorBean implements Serializable{

    /**
     * The overall number of wrong questions; PracticeErrorAdapter shows it on its first row only.
     */
    private int wrong_question_count;

    /**
     * One entry per outer row of PracticeErrorAdapter. It stays null until set, and it must be
     * non-null before it is handed to that adapter.
     */
    private List<UnitBean> unit;

    public int getWrong_question_count() {
        return wrong_question_count;
    }

    public void setWrong_question_count(int wrong_question_count) {
        this.wrong_question_count = wrong_question_count;
    }

    public List<UnitBean> getUnit() {
        return unit;
    }

    public void setUnit(List<UnitBean> unit) {
        this.unit = unit;
    }

    /**
     * One unit: its un_name heads an outer row, and its son list fills that row's nested list.
     */
    public static class UnitBean implements Serializable{
        private String un_id;
        private String un_num;
        private String un_name;

        /**
         * Passed straight to PracticeErrorChildAdapter.setList, which keeps the reference. It must
         * therefore be non-null when the unit's row is bound.
         */
        private List<SonBean> son;

        public String getUn_id() {
            return un_id;
        }

        public void setUn_id(String un_id) {
            this.un_id = un_id;
        }

        public String getUn_num() {
            return un_num;
        }

        public void setUn_num(String un_num) {
            this.un_num = un_num;
        }

        public String getUn_name() {
            return un_name;
        }

        public void setUn_name(String un_name) {
            this.un_name = un_name;
        }

        public List<SonBean> getSon() {
            return son;
        }

        public void setSon(List<SonBean> son) {
            this.son = son;
        }

        /**
         * One section within a unit. PracticeErrorChildAdapter shows its se_name and wrong_number
         * and posts the whole bean in an "error" event when the row is tapped.
         */
        public static class SonBean implements Serializable{
            /**
             * Kept as a string and concatenated into the count line, so a null value shows as the
             * text "null".
             */
            private String wrong_number;
            private String se_id;
            private String se_num;
            /**
             * Set as the row's text without any trimming, unlike the name handling in
             * PracticeChildAdapter.
             */
            private String se_name;
            private String un_id;
            private String un_num;
            private String un_name;
            private String cid;
            private String hwid;
            private String qid;
            private String uid;

            private String wid;

            public String getWid() {
                return wid;
            }

            public void setWid(String wid) {
                this.wid = wid;
            }

            public String getQid() {
                return qid;
            }

            public void setQid(String qid) {
                this.qid = qid;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getHwid() {
                return hwid;
            }

            public void setHwid(String hwid) {
                this.hwid = hwid;
            }

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public String getSe_id() {
                return se_id;
            }

            public void setSe_id(String se_id) {
                this.se_id = se_id;
            }

            public String getSe_num() {
                return se_num;
            }

            public void setSe_num(String se_num) {
                this.se_num = se_num;
            }

            public String getSe_name() {
                return se_name;
            }

            public void setSe_name(String se_name) {
                this.se_name = se_name;
            }

            public String getUn_id() {
                return un_id;
            }

            public void setUn_id(String un_id) {
                this.un_id = un_id;
            }

            public String getUn_num() {
                return un_num;
            }

            public void setUn_num(String un_num) {
                this.un_num = un_num;
            }

            public String getUn_name() {
                return un_name;
            }

            public void setUn_name(String un_name) {
                this.un_name = un_name;
            }

            public String getWrong_number() {
                return wrong_number;
            }

            public void setWrong_number(String wrong_number) {
                this.wrong_number = wrong_number;
            }
        }
    }
}
