package com.belvitro.base.evententity;

/**
 * Asks the main screen to switch to the tab with the given index.
 */
public class ChangeTagEvent {
    private int index;

    public ChangeTagEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
