/*
 * Plain data holder for one answered question: its ID, difficulty, knowledge-card ID, the
 * student's answer, the correct answer and whether it was right. All six fields start as empty
 * strings, so a getter returns null only after a setter has been given null.
 */
package com.belvitro.homework.work.online;

public class AnswerBean {
    /*"qid" :试题ID,"qlevel" :试题难度系数,
    * "pid" :知识卡片id,"uanswer" :学生答案,"answer" :正确答案,"isright" :是否正确*/
    private String qid = "";
    private String qlevel = "";
    private String pid = "";
    private String uanswer = "";
    private String answer = "";
    /**
     * Kept as a String rather than a boolean, so callers compare text values, not true or false.
     */
    private String isright = "";

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public String getQlevel() {
        return qlevel;
    }

    public void setQlevel(String qlevel) {
        this.qlevel = qlevel;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getUanswer() {
        return uanswer;
    }

    public void setUanswer(String uanswer) {
        this.uanswer = uanswer;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getIsright() {
        return isright;
    }

    public void setIsright(String isright) {
        this.isright = isright;
    }
}
