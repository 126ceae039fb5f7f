/*
 * Container for a workbook's sections: PracticeBean holds a list of UnitBean, and each UnitBean
 * keeps five strings exactly as set, with no parsing or checks.
 */
package com.belvitro.chinesestudy.practice;

import java.util.List;

/**
 * A workbook (/api/tblx/lists, /holidaylist, /unittest): its sections, each with its question
 * count, whether it is done ("0" = not yet) and the right-answer percentage.
 */
public class PracticeBean {

    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<UnitBean> unit;

    public List<UnitBean> getUnit() {
        return unit;
    }

    public void setUnit(List<UnitBean> unit) {
        this.unit = unit;
    }

    public static class UnitBean {

        private String se_id;
        private String se_name;
        private String question_number;
        /**
         * Held as text rather than a boolean; it can be null when never set, so a comparison
         * should put the literal first.
         */
        private String isdone;
        /**
         * Also text; turning it into a number is left to the caller.
         */
        private String rpercent;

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

        public String getQuestion_number() {
            return question_number;
        }

        public void setQuestion_number(String question_number) {
            this.question_number = question_number;
        }

        public String getIsdone() {
            return isdone;
        }

        public void setIsdone(String isdone) {
            this.isdone = isdone;
        }

        public String getRpercent() {
            return rpercent;
        }

        public void setRpercent(String rpercent) {
            this.rpercent = rpercent;
        }
    }
}
