/*
 * Empty class used as a signal; it holds no payload.
 */
package com.belvitro.base.evententity;

public class PaySuccessEvent {
}
