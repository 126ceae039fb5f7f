/*
 * Shows a DictationWrite list and is told when an answer submission succeeds.
 */
package com.belvitro.chinesestudy.reference.dictationthree.dictationwrite;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface DictationWriteView extends MvpLceView<List<DictationWrite>> {
    void commitSuccess();
}
