package com.belvitro.base.evententity;

/**
 * Asks the explain screen to show the part with the given index.
 */
public class ShowExplainEvent {
    private int type;

    public ShowExplainEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
