/*
 * Declares an empty class with no fields, methods or behaviour of its own.
 */
package com.belvitro.homework.examination;

public class ExaminationBean {
}
