/*
 * Empty type used as the content type of VipInformView.
 */
package com.belvitro.chinesestudy.newpay;

public class SetVip {

}
