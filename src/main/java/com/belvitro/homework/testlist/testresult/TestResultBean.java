/*
 * Holds one test paper result as plain get/set properties with no validation: paper id and name,
 * user name and image, rpercent, the question list and the uanswer map. The type parameter Q only
 * fixes the element type of question. TestResultPresenter and TestResultView use the class raw, so
 * Q is unchecked there.
 */
package com.belvitro.homework.testlist.testresult;

import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;

import java.util.List;
import java.util.Map;

public class TestResultBean<Q> {

    private String                                              recommond_paper_id;
    private String                                              paper_name;
    private String                                              user_name;
    private String                                              user_img;
    private String                                              rpercent;
    /**
     * Each element's content type is Q; with a raw TestResultBean the elements are raw
     * QuestionBean values.
     */
    private List<PrimaryWork.QuestionBean<Q>> question;
    /**
     * Maps String keys to AnswerThreeBean and is null until set, since no field here has an
     * initial value.
     */
    private Map<String, AnswerThreeBean>                        uanswer;

    public String getRecommond_paper_id() {
        return recommond_paper_id;
    }

    public void setRecommond_paper_id(String recommond_paper_id) {
        this.recommond_paper_id = recommond_paper_id;
    }

    public String getPaper_name() {
        return paper_name;
    }

    public List<PrimaryWork.QuestionBean<Q>> getQuestion() {
        return question;
    }

    public void setQuestion(List<PrimaryWork.QuestionBean<Q>> question) {
        this.question = question;
    }

    public Map<String, AnswerThreeBean> getUanswer() {
        return uanswer;
    }

    public void setUanswer(Map<String, AnswerThreeBean> uanswer) {
        this.uanswer = uanswer;
    }

    public void setPaper_name(String paper_name) {
        this.paper_name = paper_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public String getRpercent() {
        return rpercent;
    }

    public void setRpercent(String rpercent) {
        this.rpercent = rpercent;
    }


}
