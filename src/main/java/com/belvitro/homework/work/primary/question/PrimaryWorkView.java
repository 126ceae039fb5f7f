/*
 * Callbacks the presenter drives: MvpLceView's loading, content and error states, plus submission,
 * paper, deletion, repeated-submission and redo-data results.
 */
package com.belvitro.homework.work.primary.question;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.homework.work.primary.PrimaryWork;

public interface PrimaryWorkView extends MvpLceView<PrimaryWork> {

    void commitAnswerSuccess(String question_id);

    void commitPaperSuccess(String question_id, String o);

    void repetitioncommit(String dpid);

    void cleanSuccess();

    void setAgainData(PrimaryWork mHomeworkBean);
}
