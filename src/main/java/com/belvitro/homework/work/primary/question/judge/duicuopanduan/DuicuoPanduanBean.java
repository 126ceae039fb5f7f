package com.belvitro.homework.work.primary.question.judge.duicuopanduan;

import java.io.Serializable;
import java.util.List;

/**
 * A right-or-wrong question (tpname "普通判断"): the statements (cons) and, per statement, the key
 * (ans). The setter takes the list as Gson read it.
 */
public class DuicuoPanduanBean implements Serializable {
    private List<String> ans;
    private List<String> cons;

    public List<String> getAns() {
        return ans;
    }

    public void setAns(List ans) {
        this.ans = ans;
    }

    public List<String> getCons() {
        return cons;
    }

    public void setCons(List<String> cons) {
        this.cons = cons;
    }
}
