/*
 * Holds one homework assignment as plain string fields for HomeWork3Adapter, plus a needshow flag
 * the adapter uses to decide whether this row starts a new month group. Values are stored as
 * given, with no checks; the adapter does all the parsing.
 */
package com.belvitro.homework.work;

public class HomeWork3 {
    private String id;
    private String cid;//课程id
    private String atid;
    private String hwkey;// 作业批次号
    private String thaid;
    /**
     * Starts as true. deleteSuccess in the adapter recomputes it so that only the first item in
     * each run of equal months shows the month label.
     */
    private boolean needshow=true;

    private String crtime;//发布日期
    private String pubtime;//发布时间
    private String hstatus;//作业状态
    private String tcid;
    private String htitle;//标题
    /**
     * The adapter parses this with Long.parseLong and compares it with the current time in
     * seconds, so it must hold a numeric epoch-seconds value or getView throws.
     */
    private String overtime;//截至时间
    /**
     * Shown inside the count label as given, with no check that it is a number.
     */
    private String question_number;//共多少题

    private String btime;//开始时间
    private String etime;//结束时间
    /**
     * Neighbouring items are compared with equals to group rows, and the value is shown as the
     * header text, so it must not be null once deletes happen.
     */
    private String month;
    /**
     * The adapter treats "2" as finished and shows the correct rate; any other value shows the
     * unfinished or expired badge.
     */
    private String status;
    /**
     * Expected to hold the bare number, since a percent sign is appended; "85" shows as 85%.
     */
    private String rpercent;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRpercent() {
        return rpercent;
    }

    public void setRpercent(String rpercent) {
        this.rpercent = rpercent;
    }

    public boolean isNeedshow() {
        return needshow;
    }

    public void setNeedshow(boolean needshow) {
        this.needshow = needshow;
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

    public String getHwkey() {
        return hwkey;
    }

    public void setHwkey(String hwkey) {
        this.hwkey = hwkey;
    }

    public String getThaid() {
        return thaid;
    }

    public void setThaid(String thaid) {
        this.thaid = thaid;
    }

    public String getAtid() {
        return atid;
    }

    public void setAtid(String atid) {
        this.atid = atid;
    }

    public String getCrtime() {
        return crtime;
    }

    public void setCrtime(String crtime) {
        this.crtime = crtime;
    }

    public String getPubtime() {
        return pubtime;
    }

    public void setPubtime(String pubtime) {
        this.pubtime = pubtime;
    }

    public String getHstatus() {
        return hstatus;
    }

    public void setHstatus(String hstatus) {
        this.hstatus = hstatus;
    }

    public String getTcid() {
        return tcid;
    }

    public void setTcid(String tcid) {
        this.tcid = tcid;
    }

    public String getHtitle() {
        return htitle;
    }

    public void setHtitle(String htitle) {
        this.htitle = htitle;
    }

    public String getOvertime() {
        return overtime;
    }

    public void setOvertime(String overtime) {
        this.overtime = overtime;
    }

    public String getQuestion_number() {
        return question_number;
    }

    public void setQuestion_number(String question_number) {
        this.question_number = question_number;
    }

    public String getBtime() {
        return btime;
    }

    public void setBtime(String btime) {
        this.btime = btime;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
