/*
 * Carries one question record as plain fields with getters and setters. Its nested detail is a
 * DetailBean, whose qscons holds a TianciBean. Nothing is validated or converted: each setter
 * stores its value as given, and each getter returns it.
 */
package com.belvitro.homework.work.primary.question.handwriting;

import com.belvitro.homework.work.primary.question.handwriting.tianci.TianciBean;

public class WorkBean {

    /**
     * Every field starts null until its setter runs.
     */
    private String qsid;
    private String sectionid;
    private String qinfo;
    private String titletype;
    private String qstitle;
    /**
     * Typed Object, unlike the String qsvicetitlesize, so any value can be stored here and readers
     * must check its type before casting.
     */
    private Object qstitlesize;
    private String vicetype;
    private String qsvicetitle;
    private String qsvicetitlesize;
    private String qnum;
    private String qlevel;
    private String qpid;
    private String qrid;
    private String qstatus;
    /**
     * Kept as a String; no date parsing happens in this class.
     */
    private String crtime;
    private String godf;
    /**
     * Null until setDetail runs, so callers must check getDetail before reading qscons through it.
     */
    private DetailBean detail;
    /**
     * Also Object, so its shape depends entirely on what was set.
     */
    private Object childqs;
    public String getQsid() {
        return qsid;
    }

    public void setQsid(String qsid) {
        this.qsid = qsid;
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

    public String getTitletype() {
        return titletype;
    }

    public void setTitletype(String titletype) {
        this.titletype = titletype;
    }

    public String getQstitle() {
        return qstitle;
    }

    public void setQstitle(String qstitle) {
        this.qstitle = qstitle;
    }

    /**
     * Returns Object, so a cast to the wrong type fails at run time, not at compile time.
     */
    public Object getQstitlesize() {
        return qstitlesize;
    }

    public void setQstitlesize(Object qstitlesize) {
        this.qstitlesize = qstitlesize;
    }

    public String getVicetype() {
        return vicetype;
    }

    public void setVicetype(String vicetype) {
        this.vicetype = vicetype;
    }

    public String getQsvicetitle() {
        return qsvicetitle;
    }

    public void setQsvicetitle(String qsvicetitle) {
        this.qsvicetitle = qsvicetitle;
    }

    public String getQsvicetitlesize() {
        return qsvicetitlesize;
    }

    public void setQsvicetitlesize(String qsvicetitlesize) {
        this.qsvicetitlesize = qsvicetitlesize;
    }

    public String getQnum() {
        return qnum;
    }

    public void setQnum(String qnum) {
        this.qnum = qnum;
    }

    public String getQlevel() {
        return qlevel;
    }

    public void setQlevel(String qlevel) {
        this.qlevel = qlevel;
    }

    public String getQpid() {
        return qpid;
    }

    public void setQpid(String qpid) {
        this.qpid = qpid;
    }

    public String getQrid() {
        return qrid;
    }

    public void setQrid(String qrid) {
        this.qrid = qrid;
    }

    public String getQstatus() {
        return qstatus;
    }

    public void setQstatus(String qstatus) {
        this.qstatus = qstatus;
    }

    public String getCrtime() {
        return crtime;
    }

    public void setCrtime(String crtime) {
        this.crtime = crtime;
    }

    public String getGodf() {
        return godf;
    }

    public void setGodf(String godf) {
        this.godf = godf;
    }

    public DetailBean getDetail() {
        return detail;
    }

    /**
     * Keeps the given reference, so later changes to that DetailBean show through this WorkBean.
     */
    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public Object getChildqs() {
        return childqs;
    }

    public void setChildqs(Object childqs) {
        this.childqs = childqs;
    }

    /**
     * Static, so a DetailBean can be created and filled without an enclosing WorkBean.
     */
    public static class DetailBean {

        private String qsdtid;
        /**
         * A separate qsid from the outer class's field; nothing here keeps the two equal.
         */
        private String qsid;
        private String qtid;
        /**
         * The only field typed as another bean; TianciBean comes from the tianci package.
         */
        private TianciBean qscons;
        private String analyze;
        private String subjective;
        private String tpname;
        private String tpval;

        public String getQsdtid() {
            return qsdtid;
        }

        public void setQsdtid(String qsdtid) {
            this.qsdtid = qsdtid;
        }

        public String getQsid() {
            return qsid;
        }

        public void setQsid(String qsid) {
            this.qsid = qsid;
        }

        public String getQtid() {
            return qtid;
        }

        public void setQtid(String qtid) {
            this.qtid = qtid;
        }

        public TianciBean getQscons() {
            return qscons;
        }

        /**
         * Stores the reference as given; null is accepted, and getQscons then returns null.
         */
        public void setQscons(TianciBean qscons) {
            this.qscons = qscons;
        }

        public String getAnalyze() {
            return analyze;
        }

        public void setAnalyze(String analyze) {
            this.analyze = analyze;
        }

        public String getSubjective() {
            return subjective;
        }

        public void setSubjective(String subjective) {
            this.subjective = subjective;
        }

        public String getTpname() {
            return tpname;
        }

        public void setTpname(String tpname) {
            this.tpname = tpname;
        }

        public String getTpval() {
            return tpval;
        }

        public void setTpval(String tpval) {
            this.tpval = tpval;
        }



    }
}
