/*
 * Serializable holder for the offline homework currently shown. It carries the title, thid,
 * se_name and question count, the list of questions and the other homework entries.
 * PhotoWorkActivity reads it in setData, and PhotoWorkPresenter gets it from the
 * getWorkInfoUnLine3 call.
 */
package com.belvitro.homework.work.photo;

import com.belvitro.homework.work.primary.PrimaryWork;

import java.io.Serializable;
import java.util.List;

/**
 * 拍照交作业的数据封装
 */
public class PhotoWork implements Serializable {

    /**
     * A primitive, so it reads 0 when never set; the activity shows the size of data instead.
     */
    private int datanum;
    private String se_name;
    private String title;
    private String thid;
    /**
     * Exposed through getUnLineWorks/setUnLineWorks, not getList/setList, so bean-style tooling
     * sees a different property name than the field.
     */
    private List<UnLineWork> list;
    /**
     * Questions of this homework; the activity serializes this list to JSON and hands it to the
     * photo selection page.
     */
    private List<PrimaryWork.QuestionBean> data;

    public List<UnLineWork> getUnLineWorks() {
        return list;
    }

    public void setUnLineWorks(List<UnLineWork> list) {
        this.list = list;
    }

    public int getDatanum() {
        return datanum;
    }

    public void setDatanum(int datanum) {
        this.datanum = datanum;
    }

    public String getSe_name() {
        return se_name;
    }

    public void setSe_name(String se_name) {
        this.se_name = se_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThid() {
        return thid;
    }

    public void setThid(String thid) {
        this.thid = thid;
    }

    public List<PrimaryWork.QuestionBean> getData() {
        return data;
    }

    public void setData(List<PrimaryWork.QuestionBean> data) {
        this.data = data;
    }

}
