package com.belvitro.homework.work.primary.question.handwriting.tianci;

import java.io.Serializable;
import java.util.List;

/**
 * A grid fill-in question (tpname "田字格填词"): per row, pinyin holds the syllables shown over the
 * cells and words the characters to write. The setters take the lists as Gson read them.
 */
public class TianciBean implements Serializable {
    private List<List<String>> words;
    private List<List<String>> pinyin;

    public List<List<String>> getWords() {
        return words;
    }

    public void setWords(List words) {
        this.words = words;
    }

    public List<List<String>> getPinyin() {
        return pinyin;
    }

    public void setPinyin(List pinyin) {
        this.pinyin = pinyin;
    }


    /**
     * Element type some callers give the raw words list; the list holds the JSON values.
     */
    public static class WordsBean implements Serializable {
    }
}
