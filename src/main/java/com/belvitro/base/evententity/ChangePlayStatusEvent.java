package com.belvitro.base.evententity;

/**
 * Tells the video players to toggle between playing and paused.
 */
public class ChangePlayStatusEvent {
    private boolean change;

    public ChangePlayStatusEvent(boolean change) {
        this.change = change;
    }

    public boolean isChange() {
        return change;
    }
}
