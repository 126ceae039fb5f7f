/*
 * Holds the result of a level query as read by Gson: the user's level info, a log of four numbered
 * values plus a count, and a prize status list. Apart from LogBean's numeric keys, Gson matches
 * each JSON key to the field of the same name. A key missing from the JSON leaves its field at the
 * Java default: null for objects, strings and lists, and 0 for ints.
 */
package com.belvitro.chinesestudy.my.mylevel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyLevel {

    /**
     * Null when the response has no info object, so callers must check before reading it.
     */
    private InfoBean info;
    private LogBean log;
    /**
     * Null, not empty, when the key is absent; callers iterating it must guard against that.
     */
    private List<PrizestatusBean> prizestatus;

    public LogBean getLog() {
        return log;
    }

    public void setLog(LogBean log) {
        this.log = log;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public List<PrizestatusBean> getPrizestatus() {
        return prizestatus;
    }

    public void setPrizestatus(List<PrizestatusBean> prizestatus) {
        this.prizestatus = prizestatus;
    }

    /**
     * Every value here is a String, so numeric-looking ones such as now_maxexp, next_need and
     * next_level must be parsed by callers. Gson's string handling also accepts a JSON number and
     * keeps its text.
     */
    public static class InfoBean {

        private String e_uid;
        private String e_number;
        private String e_level;
        private String e_type;
        private String u_headerimg;
        private String now_maxexp;
        private String next_need;
        private String next_level;
        private String u_realname;
        private String level_tag;

        public String getE_uid() {
            return e_uid;
        }

        public void setE_uid(String e_uid) {
            this.e_uid = e_uid;
        }

        public String getE_number() {
            return e_number;
        }

        public void setE_number(String e_number) {
            this.e_number = e_number;
        }

        public String getE_level() {
            return e_level;
        }

        public void setE_level(String e_level) {
            this.e_level = e_level;
        }

        public String getE_type() {
            return e_type;
        }

        public void setE_type(String e_type) {
            this.e_type = e_type;
        }

        public String getU_headerimg() {
            return u_headerimg;
        }

        public void setU_headerimg(String u_headerimg) {
            this.u_headerimg = u_headerimg;
        }

        public String getNow_maxexp() {
            return now_maxexp;
        }

        public void setNow_maxexp(String now_maxexp) {
            this.now_maxexp = now_maxexp;
        }

        public String getNext_need() {
            return next_need;
        }

        public void setNext_need(String next_need) {
            this.next_need = next_need;
        }

        public String getNext_level() {
            return next_level;
        }

        public void setNext_level(String next_level) {
            this.next_level = next_level;
        }

        public String getU_realname() {
            return u_realname;
        }

        public void setU_realname(String u_realname) {
            this.u_realname = u_realname;
        }

        public String getLevel_tag() {
            return level_tag;
        }

        public void setLevel_tag(String level_tag) {
            this.level_tag = level_tag;
        }

    }

    /**
     * The four numbered ints default to 0 when their key is missing, so a zero value and an absent
     * key look the same.
     */
    public static class LogBean {

        // the JSON uses the numeric keys "1" to "4" for these values
        @SerializedName("1")
        private int value1;
        @SerializedName("2")
        private int value2;
        @SerializedName("3")
        private int value3;
        @SerializedName("4")
        private int value4;
        /**
         * Unlike the four ints, count is a String; a JSON number here is still read, as text.
         */
        private String count;

        public int getValue1() {
            return value1;
        }

        public void setValue1(int value1) {
            this.value1 = value1;
        }

        public int getValue2() {
            return value2;
        }

        public void setValue2(int value2) {
            this.value2 = value2;
        }

        public int getValue3() {
            return value3;
        }

        public void setValue3(int value3) {
            this.value3 = value3;
        }

        public int getValue4() {
            return value4;
        }

        public void setValue4(int value4) {
            this.value4 = value4;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }

    /**
     * Each list entry pairs a prize name with an int status. A missing status reads as 0, and
     * nothing in this class gives the status values meaning.
     */
    public static class PrizestatusBean {

        private int status;
        private String prizename;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getPrizename() {
            return prizename;
        }

        public void setPrizename(String prizename) {
            this.prizename = prizename;
        }
    }
}
