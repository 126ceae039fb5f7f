/*
 * Holds the dictation units as a two-level tree: Dictation lists UdataBean units, and each unit
 * lists SectionsBean lessons. Every field is a plain string or list stored as set. No method
 * counts, parses or validates anything.
 */
package com.belvitro.chinesestudy.reference.dictation;

import java.util.List;

/**
 * The dictation units of the user's book (/mapi/beikao/getReWritUnitList): each unit with its
 * lessons, and per lesson the words done (dnum) of all (cnum).
 */
public class Dictation {

    /**
     * Null until set; a null list and an empty one both mean no units, but only the null needs a
     * guard.
     */
    private List<UdataBean> udata;

    public List<UdataBean> getUdata() {
        return udata;
    }

    public void setUdata(List<UdataBean> udata) {
        this.udata = udata;
    }

    public static class UdataBean {

        private String unit_name;
        /**
         * Lessons keep the order they were given in.
         */
        private List<SectionsBean> sections;

        public String getUnit_name() {
            return unit_name;
        }

        public void setUnit_name(String unit_name) {
            this.unit_name = unit_name;
        }

        public List<SectionsBean> getSections() {
            return sections;
        }

        public void setSections(List<SectionsBean> sections) {
            this.sections = sections;
        }

        public static class SectionsBean {

            private String se_id;
            private String se_num;
            private String se_name;
            /**
             * Both counts are text. A caller showing dnum of cnum, such as "3" of "10", must parse
             * them and decide what to do when cnum is "0" or missing.
             */
            private String dnum;
            private String cnum;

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

            public String getDnum() {
                return dnum;
            }

            public void setDnum(String dnum) {
                this.dnum = dnum;
            }

            public String getCnum() {
                return cnum;
            }

            public void setCnum(String cnum) {
                this.cnum = cnum;
            }
        }
    }
}
