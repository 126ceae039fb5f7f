/*
 * Declares a class with no fields, methods or behaviour of its own.
 */
package com.belvitro.homework.evaluation;

public class EvaluationBean {
}
