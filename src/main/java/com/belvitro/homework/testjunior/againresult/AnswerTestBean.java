/*
 * Serializable record of one answered question: question id, pid, correctness flag, standard
 * answer, user answer and level, all held as strings. Every field starts non-null ("" or, for pid,
 * "0"), so getters return non-null until a setter stores null.
 */
package com.belvitro.homework.testjunior.againresult;

import java.io.Serializable;

public class AnswerTestBean implements Serializable{
    private String question_id = "";
    private String pid = "0";
    /**
     * The adapters in this package compare this with "1" (correct) and "0" (wrong); any other
     * value counts as neither.
     */
    private String isright = "";
    /**
     * For choice questions the adapter matches this and uanswer against the letters "A" to "D".
     */
    private String qanswer = "";
    private String uanswer = "";
    private String qlevel = "";

    public String getQlevel() {
        return qlevel;
    }

    public void setQlevel(String qlevel) {
        this.qlevel = qlevel;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getIsright() {
        return isright;
    }

    public void setIsright(String isright) {
        this.isright = isright;
    }

    public String getQanswer() {
        return qanswer;
    }

    public void setQanswer(String qanswer) {
        this.qanswer = qanswer;
    }

    public String getUanswer() {
        return uanswer;
    }

    public void setUanswer(String uanswer) {
        this.uanswer = uanswer;
    }
}
