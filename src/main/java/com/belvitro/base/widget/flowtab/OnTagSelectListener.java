package com.belvitro.base.widget.flowtab;

import java.util.List;

/**
 * Called after a tap changes the checked tags (single- or multi-check mode), with all checked
 * positions in order; empty when the last one was unchecked.
 */
public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
