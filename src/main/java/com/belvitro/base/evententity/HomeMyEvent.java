/*
 * Event with one public url field that is read and written directly and starts null.
 */
package com.belvitro.base.evententity;

public class HomeMyEvent {
    public String url;
}
