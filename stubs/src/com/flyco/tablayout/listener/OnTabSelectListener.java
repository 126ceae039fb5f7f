// Stand-in for FlycoTabLayout 2.x (com.flyco.tablayout), not served for the support library: told when
// the user taps a tab.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
