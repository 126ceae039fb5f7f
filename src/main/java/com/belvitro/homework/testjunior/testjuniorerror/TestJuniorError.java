/*
 * Holds the wrong-question-set response: an overall total plus a list of months, each with its
 * subject entries. The fragment walks the month list, then each month's son list, to build adapter
 * rows: one header per month followed by its entries.
 */
package com.belvitro.homework.testjunior.testjuniorerror;

import java.util.List;

public class TestJuniorError {

    /**
     * Overall total kept as text and shown as-is in the first month header.
     */
    private String allcount;
    private List<MonthBean> month;

    public String getAllcount() {
        return allcount;
    }

    public void setAllcount(String allcount) {
        this.allcount = allcount;
    }

    public List<MonthBean> getMonth() {
        return month;
    }

    public void setMonth(List<MonthBean> month) {
        this.month = month;
    }

    public static class MonthBean {

        private String month;
        private List<SonBean> son;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public List<SonBean> getSon() {
            return son;
        }

        public void setSon(List<SonBean> son) {
            this.son = son;
        }

        public static class SonBean {
            /**
             * Sent as the mwr_id intent extra when a row with a positive wrongnum is tapped.
             */
            private String mwr_id;
            private String mwr_time;
            /**
             * Shown as the row title.
             */
            private String se_name;
            private String month;
            /**
             * Numeric text. The fragment parses it with Integer.parseInt to decide whether a tap
             * opens the detail screen, so "0" opens nothing.
             */
            private String wrongnum;

            public String getMwr_id() {
                return mwr_id;
            }

            public void setMwr_id(String mwr_id) {
                this.mwr_id = mwr_id;
            }

            public String getMwr_time() {
                return mwr_time;
            }

            public void setMwr_time(String mwr_time) {
                this.mwr_time = mwr_time;
            }

            public String getSe_name() {
                return se_name;
            }

            public void setSe_name(String se_name) {
                this.se_name = se_name;
            }

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public String getWrongnum() {
                return wrongnum;
            }

            public void setWrongnum(String wrongnum) {
                this.wrongnum = wrongnum;
            }
        }
    }
}
