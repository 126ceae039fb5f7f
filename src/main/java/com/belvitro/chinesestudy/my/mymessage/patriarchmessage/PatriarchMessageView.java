package com.belvitro.chinesestudy.my.mymessage.patriarchmessage;

import com.belvitro.chinesestudy.model.MyMessage;
import com.belvitro.chinesestudy.my.mymessage.questionmessage.QuestionMessage;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

/**
 * 家长消息接口
 */
public interface PatriarchMessageView extends MvpLceView<List<MyMessage>> {
    /**
     * Called only after the server confirms the deletion.
     */
    void delItem(int position);

    /**
     * Hands on the unread counts of the three message types.
     */
    void resultCount(QuestionMessage questionMessage);

    /**
     * Asks for the unread count to be refreshed.
     */
    void flushMsgNum();
}
