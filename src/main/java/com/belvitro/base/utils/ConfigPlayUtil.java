package com.belvitro.base.utils;

/**
 * The video player's key, fetched from the server at run time (nothing is built in).
 */
public class ConfigPlayUtil {
    public static String API_KEY = "";
}
