/*
 * MVP load-content-error view for a paper's tag list, with callbacks that receive the paper's
 * questions and its PDF file name.
 */
package com.belvitro.homework.testlist.testdetail;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.homework.examination.fragment.TagsBean;
import com.belvitro.homework.work.primary.PrimaryWork;

import java.util.List;

public interface TestDetailView extends MvpLceView<List<TagsBean.TagBean>> {
    void getPrimaryWork(PrimaryWork work);

    void getPdfName(String filename);
}
