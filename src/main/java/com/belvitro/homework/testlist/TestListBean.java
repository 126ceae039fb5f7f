/*
 * Plain data holder for one test paper, with a getter and setter for each field and no logic.
 * TestListAdapter reads the name, question count, expiry, completion flag, accuracy and status to
 * build each list row.
 */
package com.belvitro.homework.testlist;

public class TestListBean {


    /**
     * TestListAdapter shows only the part before the first space and needs this to be non-null.
     */
    private String over_time; //有效期结束日期
    private String paper_id;
    private String uid;
    /**
     * Names longer than 10 characters are cut to 10 plus "..." in the list, where this must not be
     * null.
     */
    private String paper_name;
    private String answer;
    /**
     * Shown with a "%" appended, and only when isdone is not "0".
     */
    private String rpercent; //作答正确率
    private String isdone;  //是否完成 0 没有做  其他作答完毕
    /**
     * Shown in the row as "(共N题)"; for example, 20 gives "(共20题)".
     */
    private int question_number; //试卷题目数量
    /**
     * true shows the download icon and makes row taps open the paper; false shows the past icon
     * and ignores row taps.
     */
    private boolean status; //卷子状态
    private String cid;
    private String paper;
    private String add_time;
    private String creat_time; //创建时间

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCreat_time() {
        return creat_time;
    }

    public void setCreat_time(String creat_time) {
        this.creat_time = creat_time;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getPaper_name() {
        return paper_name;
    }

    public void setPaper_name(String paper_name) {
        this.paper_name = paper_name;
    }

    public String getIsdone() {
        return isdone;
    }

    public void setIsdone(String isdone) {
        this.isdone = isdone;
    }

    public String getOver_time() {
        return over_time;
    }

    public void setOver_time(String over_time) {
        this.over_time = over_time;
    }

    public String getRpercent() {
        return rpercent;
    }

    public void setRpercent(String rpercent) {
        this.rpercent = rpercent;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getPaper() {
        return paper;
    }

    public void setPaper(String paper) {
        this.paper = paper;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public int getQuestion_number() {
        return question_number;
    }

    public void setQuestion_number(int question_number) {
        this.question_number = question_number;
    }
}
