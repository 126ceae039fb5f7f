/*
 * Callback that receives a list of PanduanItem objects through onNeiResult.
 */
package com.belvitro.homework.listener;

import com.belvitro.homework.work.primary.question.judge.PanduanItem;

import java.util.List;

    public interface OnPanduanNeiResultListener {
        void onNeiResult(List<PanduanItem> items);
    }
