// Stand-in for the BokeCC video-cloud SDK HTTP log switch (com.bokecc.sdk.mobile.util.HttpUtil).
package com.bokecc.sdk.mobile.util;

public class HttpUtil {
    public enum HttpLogLevel {
        GENERAL, DETAIL
    }

    public static HttpLogLevel LOG_LEVEL = HttpLogLevel.GENERAL;
}
