/*
 * Declares no fields or methods; an instance carries only its type.
 */
package com.belvitro.syncexplan.entity;

public class SwitchEvent {
}
