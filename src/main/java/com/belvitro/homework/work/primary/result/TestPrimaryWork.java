/*
 * Groups a list of questions under a title, optionally with one list of tag entries of one of two
 * tag shapes and an integer num. Each constructor fills a different subset of fields. Fields it
 * does not set stay null, or 0 for num, until a setter assigns them.
 */
package com.belvitro.homework.work.primary.result;

import com.belvitro.homework.examination.fragment.TagsBean;
import com.belvitro.homework.work.primary.PrimaryWork;

import java.util.List;

public class TestPrimaryWork {
    //考点
    private String title;
    /**
     * The questions that belong under title.
     */
    private List<PrimaryWork.QuestionBean> questionBeanList;
    /**
     * Tag entries of the TagBean shape; filled only by the three-argument constructor or its
     * setter.
     */
    private List<TagsBean.TagBean.SonBeanXX.SonBeanX> beanXList;
    /**
     * Tag entries of the TagMiddleBean shape; filled only by the four-argument constructor or its
     * setter.
     */
    private List<TagsBean.TagMiddleBean.SonBeanXX.SonBeanX>highbeanXList;
    //重要程度
    private int num;

    public TestPrimaryWork(String title, List<PrimaryWork.QuestionBean> questionBeanList) {
        this.title = title;

        this.questionBeanList = questionBeanList;
    }

    public TestPrimaryWork(String title, List<PrimaryWork.QuestionBean> questionBeanList, List<TagsBean.TagBean.SonBeanXX.SonBeanX> beanXList) {
        this.title = title;
        this.questionBeanList = questionBeanList;
        this.beanXList = beanXList;
    }

    /**
     * Has no beanXList parameter, so the beanXList line assigns the field to itself and that list
     * stays null after this constructor.
     */
    public TestPrimaryWork(String title, List<PrimaryWork.QuestionBean> questionBeanList,
                           List<TagsBean.TagMiddleBean.SonBeanXX.SonBeanX> highbeanXList, int num) {
        this.title = title;
        this.questionBeanList = questionBeanList;
        this.beanXList =beanXList;
        this.highbeanXList = highbeanXList;
        this.num = num;
    }

    /**
     * Leaves every reference null and num 0, for building the object through setters.
     */
    public TestPrimaryWork() {
    }

    public List<TagsBean.TagMiddleBean.SonBeanXX.SonBeanX> getHighbeanXList() {
        return highbeanXList;
    }

    public void setHighbeanXList(List<TagsBean.TagMiddleBean.SonBeanXX.SonBeanX> highbeanXList) {
        this.highbeanXList = highbeanXList;
    }

    public List<TagsBean.TagBean.SonBeanXX.SonBeanX> getBeanXList() {
        return beanXList;
    }

    public void setBeanXList(List<TagsBean.TagBean.SonBeanXX.SonBeanX> beanXList) {
        this.beanXList = beanXList;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<PrimaryWork.QuestionBean> getQuestionBeanList() {
        return questionBeanList;
    }

    public void setQuestionBeanList(List<PrimaryWork.QuestionBean> questionBeanList) {
        this.questionBeanList = questionBeanList;
    }
}
