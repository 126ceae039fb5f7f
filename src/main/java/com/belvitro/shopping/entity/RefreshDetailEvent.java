/*
 * Declares an empty class with no fields or methods, usable only as a type.
 */
package com.belvitro.shopping.entity;

public class RefreshDetailEvent {
}
