package com.belvitro.homework.work.primary.question.choice;

import java.io.Serializable;
import java.util.List;

/**
 * A choice question (tpname "选择题"): cons are the option texts in order, ans the key letter ("A" for
 * the first option).
 */
public class ChoiceThreeBean implements Serializable {
    private String ans;
    private List<String> cons;

    public String getAns() {
        return ans;
    }

    public void setAns(String ans) {
        this.ans = ans;
    }

    public List<String> getCons() {
        return cons;
    }

    public void setCons(List<String> cons) {
        this.cons = cons;
    }
}
