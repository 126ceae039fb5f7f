/*
 * Lets the presenter drive the message list through its load, content and error states, and also
 * remove a row and refresh the message count.
 */
package com.belvitro.chinesestudy.my.mymessage.teachermessage;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.chinesestudy.model.MyMessage;

import java.util.List;

public interface TeacherMessageView extends MvpLceView<List<MyMessage>> {
    void delItem(int position);

    void flushMsgNum();
}
