package com.belvitro.shopping.main.video;

/**
 * 年级 (one row of GET /api/live/grade).
 */
public class SelectClassBean {
}
