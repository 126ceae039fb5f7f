/*
 * A class with no fields or methods; it carries no data.
 */
package com.belvitro.homework.testlist.testanswer;

public class TestAnswerBean {
}
