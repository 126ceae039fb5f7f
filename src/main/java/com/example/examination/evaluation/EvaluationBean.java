/*
 * Empty data type passed to EvaluationView.setData; it carries no fields.
 */
package com.example.examination.evaluation;

public class EvaluationBean {
}
