/*
 * Callback that receives a list of HandItem objects through onNeiResult.
 */
package com.belvitro.homework.listener;

import com.belvitro.homework.work.primary.question.handwriting.HandItem;

import java.util.List;

    public interface OnHandWriteNeiResultListener {
        void onNeiResult(List<HandItem> imageUrls);
    }
