package com.belvitro.homework.work.primary.question.drag.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A drag-to-line question (tpname "拖拽横线"): opts are the words to drag, cons the picture rows with
 * their lines. optype "1" shows only the first character of a word.
 */
public class DragHorizontalQuestion implements Serializable {
    private String optype;
    private List<String> opts;
    private List<ConsBean> cons;

    public String getOptype() {
        return optype;
    }

    public void setOptype(String optype) {
        this.optype = optype;
    }

    public List<String> getOpts() {
        return opts;
    }

    public void setOpts(List<String> opts) {
        this.opts = opts;
    }

    public List<ConsBean> getCons() {
        return cons;
    }

    public void setCons(List<ConsBean> cons) {
        this.cons = cons;
    }


    /**
     * One picture row: ans holds the key as option indices, question the words the user dropped on
     * the row, hasFinished whether the row holds any.
     */
    public static class ConsBean implements Serializable {
        private List<String> ans;
        private List picsize;
        private String picurl;
        private List<String> question;
        private boolean hasFinished;

        public List<String> getAns() {
            return ans;
        }

        public void setAns(List ans) {
            this.ans = ans;
        }

        public List getPicsize() {
            return picsize;
        }

        public void setPicsize(List picsize) {
            this.picsize = picsize;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public List<String> getQuestion() {
            return question;
        }

        public void setQuestion(List<String> question) {
            this.question = question;
        }

        public boolean isHasFinished() {
            return hasFinished;
        }

        public void setHasFinished(boolean hasFinished) {
            this.hasFinished = hasFinished;
        }

        public ConsBean() {
        }

        /**
         * Copies a row, so that setQuestion on one of them leaves the other's words alone.
         */
        public ConsBean(ConsBean other) {
            this.ans = other.ans;
            this.picsize = other.picsize;
            this.picurl = other.picurl;
            this.question = other.question == null ? null : new ArrayList<>(other.question);
            this.hasFinished = other.hasFinished;
        }

    }
}
