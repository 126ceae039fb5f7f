/*
 * Serializable data holder for one test record: top-level scalar fields, a SortBean with its
 * TestsortBean list, and a list of QuestionBean entries. It holds no logic beyond plain getters
 * and setters, apart from two int-to-String getters. Because every class here implements
 * Serializable, a whole TestQuestion can travel as an Intent extra, as WorkActivity reads it with
 * getSerializableExtra. Setters store and getters return the same references, so lists and nested
 * beans are shared with whoever passed or read them, and clone keeps that sharing too.
 */
package com.belvitro.homework.dodo;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization succeeds only if every reachable value is serializable at runtime, including list
 * contents and whatever sits in the Object-typed fields; Cloneable is what lets super.clone in
 * clone return a copy instead of throwing.
 */
public class TestQuestion implements Serializable,Cloneable {
    /**
     * Kept as a String, unlike startTime and us_time which are long, so any arithmetic on it needs
     * parsing first.
     */
    private String consumeTime;

    public String getConsumeTime() {
        return consumeTime;
    }

    public void setConsumeTime(String consumeTime) {
        this.consumeTime = consumeTime;
    }

    /**
     * correctPercent is a float here, while the percentages inside SortBean and TestsortBean are
     * Strings; no setter checks ranges, so any value is accepted.
     */
    private float correctPercent;
    private int correctCount;
    private long startTime;
    private String us_id;
    private String us_uid;
    private String us_seid;
    private long us_time;
    private String us_status;
    private String us_lastqunum;
    private SortBean sort;
    /**
     * Declared as Object, so it holds whatever was assigned; callers must cast it themselves, and
     * the value must be serializable for the record to be written out.
     */
    private Object uanswer;
    private int count;
    /**
     * Stays null until setQuestion is called, since no default list is created.
     */
    private List<QuestionBean> question;

    public float getCorrectPercent() {
        return correctPercent;
    }

