package com.belvitro.questions.apply.check;

/**
 * The teacher application state from /api/teacher/status: status "0" waiting, "1" accepted, "2"
 * refused; text is the reason given for a refusal.
 */
public class CheckTeacher {

    private String status;
    private String text;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
