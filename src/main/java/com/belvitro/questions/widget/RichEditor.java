package com.belvitro.questions.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rich text editor of the ask and answer screens: wasabeef's RichEditor (a WebView editing
 * HTML), which reports every change of its HTML through its OnTextChangeListener.
 */
public class RichEditor extends jp.wasabeef.richeditor.RichEditor {

    public RichEditor(Context context) {
        super(context);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
