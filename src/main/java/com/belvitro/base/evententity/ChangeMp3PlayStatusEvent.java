package com.belvitro.base.evententity;

/**
 * Tells audio players to pause (true) or go on playing (false).
 */
public class ChangeMp3PlayStatusEvent {
    private boolean pause;

    public ChangeMp3PlayStatusEvent(boolean pause) {
        this.pause = pause;
    }

    public boolean isPause() {
        return pause;
    }
}
