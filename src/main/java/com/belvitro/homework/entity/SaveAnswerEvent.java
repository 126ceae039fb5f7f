/*
 * Bundles a question id with its AnswerThreeBean in one mutable object, so both travel together as
 * a single value.
 */
package com.belvitro.homework.entity;

import com.belvitro.homework.work.primary.AnswerThreeBean;

public class SaveAnswerEvent {
    String qsid;
    AnswerThreeBean answerThreeBean;
    /**
     * Keeps both references exactly as passed; neither argument is checked, so null is stored as
     * null.
     */
    public SaveAnswerEvent(String qsid,AnswerThreeBean answerThreeBean){
        this.qsid=qsid;
        this.answerThreeBean=answerThreeBean;
    }

    public String getQsid() {
        return qsid;
    }

    public void setQsid(String qsid) {
        this.qsid = qsid;
    }

    public AnswerThreeBean getAnswerThreeBean() {
        return answerThreeBean;
    }

    public void setAnswerThreeBean(AnswerThreeBean answerThreeBean) {
        this.answerThreeBean = answerThreeBean;
    }
}
