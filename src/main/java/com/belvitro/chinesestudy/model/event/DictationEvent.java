/*
 * Declares an empty event type with no fields or methods.
 */
package com.belvitro.chinesestudy.model.event;

public class DictationEvent {
}
