/*
 * MvpLceView for message lists, adding row removal after a server delete and a message-count
 * refresh.
 */
package com.belvitro.chinesestudy.my.mymessage.selfmessage;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.chinesestudy.model.MyMessage;

import java.util.List;

/**
 * 系统消息接口
 *
 */
public interface SysMessageView extends MvpLceView<List<MyMessage>> {
    void delItem(int position);

    void flushMsgNum();
}
