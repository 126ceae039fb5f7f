// Stand-in for the BokeCC video-cloud SDK error (com.bokecc.sdk.mobile.exception.HuodeException).
package com.bokecc.sdk.mobile.exception;

public class HuodeException extends Exception {
    public HuodeException(String message) {
        super(message);
    }
}
