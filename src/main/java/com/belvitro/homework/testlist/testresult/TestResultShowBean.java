package com.belvitro.homework.testlist.testresult;

import java.util.List;

/**
 * One row of the paper result summary: its label ("第1题"), the comma-joined answer detail (one
 * cell per entry), the question's index and, per blank, "1" when answered and "0" when not.
 */
public class TestResultShowBean {
    private String title;
    private String detail;
    private int position;
    private List<String> list;

    public TestResultShowBean(String title, String detail, int position, List<String> list) {
        this.title = title;
        this.detail = detail;
        this.position = position;
        this.list = list;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public List<String> getList() {
        return list;
    }
}
