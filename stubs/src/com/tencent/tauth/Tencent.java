// Stand-in for the QQ open SDK entry (com.tencent.tauth.Tencent): QQ share/login is a remote service;
// only the privacy-consent switch the app calls is kept.
package com.tencent.tauth;

public class Tencent {
    private static boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }
}
