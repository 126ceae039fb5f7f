package com.belvitro.shopping.main.search;

/**
 * 搜索记录 (one row of GET /api/live/search_log).
 */
public class SearchRecordBean {

    private String search_word;

    public String getSearch_word() {
        return search_word;
    }
}
