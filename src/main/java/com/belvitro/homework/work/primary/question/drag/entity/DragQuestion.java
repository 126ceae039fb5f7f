package com.belvitro.homework.work.primary.question.drag.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A drag question (tpname "拖拽"): tuocons are the words to drag, wordcons the sentences with
 * blanks, ans the key, one entry per blank. optype "1" shows only the first character of a word.
 * The setters take the lists as Gson read them from the JSON, so callers may name the element
 * type differently.
 */
public class DragQuestion implements Serializable {
    private String optype;
    private List<String> tuocons;
    private List<String> wordcons;
    private List<String> ans;

    public String getOptype() {
        return optype;
    }

    public void setOptype(String optype) {
        this.optype = optype;
    }

    public List<String> getTuocons() {
        return tuocons;
    }

    public void setTuocons(List tuocons) {
        this.tuocons = tuocons;
    }

    public List<String> getWordcons() {
        return wordcons;
    }

    public void setWordcons(List wordcons) {
        this.wordcons = wordcons;
    }

    public List<String> getAns() {
        return ans;
    }

    public void setAns(List ans) {
        this.ans = ans;
    }


    /**
     * Element type some callers give the raw tuocons list; the list holds the JSON values.
     */
    public static class TuoconsBean implements Serializable {
    }

    /**
     * Element type some callers give the raw wordcons list; the list holds the JSON values.
     */
    public static class WordconsBean implements Serializable {
    }
}
