/*
 * Pairs a display name with a realValue string and an int selectedPosition.
 */
package com.belvitro.base.entity;

public class SelectType {
    String name;
    String realValue;
    int selectedPosition;

    public SelectType() {
    }

    /**
     * Leaves selectedPosition at 0, so this item reads the same as one explicitly placed at
     * position 0.
     */
    public SelectType(String name, String realValue) {
        this.name = name;
        this.realValue = realValue;
    }

    public SelectType(String name, String realValue, int selectedPosition) {
        this.name = name;
        this.selectedPosition = selectedPosition;
        this.realValue = realValue;
    }

    /**
     * Leaves realValue null; Java tells this overload apart from the two-string one by its int
     * second parameter.
     */
    public SelectType(String name, int selectedPosition) {
        this.name = name;
        this.selectedPosition = selectedPosition;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRealValue() {
        return realValue;
    }

    public void setRealValue(String realValue) {
        this.realValue = realValue;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
