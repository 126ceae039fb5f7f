package com.belvitro.homework.work.primary.question.zhuguan;

import java.io.Serializable;
import java.util.List;

/**
 * A subjective question (tpname "主观题"): words are the blanks' texts, ans the reference answers, one
 * per blank.
 */
public class ZhuGuanBean implements Serializable {
    private List<String> ans;
    private List<String> words;

    public List<String> getAns() {
        return ans;
    }

    public void setAns(List<String> ans) {
        this.ans = ans;
    }

    public List<String> getWords() {
        return words;
    }

    public void setWords(List<String> words) {
        this.words = words;
    }
}
