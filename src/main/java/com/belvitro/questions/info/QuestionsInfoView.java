/*
 * Callbacks the question-detail presenter calls on its view. Besides the loading, content and
 * error states from MvpLceView, there is a result and an error callback for each request. Each
 * error callback receives the message the presenter got, whatever its parameter is named.
 */
package com.belvitro.questions.info;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.ArrayList;

public interface QuestionsInfoView extends MvpLceView<QuestionsInfo>{

    void setShoucangResult(String is_collection);
    void setShoucangError(String is_collection);
    void setQuestionZanResult(String is_appreciate);
    void setQuestionZanError(String is_appreciate);
    void setPinglunZanResult(String is_appreciate, int position);
    void setPinglunZanError(String is_appreciate);
    void updateImgSucc(String imgUrl);
    void updateImgFail(String msg);
    void sendContentFail(String message);
    void sendContentSucc(String commentary_quote);
    void payGoldSucc(String type);
    void payGoldFail(String type,String message);
    /**
     * Called only from the presenter's onResultError overrides, for code 10005 in payGold and 101
     * in payGiveGold.
     */
    void buyGold();
    void showGiveDialog(ArrayList<String> strings);
}
