package com.belvitro.homework.test.error;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.homework.testjunior.TestErrorRecord;

/**
 * Mosby LCE view whose loaded content is the whole error record.
 */
public interface MistakenCollectionsView extends MvpLceView<TestErrorRecord> {
    /**
     * Called when loading the error list fails.
     */
    void errorTblx();
}
