// Stand-in for FlycoTabLayout 2.x (com.flyco.tablayout), not served for the support library: one tab's
// title and icons.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
