package com.belvitro.homework.work.primary.question.judge.strpanduan;

import java.io.Serializable;
import java.util.List;

/**
 * One item of a text either-or question (tpname "文字判断二选一"): the title, the two options and the
 * index of the right one (Gson reads JSON numbers as Double).
 */
public class StrPanduanBean implements Serializable {
    private Double ans;
    private List<String> cons;
    private String title;

    public Double getAns() {
        return ans;
    }

    public void setAns(Double ans) {
        this.ans = ans;
    }

    public List<String> getCons() {
        return cons;
    }

    public void setCons(List<String> cons) {
        this.cons = cons;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