    public void setCorrectPercent(float correctPercent) {
        this.correctPercent = correctPercent;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getUs_id() {
        return us_id;
    }

    public void setUs_id(String us_id) {
        this.us_id = us_id;
    }

    public String getUs_uid() {
        return us_uid;
    }

    public void setUs_uid(String us_uid) {
        this.us_uid = us_uid;
    }

    public String getUs_seid() {
        return us_seid;
    }

    public void setUs_seid(String us_seid) {
        this.us_seid = us_seid;
    }

    public long getUs_time() {
        return us_time;
    }

    public void setUs_time(long us_time) {
        this.us_time = us_time;
    }

    public String getUs_status() {
        return us_status;
    }

    public void setUs_status(String us_status) {
        this.us_status = us_status;
    }

    public String getUs_lastqunum() {
        return us_lastqunum;
    }

    public void setUs_lastqunum(String us_lastqunum) {
        this.us_lastqunum = us_lastqunum;
    }

    public SortBean getSort() {
        return sort;
    }

    public void setSort(SortBean sort) {
        this.sort = sort;
    }

    public Object getUanswer() {
        return uanswer;
    }

    public void setUanswer(Object uanswer) {
        this.uanswer = uanswer;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the stored list itself, so adding to it or changing its QuestionBean entries changes
     * this record directly.
     */
    public List<QuestionBean> getQuestion() {
        return question;
    }

    public void setQuestion(List<QuestionBean> question) {
        this.question = question;
    }

    /**
     * Static nested class, so it carries no hidden reference to an enclosing TestQuestion and can
     * be created and serialized on its own.
     */
    public static class SortBean implements Serializable{

        private String wrid;
        /**
         * uqs_wnum is an int while uqs_rnum and uqs_qcount are Strings, so comparing or summing
         * them needs conversion first.
         */
        private int uqs_wnum;
        private String uqs_rnum;
        private String rpercent;
        private String uqs_qcount;
        /**
         * Entries come back in the list's own order; nothing here sorts them by urank.
         */
        private List<TestsortBean> testsort;

        public String getUqs_rnum() {
            return uqs_rnum;
        }

        public void setUqs_rnum(String uqs_rnum) {
            this.uqs_rnum = uqs_rnum;
        }

        public String getRpercent() {
            return rpercent;
        }

        public void setRpercent(String rpercent) {
            this.rpercent = rpercent;
        }

        public String getUqs_qcount() {
            return uqs_qcount;
        }

        public void setUqs_qcount(String uqs_qcount) {
            this.uqs_qcount = uqs_qcount;
        }

        public int getUqs_wnum() {
            return uqs_wnum;
        }

        public void setUqs_wnum(int uqs_wnum) {
            this.uqs_wnum = uqs_wnum;
        }

        public String getWrid() {
            return wrid;
        }

        public void setWrid(String wrid) {
            this.wrid = wrid;
        }

        public List<TestsortBean> getTestsort() {
            return testsort;
        }

        public void setTestsort(List<TestsortBean> testsort) {
            this.testsort = testsort;
        }

        /**
         * Each entry pairs an int urank with String fields; its rpercent is text, not a number.
         */
        public static class TestsortBean implements Serializable {

            private String rpercent;
            private int urank;
            private String u_headerimg;
            private String u_realname;

            public String getU_realname() { return u_realname; }

            public void setU_realname(String u_realname) { this.u_realname = u_realname; }

            public String getRpercent() {
                return rpercent;
            }

            public void setRpercent(String rpercent) {
                this.rpercent = rpercent;
            }

            public String getU_headerimg() {
                return u_headerimg;
            }

            public void setU_headerimg(String u_headerimg) {
                this.u_headerimg = u_headerimg;
            }

            public int getUrank() {
                return urank;
            }

            public void setUrank(int urank) {
                this.urank = urank;
            }
        }
    }

    /**
     * Holds two sets of answer fields: typed ones such as choiceAnswer, panduanAnswer and
     * lianxianAnswer, and the Object-typed answer and us_answer declared further down; each setter
     * writes only its own field, so nothing here keeps the two sets consistent.
     */
    public static class QuestionBean implements Serializable{

        private List<String> lianxianAnswer;
        /**
         * Both default to 0 when never set, and their getters then report "0" rather than null.
         */
        private int panduanUsAnswer;
        private int panduanAnswer;
        private String choiceUsAnswer;
        private String choiceAnswer;
        private List<String> lianxianUsAnswer;
        private List<String> qContentQuestion;
        private List<String> qContentQAnswer;
        /**
         * Its accessors are isCorrect and setCorrect, so JavaBeans-style naming sees the property
         * as correct rather than isCorrect.
         */
        private boolean isCorrect;
        private boolean finishStatus;

        public List<String> getLianxianAnswer() { return lianxianAnswer; }

        public void setLianxianAnswer(List<String> lianxianAnswer) { this.lianxianAnswer = lianxianAnswer; }

        /**
         * Builds the result by string concatenation, so the getter returns text while the setter
         * takes an int: setting 1 reads back as "1", and -1 reads back as "-1".
         */
        public String getPanduanUsAnswer() {
            return "" + panduanUsAnswer;
        }

        public void setPanduanUsAnswer(int panduanUsAnswer) { this.panduanUsAnswer = panduanUsAnswer; }

        public String getChoiceUsAnswer() { return choiceUsAnswer; }

        public void setChoiceUsAnswer(String choiceUsAnswer) { this.choiceUsAnswer = choiceUsAnswer; }

        public List<String> getLianxianUsAnswer() { return lianxianUsAnswer; }

        public void setLianxianUsAnswer(List<String> lianxianUsAnswer) { this.lianxianUsAnswer = lianxianUsAnswer; }

        /**
         * Same concatenation as getPanduanUsAnswer, so getter and setter types differ here too.
         */
        public String getPanduanAnswer() { return "" + panduanAnswer; }

        public void setPanduanAnswer(int panduanAnswer) { this.panduanAnswer = panduanAnswer; }

        public String getChoiceAnswer() { return choiceAnswer; }

        public void setChoiceAnswer(String choiceAnswer) { this.choiceAnswer = choiceAnswer; }

        public List<String> getqContentQuestion() { return qContentQuestion; }

        public void setqContentQuestion(List<String> qContentQuestion) { this.qContentQuestion = qContentQuestion; }

        public List<String> getqContentQAnswer() { return qContentQAnswer; }

        public void setqContentQAnswer(List<String> qContentQAnswer) { this.qContentQAnswer = qContentQAnswer; }

        public boolean isCorrect() { return isCorrect; }

        public void setCorrect(boolean correct) { isCorrect = correct; }

        public boolean isFinishStatus() { return finishStatus; }

        public void setFinishStatus(boolean finishStatus) { this.finishStatus = finishStatus; }

        /**
         * These fields follow the methods above but belong to the same QuestionBean instance; the
         * int ones default to 0, the String and Object ones to null.
         */
        private int qs_id;
        private String qtitle;
        /**
         * answer, kxid, us_answer and qcontent are Object-typed, so their runtime type is whatever
         * the setter received, and they must hold serializable values for a QuestionBean to be
         * written out.
         */
        private Object answer;
        private String analyze;
        private int q_num;
        private String qtype;
        private int qstatus;
        private Object kxid;
        private int isex;
        private Object us_answer;
        private Object qcontent;
        private String vurl;
        private int z_id;
        private int jc_id;
        private int e_id;
        private int lesson_id;
        private int difficulty;

        public int getQs_id() {
            return qs_id;
        }

        public void setQs_id(int qs_id) {
            this.qs_id = qs_id;
        }

        public int getZ_id() {
            return z_id;
        }

        public void setZ_id(int z_id) {
            this.z_id = z_id;
        }

        public int getJc_id() {
            return jc_id;
        }

        public void setJc_id(int jc_id) {
            this.jc_id = jc_id;
        }

        public int getE_id() {
            return e_id;
        }

        public void setE_id(int e_id) {
            this.e_id = e_id;
        }

        public int getLesson_id() {
            return lesson_id;
        }

        public void setLesson_id(int lesson_id) {
            this.lesson_id = lesson_id;
        }

        public int getDifficulty() {
            return difficulty;
        }

        public void setDifficulty(int difficulty) {
            this.difficulty = difficulty;
        }

        public String getQtitle() {
            return qtitle;
        }

        public void setQtitle(String qtitle) {
            this.qtitle = qtitle;
        }

        public Object getAnswer() {
            return answer;
        }

        public void setAnswer(Object answer) {
            this.answer = answer;
        }

        public String getAnalyze() {
            return analyze;
        }

        public void setAnalyze(String analyze) {
            this.analyze = analyze;
        }

        public int getQ_num() {
            return q_num;
        }

        public void setQ_num(int q_num) {
            this.q_num = q_num;
        }

        public String getQtype() {
            return qtype;
        }

        public void setQtype(String qtype) {
            this.qtype = qtype;
        }

        public int getQstatus() {
            return qstatus;
        }

        public void setQstatus(int qstatus) {
            this.qstatus = qstatus;
        }

        public Object getKxid() {
            return kxid;
        }

        public void setKxid(Object kxid) {
            this.kxid = kxid;
        }

        public int getIsex() {
            return isex;
        }

        public void setIsex(int isex) {
            this.isex = isex;
        }

        public Object getUs_answer() {
            return us_answer;
        }

        public void setUs_answer(Object us_answer) {
            this.us_answer = us_answer;
        }

        public String getVurl() {
            return vurl;
        }

        public void setVurl(String vurl) {
            this.vurl = vurl;
        }

        public Object getQcontent() {
            return qcontent;
        }

        public void setQcontent(Object qcontent) {
            this.qcontent = qcontent;
        }
    }

    /**
     * Only the scalar fields are duplicated; sort, question, uanswer and the QuestionBean objects
     * in the list are shared, so marking a question correct in the clone also marks it in the
     * original, and independent copies need new lists and beans built by hand.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();//浅表克隆之法（Object内部个修饰符为protected）
    }

}
