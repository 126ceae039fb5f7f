/*
 * MVP contract: Mosby's load/content/error view over a list of Explain, plus an IfStudy callback.
 */
package com.belvitro.syncexplan.explainnew;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface ExplainNewView extends MvpLceView<List<Explain>> {
    void setStudy(IfStudy study);
}
