package com.belvitro.homework.question.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * 拼音填字手写：the same pad as DaKuoHaoWriteDialog (strokes sent to recgword, the recognised
 * character and the drawn bitmap handed to OnWriteListener), opened for the pinyin fill-in cells.
 */
public class PinyinWriteDialog extends DaKuoHaoWriteDialog {

    public PinyinWriteDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
}
