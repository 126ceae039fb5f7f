package com.belvitro.chinesestudy.my.mymessage.questionmessage;

/**
 * Posted on the RxBus when a message list is refreshed or a Q&A notice is read, so the unread
 * counts are loaded again.
 */
public class QuestionMessageEvent {
}
