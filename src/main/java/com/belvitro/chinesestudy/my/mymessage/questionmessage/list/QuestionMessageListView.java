/*
 * Load, content and error view for message lists, plus setSucc for completed status changes.
 */
package com.belvitro.chinesestudy.my.mymessage.questionmessage.list;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface QuestionMessageListView extends MvpLceView<List<QuestionMessageList>> {

    void setSucc(String oper);
}
