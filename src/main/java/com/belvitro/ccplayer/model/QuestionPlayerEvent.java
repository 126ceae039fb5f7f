package com.belvitro.ccplayer.model;

/**
 * Posted on RxBus by the question-video player. The one-argument form only says that the player
 * started (its play state is then unknown and its time 0); the other form carries the play state
 * and position of a full-screen player that is handing the video back.
 */
public class QuestionPlayerEvent {
    private String type;
    private Boolean playing;
    private long time;

    public QuestionPlayerEvent(String type) {
        this.type = type;
    }

    public QuestionPlayerEvent(boolean playing, long time) {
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
