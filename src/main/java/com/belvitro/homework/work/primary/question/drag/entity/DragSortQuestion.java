package com.belvitro.homework.work.primary.question.drag.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A sort question (tpname "排序"): cons are the sentences in the order shown, nums the key order.
 */
public class DragSortQuestion implements Serializable {
    private List<String> cons;
    private List<String> nums;

    public List<String> getCons() {
        return cons;
    }

    public void setCons(List<String> cons) {
        this.cons = cons;
    }

    public List<String> getNums() {
        return nums;
    }

    public void setNums(List<String> nums) {
        this.nums = nums;
    }
}
