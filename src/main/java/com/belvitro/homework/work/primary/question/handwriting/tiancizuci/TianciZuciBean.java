package com.belvitro.homework.work.primary.question.handwriting.tiancizuci;

import java.io.Serializable;
import java.util.List;

/**
 * A fixed-character word question (tpname "固定填字组词"): pinyin per cell and the characters to
 * write (ans). The setters take the lists as Gson read them.
 */
public class TianciZuciBean implements Serializable {
    private List<String> ans;
    private List<String> pinyin;

    public List<String> getAns() {
        return ans;
    }

    public void setAns(List ans) {
        this.ans = ans;
    }

    public List<String> getPinyin() {
        return pinyin;
    }

    public void setPinyin(List pinyin) {
        this.pinyin = pinyin;
    }
}
