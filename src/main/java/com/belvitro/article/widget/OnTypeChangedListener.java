/*
 * Callback for calendar date changes and expand or collapse changes.
 */
package com.belvitro.article.widget;

public interface OnTypeChangedListener {
    void onCalendarDateChanged();
    void onCalendarStateChanged(boolean isExpand);
}
