package com.belvitro.questions.widget.event;

/**
 * Posted on the RxBus from a comment's page for the question page: type "1" a like of the comment
 * at position with its new state, "2" a reply to it; any other type reloads the question.
 */
public class QuestionInfoEvent {

    private String type;
    private String is_appreciate_collection;
    private int position;

    public QuestionInfoEvent(String type, String is_appreciate_collection, int position) {
        this.type = type;
        this.is_appreciate_collection = is_appreciate_collection;
        this.position = position;
    }

    public String getType() {
        return type;
    }

    public String getIs_appreciate_collection() {
        return is_appreciate_collection;
    }

    public int getPosition() {
        return position;
    }
}
