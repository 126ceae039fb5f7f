/*
 * One notice, with msid, msgclass, content, mustatus, time, sender name and image, and problem_id.
 * Only mustatus has a setter, so a screen can change that field in place while the rest stay as
 * received.
 */
package com.belvitro.chinesestudy.my.mymessage.questionmessage.list;

/**
 * One Q&A notice of /api/teacher/proList; pubtime is in epoch seconds.
 */
public class QuestionMessageList {

    private String msid;
    private String msgclass;
    private String msgcontent;
    private String mustatus;
    /**
     * Stored as text; building a Date needs parsing and multiplying by 1000, so "1500000000"
     * becomes 1500000000000 milliseconds.
     */
    private String pubtime;
    private String username;
    private String headimg;
    private String problem_id;

    public String getMsid() {
        return msid;
    }

    public String getMsgclass() {
        return msgclass;
    }

    public String getMsgcontent() {
        return msgcontent;
    }

    public String getMustatus() {
        return mustatus;
    }

    public void setMustatus(String mustatus) {
        this.mustatus = mustatus;
    }

    public String getPubtime() {
        return pubtime;
    }

    public String getUsername() {
        return username;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getProblem_id() {
        return problem_id;
    }

}
