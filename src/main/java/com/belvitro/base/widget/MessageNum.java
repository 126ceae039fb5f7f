package com.belvitro.base.widget;

/**
 * Unread counts for the badges: new homework and new messages, as numeric strings (empty for
 * none).
 */
public class MessageNum {
    private String homework_number;
    private String message_number;

    public String getHomework_number() {
        return homework_number;
    }

    public String getMessage_number() {
        return message_number;
    }
}
