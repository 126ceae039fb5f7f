package com.belvitro.base.widget.flowtab;

/**
 * Implemented by FlowTagLayout adapters to say which tags start checked: in single-check mode the
 * position for which isFirstSelectedPosition is true, in multi-check mode every position for which
 * isSelectedPosition is true.
 */
public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);

    boolean isFirstSelectedPosition(int position);
}
