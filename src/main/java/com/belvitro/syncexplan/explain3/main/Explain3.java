/*
 * Pairs a BigVideo with a list of Explain items; the constructor stores both as passed, and the
 * setters replace them.
 */
package com.belvitro.syncexplan.explain3.main;

import com.belvitro.base.entity.BigVideo;
import com.belvitro.syncexplan.explainnew.Explain;

import java.util.List;

public class Explain3 {

    BigVideo bigVideo;

    public BigVideo getBigVideo() {
        return bigVideo;
    }

    public void setBigVideo(BigVideo bigVideo) {
        this.bigVideo = bigVideo;
    }

    public List<Explain> getExplainList() {
        return explainList;
    }

    public void setExplainList(List<Explain> explainList) {
        this.explainList = explainList;
    }

    /**
     * Package-private, so same-package code can read or replace it without the accessors.
     */
    List<Explain>explainList;

    public Explain3(BigVideo bigVideo, List<Explain> explainList) {
        this.bigVideo = bigVideo;
        // The caller's list reference is stored without a copy, so later changes to that list show
        // through getExplainList.
        this.explainList = explainList;
    }
}
