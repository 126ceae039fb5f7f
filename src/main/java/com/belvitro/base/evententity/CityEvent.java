/*
 * Event carrying one MailAddress; the constructor stores the given reference and the setter can
 * replace it.
 */
package com.belvitro.base.evententity;

import com.belvitro.base.entity.MailAddress;

public class CityEvent {


    private MailAddress mailAddress;

    public CityEvent(MailAddress mailAddress) {
        super();
        this.mailAddress = mailAddress;
    }

    public MailAddress getMailAddress() {
        return mailAddress;
    }

    public void setMailAddress(MailAddress mailAddress) {
        this.mailAddress = mailAddress;
    }

}
