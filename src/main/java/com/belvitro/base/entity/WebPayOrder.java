/*
 * Groups a type string, a PayOrder held as parameters and a callback string; each getter returns
 * the stored reference, so all three stay null until set.
 */
package com.belvitro.base.entity;

public class WebPayOrder {

    private String type;
    private PayOrder parameters;
    private String callback;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public PayOrder getParameters() {
        return parameters;
    }

    public void setParameters(PayOrder parameters) {
        this.parameters = parameters;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }
}
