package com.belvitro.shopping.main;

/**
 * 年级与上下册 (GET /V3S/live/grade_and_book). The shop keeps the answer without reading any of
 * its fields.
 */
public class ClassBean {
}
