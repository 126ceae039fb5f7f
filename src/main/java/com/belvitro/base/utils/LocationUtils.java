/*
 * Declares an empty utility class with no members.
 */
package com.belvitro.base.utils;

public class LocationUtils {
}
