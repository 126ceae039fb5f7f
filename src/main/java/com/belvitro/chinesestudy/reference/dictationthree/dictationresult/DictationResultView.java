/*
 * Load/content/error view for a DictationResult that can also receive a share link.
 */
package com.belvitro.chinesestudy.reference.dictationthree.dictationresult;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface DictationResultView extends MvpLceView<DictationResult> {
    void setShareUrl(String shareurl);
}
