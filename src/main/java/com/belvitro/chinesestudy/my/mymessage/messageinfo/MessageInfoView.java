/*
 * Declares the detail screen's view as a Mosby load-content-error view whose content is one
 * MessageInfo.
 */
package com.belvitro.chinesestudy.my.mymessage.messageinfo;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.chinesestudy.model.MessageInfo;

public interface MessageInfoView extends MvpLceView<MessageInfo> {
}
