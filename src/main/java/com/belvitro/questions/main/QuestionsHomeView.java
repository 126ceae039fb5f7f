/*
 * Callbacks QuestionsHomePresenter uses to push question pages (setData from MvpLceView), teacher
 * lists, like, collect and share outcomes, and the end of a refresh to the home screen.
 */
package com.belvitro.questions.main;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.questions.askquestion.teacherlist.TeacherList;

import java.util.List;

public interface QuestionsHomeView extends MvpLceView<List<QuestionsHome>> {

    void setTeacherList(List<TeacherList> teacherLists);

    void setZanResult(String is_appreciate,int position);

    void setZanError(String message);

    void setShoucangResult(String is_collection,int position);

    void setShoucangError(String message);

    void addShareNum(int position);

    void stopRefresh();
}
