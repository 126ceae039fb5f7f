package com.belvitro.homework.work.primary.question.judge.duoxuanpanduan;

import java.io.Serializable;
import java.util.List;

/**
 * A tick-all-that-apply question (tpname "多选打钩"): the statements (cons) and, per statement, "1"
 * when it is to be ticked (ans). The setter takes the list as Gson read it.
 */
public class DuoxuanPanduanBean implements Serializable {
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
