package com.belvitro.base.widget.flowtab;

import android.view.View;

/**
 * Called when a tag is tapped while the layout checks nothing (check mode 0).
 */
public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
