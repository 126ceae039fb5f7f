/*
 * A class with no fields or methods; it carries no data.
 */
package com.belvitro.homework.testlist.testdetail;

public class TestDetailBean {
}
