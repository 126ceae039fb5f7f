package com.belvitro.base.evententity;

/**
 * Posted when WeChat reports a finished gold payment; receivers check the order they stored.
 */
public class PayGoldWeChatSuccessEvent {
}
