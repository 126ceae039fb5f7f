/*
 * Holds one grouped drag question as plain serializable state: a type string, a list of strings,
 * the word groups shown as choices and the answer groups. Each field is read and written only
 * through its getter and setter, and nothing is checked.
 */
package com.belvitro.homework.work.primary.question.drag.entity;

import java.io.Serializable;
import java.util.List;

public class DragGroupQuestion implements Serializable {

    /**
     * 分组拖拽问题类型
     */
    private String optype;

    private List<String> tuocons;

    /**
     * 用于展示备选词语
     */
    private List<List<String>> gpwords;

    /**
     * 标准答案
     */
    private List<List<String>> gpans;

    public String getOptype() {
        return optype;
    }

    public void setOptype(String optype) {
        this.optype = optype;
    }

    public List<String> getTuocons() {
        return tuocons;
    }

    /**
     * Takes a raw List, so any list is stored as given, and getTuocons hands the same reference
     * back typed as List<String>.
     */
    public void setTuocons(List tuocons) {
        this.tuocons = tuocons;
    }

    public List<List<String>> getGpwords() {
        return gpwords;
    }

    /**
     * Like the other setters it keeps the caller's list itself, so later changes to that list show
     * through getGpwords.
     */
    public void setGpwords(List gpwords) {
        this.gpwords = gpwords;
    }

    public List<List<String>> getGpans() {
        return gpans;
    }

    public void setGpans(List gpans) {
        this.gpans = gpans;
    }

    /**
     * Element type some callers give the raw gpans list; the list holds the JSON values.
     */
    public static class GpansBean implements Serializable {
    }
}
