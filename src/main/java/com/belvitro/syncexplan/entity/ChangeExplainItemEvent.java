package com.belvitro.syncexplan.entity;

/**
 * Asks the lesson pager to show the page at index.
 */
public class ChangeExplainItemEvent {
    private int index;

    public ChangeExplainItemEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
