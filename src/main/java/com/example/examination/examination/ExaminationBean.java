/*
 * Empty data type handed to ExaminationView.setData; it has no fields.
 */
package com.example.examination.examination;

public class ExaminationBean {

}
