/*
 * Mutable holder pairing a video number with a definition string; both stay null until set, and
 * nothing validates them.
 */
package com.belvitro.syncexplan.explain3.main;

public class ChangeClarityBean {
    private String video_number;
    private String definition;
    public ChangeClarityBean() {

    }

    public String getVideo_number() {
        return video_number;
    }

    public void setVideo_number(String video_number) {
        this.video_number = video_number;
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }
}
