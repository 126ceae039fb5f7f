/*
 * Event wrapping one SelectType, set at construction and replaceable through the setter; the field
 * is package-private.
 */
package com.belvitro.base.evententity;

import com.belvitro.base.entity.SelectType;

public class ConditionEvent {
    SelectType selectType;

    public ConditionEvent(SelectType selectType){
        this.selectType=selectType;
    }

    public SelectType getSelectType() {
        return selectType;
    }

    public void setSelectType(SelectType selectType) {
        this.selectType = selectType;
    }
}
