package com.belvitro.homework.work.primary.question.match;

import java.io.Serializable;
import java.util.List;

/**
 * A matching question (tpname "普通连线"). ans is the key as sent, comma-separated ("1,3,2"); answer is
 * that key split into a list. hasVeryLongText is set when some option is longer than six Chinese
 * characters, which picks the stacked layout.
 */
public class MatchQuestion implements Serializable {
    private String ans;
    private List<String> answer;
    private OptsBean opts;
    private boolean hasVeryLongText;

    public String getAns() {
        return ans;
    }

    public void setAns(String ans) {
        this.ans = ans;
    }

    public List<String> getAnswer() {
        return answer;
    }

    public void setAnswer(List<String> answer) {
        this.answer = answer;
    }

    public OptsBean getOpts() {
        return opts;
    }

    public void setOpts(OptsBean opts) {
        this.opts = opts;
    }

    public boolean hasVeryLongText() {
        return hasVeryLongText;
    }

    public void setHasVeryLongText(boolean hasVeryLongText) {
        this.hasVeryLongText = hasVeryLongText;
    }


    /**
     * Left and right column texts, top to bottom.
     */
    public static class OptsBean implements Serializable {
        private List<String> left;
        private List<String> right;

        public List<String> getLeft() {
            return left;
        }

        public void setLeft(List<String> left) {
            this.left = left;
        }

        public List<String> getRight() {
            return right;
        }

        public void setRight(List<String> right) {
            this.right = right;
        }
    }
}
