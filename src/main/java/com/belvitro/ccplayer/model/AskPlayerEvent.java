package com.belvitro.ccplayer.model;

/**
 * Posted on RxBus by the ask-video player. The one-argument form only says that the player
 * started (its play state is then unknown and its time 0); the other form carries the play state
 * and position of a full-screen player that is handing the video back.
 */
public class AskPlayerEvent {
    private String type;
    private Boolean playing;
    private long time;

    public AskPlayerEvent(String type) {
        this.type = type;
    }

    public AskPlayerEvent(boolean playing, long time) {
        this.playing = playing;
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public Boolean isPlaying() {
        return playing;
    }

    public long getTime() {
        return time;
    }
}
