/*
 * Paper list view with load, content and error states, plus a callback for a PDF file name.
 */
package com.belvitro.homework.testlist;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface TestListView extends MvpLceView<List<TestListBean>> {
    /**
     * 下载pdf  pdf_name
     * @param filename
     */
    void getPdfName(String filename);
}
