package com.belvitro.base.evententity;

/**
 * Asks the explain pager to refresh, naming the page index to act on.
 */
public class RefreshExplainEvent {
    private int item;

    public RefreshExplainEvent(int item) {
        this.item = item;
    }

    public int getItem() {
        return item;
    }
}
