/*
 * Holds wrong-question data for display: the user's own answer string plus a list of question
 * entries, each carrying its text, answer, analysis, video id and display sizes, and able to nest
 * groups of further entries. DataBean and Data2Bean refer to each other, so a question can hold
 * groups (Data2Bean) that each hold more questions, to any depth. All three classes are plain
 * holders: setters assign references as given and getters return them. Nothing is checked, copied
 * or defaulted beyond Java's own defaults, which are null for objects and 0 for the int count.
 */
package com.belvitro.homework.work.result;

import java.util.List;

/**
 * 错题本
 */
public class WrongWork {
    /**
     * 我的答案
     */
    private String uanswer ;

    public String getUanswer() {
        return uanswer;
    }

    public void setUanswer(String uanswer) {
        this.uanswer = uanswer;
    }

    /**
     * Top-level question entries. Null until setData is called, and the list passed in is kept
     * itself, so later edits to it by the caller show through here.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so an instance can only be created through an existing WrongWork
     * (outer.new Data2Bean()). It groups a list of questions with a count held as a String.
     */
    public class Data2Bean {

        /**
         * Questions in this group, of the same DataBean type as the top level, which is what lets
         * groups nest inside questions.
         */
        private List<DataBean> data;
        /**
         * Count kept as text here, unlike the int datanum in DataBean, so code moving a value
         * between the two must convert it.
         */
        private String datanum;

        public String getDatanum() {
            return datanum;
        }

        public void setDatanum(String datanum) {
            this.datanum = datanum;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }


    }

    /**
     * Static nested class, so it can be built without a WrongWork instance. Apart from options,
     * data and datanum, every field is a String that stays null until its setter runs.
     */
    public static class DataBean {

        private String qid;
        private String sectionid;
        private String qinfo;
        private String qnum;
        private String qtitle;
        private String titletype;
        private String qcontent;
        private String constype;
        private String offconstype;//单线型内容
        private String qlevel;
        private String islastlv;
        private String leftrange;
        private String rightrange;
        private String answer;//答案
        private String qstatus;
        private String qtype;
        private String godf;
        private String analyze;
        private String video;
        /**
         * Option texts in order; null rather than an empty list when never set.
         */
        private List<String> options;//选项List

        private String anasize;//解析大小
        private String anatype;//解析类型
        /**
         * Child groups of this question; each Data2Bean holds more DataBean entries, forming a
         * tree.
         */
        private List<Data2Bean> data;
        /**
         * Count as an int, 0 until set; nothing in this class ties it to the size of data.
         */
        private int datanum;

        private String offqcontent;//带下划线内容
        private String qtitlesize;//标题大小
        private String qcontentsize;//选项大小
        private String offqcontentsize;//单线型大小
        private String qrid;//视频ID

        public String getAnatype() {
            return anatype;
        }

        public void setAnatype(String anatype) {
            this.anatype = anatype;
        }

        public String getAnasize() {
            return anasize;
        }

        public void setAnasize(String anasize) {
            this.anasize = anasize;
        }

        public String getQid() {
            return qid;
        }

        public void setQid(String qid) {
            this.qid = qid;
        }

        public String getSectionid() {
            return sectionid;
        }

        public void setSectionid(String sectionid) {
            this.sectionid = sectionid;
        }

        public String getQinfo() {
            return qinfo;
        }

        public void setQinfo(String qinfo) {
            this.qinfo = qinfo;
        }

        public String getQnum() {
            return qnum;
        }

        public void setQnum(String qnum) {
            this.qnum = qnum;
        }

        public String getQtitle() {
            return qtitle;
        }

        public void setQtitle(String qtitle) {
            this.qtitle = qtitle;
        }

        public String getTitletype() {
            return titletype;
        }

        public void setTitletype(String titletype) {
            this.titletype = titletype;
        }

        public String getQcontent() {
            return qcontent;
        }

        public void setQcontent(String qcontent) {
            this.qcontent = qcontent;
        }

        public String getConstype() {
            return constype;
        }

        public void setConstype(String constype) {
            this.constype = constype;
        }

        public String getQlevel() {
            return qlevel;
        }

        public void setQlevel(String qlevel) {
            this.qlevel = qlevel;
        }

        public String getIslastlv() {
            return islastlv;
        }

        public void setIslastlv(String islastlv) {
            this.islastlv = islastlv;
        }

        public String getLeftrange() {
            return leftrange;
        }

        public void setLeftrange(String leftrange) {
            this.leftrange = leftrange;
        }

        public String getRightrange() {
            return rightrange;
        }

        public void setRightrange(String rightrange) {
            this.rightrange = rightrange;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getQstatus() {
            return qstatus;
        }

        public void setQstatus(String qstatus) {
            this.qstatus = qstatus;
        }

        public String getQtype() {
            return qtype;
        }

        public void setQtype(String qtype) {
            this.qtype = qtype;
        }

        public String getGodf() {
            return godf;
        }

        public void setGodf(String godf) {
            this.godf = godf;
        }

        public String getAnalyze() {
            return analyze;
        }

        public void setAnalyze(String analyze) {
            this.analyze = analyze;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public List<String> getOptions() {
            return options;
        }

        public void setOptions(List<String> options) {
            this.options = options;
        }

        public String getOffconstype() {
            return offconstype;
        }

        public void setOffconstype(String offconstype) {
            this.offconstype = offconstype;
        }

        public String getOffqcontent() {
            return offqcontent;
        }

        public void setOffqcontent(String offqcontent) {
            this.offqcontent = offqcontent;
        }

        public String getQtitlesize() {
            return qtitlesize;
        }

        public void setQtitlesize(String qtitlesize) {
            this.qtitlesize = qtitlesize;
        }

        public String getQcontentsize() {
            return qcontentsize;
        }

        public void setQcontentsize(String qcontentsize) {
            this.qcontentsize = qcontentsize;
        }

        public String getOffqcontentsize() {
            return offqcontentsize;
        }

        public void setOffqcontentsize(String offqcontentsize) {
            this.offqcontentsize = offqcontentsize;
        }

        public String getQrid() {
            return qrid;
        }

        public void setQrid(String qrid) {
            this.qrid = qrid;
        }

        public List<Data2Bean> getData() {
            return data;
        }

        /**
         * Keeps the given list reference, so a null argument leaves the question with no groups.
         */
        public void setData(List<Data2Bean> data) {
            this.data = data;
        }

        public int getDatanum() {
            return datanum;
        }

        /**
         * Any int is accepted, including negatives; no range is enforced.
         */
        public void setDatanum(int datanum) {
            this.datanum = datanum;
        }
    }
}
