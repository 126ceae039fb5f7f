package com.belvitro.base.api;

/**
 * A server answer whose code is not 200. The message is the server's descb.
 */
public class ResultException extends RuntimeException {

    private int code;

    public ResultException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public ResultException(String msg) {
        super(msg);
    }

    public int getCode() {
        return code;
    }
}
