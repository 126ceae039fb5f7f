package com.belvitro.base.widget.slidelistview;

/**
 * Fills the menu shown when a row of a SwipeMenuListView is swiped left.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
