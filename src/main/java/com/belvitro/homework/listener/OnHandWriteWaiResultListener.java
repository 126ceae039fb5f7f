/*
 * Callback that receives a list of HandItem objects through onWaiResult.
 */
package com.belvitro.homework.listener;

import com.belvitro.homework.work.primary.question.handwriting.HandItem;

import java.util.List;

    public interface OnHandWriteWaiResultListener {
        void onWaiResult(List<HandItem> imageUrls);
    }
