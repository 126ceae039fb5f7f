package com.belvitro.base.utils;

/**
 * State of the screen-cast session: isConnect is true while a TV is connected.
 */
public class CastScreenUtil {
    public static boolean isConnect = false;
}
