package com.belvitro.base.evententity;

/**
 * Posted when WeChat reports a finished payment; receivers check the order they stored.
 */
public class PayWeChatSuccessEvent {
}
