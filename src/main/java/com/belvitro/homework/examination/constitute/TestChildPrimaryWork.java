package com.belvitro.homework.examination.constitute;

import com.belvitro.homework.work.primary.PrimaryWork;

import java.util.List;

/**
 * The questions of a paper that belong to one knowledge point (its tag name as title), used while
 * the questions are regrouped under their top tags.
 */
public class TestChildPrimaryWork {
    private String title;
    private List<PrimaryWork.QuestionBean> questionBeanList;

    public TestChildPrimaryWork(String title, List<PrimaryWork.QuestionBean> questionBeanList) {
        this.title = title;
        this.questionBeanList = questionBeanList;
    }

    public String getTitle() {
        return title;
    }

    public List<PrimaryWork.QuestionBean> getQuestionBeanList() {
        return questionBeanList;
    }

    public void setQuestionBeanList(List<PrimaryWork.QuestionBean> questionBeanList) {
        this.questionBeanList = questionBeanList;
    }
}
