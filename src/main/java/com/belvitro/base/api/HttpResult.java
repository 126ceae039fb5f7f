package com.belvitro.base.api;

/**
 * Envelope of every server answer: code (200 is success), descb (the message) and data.
 */
public class HttpResult<T> {

    private int code;
    private String descb;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDescb() {
        return descb;
    }

    public void setDescb(String descb) {
        this.descb = descb;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
