/*
 * The answer screen's view, which also hears of a finished audio upload and a submitted answer.
 */
package com.belvitro.questions.answer;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface AnswerQuestionView extends MvpLceView<AnswerQuestion> {

    void setLoadSuccess(UpLoadMp3Result data);


    void commSucc();
}
