/*
 * Callbacks the ask-question presenter uses to report a successful submission or to show a gold
 * dialog.
 */
package com.belvitro.questions.askquestion;

import com.hannesdorfmann.mosby.mvp.MvpView;

 public interface AskQuestionView extends MvpView {

    void commitSuccess(AskResult resultBean);
    void showGoldDialog(String msg);
}
