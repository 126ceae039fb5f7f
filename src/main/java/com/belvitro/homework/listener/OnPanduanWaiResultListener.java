/*
 * Callback that receives a list of PanduanItem objects through onWaiResult.
 */
package com.belvitro.homework.listener;

import com.belvitro.homework.work.primary.question.judge.PanduanItem;

import java.util.List;

    public interface OnPanduanWaiResultListener {
        void onWaiResult(List<PanduanItem> items);
    }
