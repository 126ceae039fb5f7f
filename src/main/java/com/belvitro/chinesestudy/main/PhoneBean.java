package com.belvitro.chinesestudy.main;

/**
 * The phone number behind a one-tap log-in token (/api/loginapi/jpushVerify).
 */
public class PhoneBean {

    private String result;

    public String getResult() {
        return result;
    }
}
