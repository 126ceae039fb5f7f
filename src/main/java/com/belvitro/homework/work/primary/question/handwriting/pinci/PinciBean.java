/*
 * A Serializable holder for three parallel grids of strings (answers, pinyin and words), each read
 * by row index and then cell index. The setters take a raw List so that untyped values from a
 * parsed map can be passed straight in, and their element types are not checked.
 */
package com.belvitro.homework.work.primary.question.handwriting.pinci;

import java.io.Serializable;
import java.util.List;

public class PinciBean implements Serializable{
    private List<List<String>> ans;
    private List<List<String>> pinyin;
    private List<List<String>> words;

    public List<List<String>> getPinyin() {
        return pinyin;
    }

    public void setPinyin(List pinyin) {
        this.pinyin = pinyin;
    }

    public List<List<String>> getWords() {
        return words;
    }

    public void setWords(List words) {
        this.words = words;
    }

    public List<List<String>> getAns() {
        return ans;
    }

    public void setAns(List ans) {
        this.ans = ans;
    }
}
