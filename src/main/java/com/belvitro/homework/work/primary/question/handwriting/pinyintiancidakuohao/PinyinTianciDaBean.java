package com.belvitro.homework.work.primary.question.handwriting.pinyintiancidakuohao;

import java.io.Serializable;
import java.util.List;

/**
 * One item of a pinyin-with-brace fill-in question (tpname "拼音填字大括号"): the pinyin shown, the
 * words the brace joins and the characters to write (ans).
 */
public class PinyinTianciDaBean implements Serializable {
    private List<String> ans;
    private String pinyin;
    private List<String> words;

    public List<String> getAns() {
        return ans;
    }

    public void setAns(List<String> ans) {
        this.ans = ans;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public List<String> getWords() {
        return words;
    }

    public void setWords(List<String> words) {
        this.words = words;
    }
}
