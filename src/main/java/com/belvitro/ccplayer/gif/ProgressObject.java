package com.belvitro.ccplayer.gif;

/**
 * Recorded time of the gif being made, in milliseconds. The view showing it is told of every
 * change.
 */
public class ProgressObject {
    private int duration;
    private Runnable onChange;

    public void setDuration(int duration) {
        this.duration = duration;
        if (onChange != null) {
            onChange.run();
        }
    }

    public int getDuration() {
        return duration;
    }

    void setOnChange(Runnable onChange) {
        this.onChange = onChange;
    }
}
