/*
 * Timetable data: the outer list holds one day per page, and each inner list holds that day's slot
 * strings, read by index.
 */
package com.belvitro.chinesestudy.my.mysyllabus;

import java.util.List;

public class MySyllabus {
    private List<List<String>> kebiao;

    public List<List<String>> getKebiao() {
        return kebiao;
    }

    public void setKebiao(List<List<String>> kebiao) {
        this.kebiao = kebiao;
    }
}
