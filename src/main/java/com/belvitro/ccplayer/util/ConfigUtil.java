package com.belvitro.ccplayer.util;

/**
 * Settings of the video cloud account. The key is not part of the app: the home screen fetches it
 * from the server and stores it here before any player asks for it.
 */
public class ConfigUtil {
    public static String API_KEY = "";
}
