/*
 * Holds one result record, with a list of per-question entries and a list of ranking entries
 * modeled as two nested static classes. Every field is reached only through a plain getter and
 * setter that store or return the value as given, without copying lists or checking values.
 * Several fields are typed Object, so they hold whatever value is assigned and callers must check
 * the type before use.
 */
package com.belvitro.homework.work.result;

import java.util.List;

public class WorkResult {

    private String uhid;
    private String thid;
    private String isdone;
    /**
     * Typed Object, so its runtime type depends on what was assigned; when Gson fills it, it
     * becomes a String, Double, list or map according to the JSON, so read it with instanceof.
     */
    private Object usetime;
    private String rnum;
    private String rpercent;
    private String userid;
    private String dtime;
    private String cid;
    private String line;
    /**
     * Stored and returned by reference, so changes made through getQuestion show up in this
     * object.
     */
    private List<QuestionBean> question;
    private List<SortBean> sort;

    public String getUhid() {
        return uhid;
    }

    public void setUhid(String uhid) {
        this.uhid = uhid;
    }

    public String getThid() {
        return thid;
    }

    public void setThid(String thid) {
        this.thid = thid;
    }

    public String getIsdone() {
        return isdone;
    }

    public void setIsdone(String isdone) {
        this.isdone = isdone;
    }

    public Object getUsetime() {
        return usetime;
    }

    public void setUsetime(Object usetime) {
        this.usetime = usetime;
    }

    public String getRnum() {
        return rnum;
    }

    public void setRnum(String rnum) {
        this.rnum = rnum;
    }

    public String getRpercent() {
        return rpercent;
    }

    public void setRpercent(String rpercent) {
        this.rpercent = rpercent;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getDtime() {
        return dtime;
    }

    public void setDtime(String dtime) {
        this.dtime = dtime;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public List<QuestionBean> getQuestion() {
        return question;
    }

    public void setQuestion(List<QuestionBean> question) {
        this.question = question;
    }

    public List<SortBean> getSort() {
        return sort;
    }

    public void setSort(List<SortBean> sort) {
        this.sort = sort;
    }

    /**
     * Static nested, so instances can be created or deserialized without a WorkResult.
     */
    public static class QuestionBean {

        private String tbid;
        /**
         * wnum, sonids, qnum and rnum are Object for the same reason as usetime, so their runtime
         * type depends on what was assigned.
         */
        private Object wnum;
        private Object sonids;
        /**
         * Kept as a String, so checks against it must compare strings, not numbers.
         */
        private String isright;
        private String islastlv;
        private Object qnum;
        private String cid;
        private Object rnum;
        private String id;

        private String thid;

        public String getThid() {
            return thid;
        }

        public void setThid(String thid) {
            this.thid = thid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }



        public String getTbid() {
            return tbid;
        }

        public void setTbid(String tbid) {
            this.tbid = tbid;
        }

        public Object getRnum() {
            return rnum;
        }

        public void setRnum(Object rnum) {
            this.rnum = rnum;
        }

        public Object getWnum() {
            return wnum;
        }

        public void setWnum(Object wnum) {
            this.wnum = wnum;
        }

        public Object getSonids() {
            return sonids;
        }

        public void setSonids(Object sonids) {
            this.sonids = sonids;
        }

        public String getIsright() {
            return isright;
        }

        public void setIsright(String isright) {
            this.isright = isright;
        }

        public Object getQnum() {
            return qnum;
        }

        public void setQnum(Object qnum) {
            this.qnum = qnum;
        }

        public String getIslastlv() {
            return islastlv;
        }

        public void setIslastlv(String islastlv) {
            this.islastlv = islastlv;
        }
    }

    /**
     * Mixes types: ranking is an int that stays 0 when never set, while rpercent stays a String.
     */
    public static class SortBean {
        private String userid;
        private String rpercent;
        private int ranking;
        private String u_headerimg;
        private String u_realname;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getRpercent() {
            return rpercent;
        }

        public void setRpercent(String rpercent) {
            this.rpercent = rpercent;
        }

        public int getRanking() {
            return ranking;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        /**
         * Getter and setter names keep the field's underscore, as in getU_headerimg.
         */
        public String getU_headerimg() {
            return u_headerimg;
        }

        public void setU_headerimg(String u_headerimg) {
            this.u_headerimg = u_headerimg;
        }

        public String getU_realname() {
            return u_realname;
        }

        public void setU_realname(String u_realname) {
            this.u_realname = u_realname;
        }
    }
}
