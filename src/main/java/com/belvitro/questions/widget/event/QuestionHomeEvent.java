package com.belvitro.questions.widget.event;

/**
 * Posted on the RxBus for the question home list. type "1" like and "2" collect carry the new
 * state and the row position, "3" a new comment on that row, "4" a withdrawn teacher application,
 * "5" a sent application; any other type reloads the list.
 */
public class QuestionHomeEvent {

    private String type;
    private String is_appreciate_collection;
    private int position;

    public QuestionHomeEvent(String type) {
        this.type = type;
    }

    public QuestionHomeEvent(String type, String is_appreciate_collection, int position) {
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
