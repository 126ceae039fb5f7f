/*
 * Edit text that intercepts the back key before the soft keyboard consumes it, so the host learns
 * the keyboard is closing and the field loses focus.
 */
package com.belvitro.base.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * 事件拦截类
 */

public class TextEditTextView extends AppCompatEditText {

    public TextEditTextView(Context context) {
        super(context);
    }

    public TextEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public TextEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {

        // Only the key release is handled, so the down event passes through unchanged; the
        // listener may be null, and clearFocus runs after it has been notified.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            super.onKeyPreIme(keyCode, event);
            if (onKeyBoardHideListener != null) {
                onKeyBoardHideListener.onKeyBoardHideListener(keyCode, event);
            }
            clearFocus();
        }
        return super.onKeyPreIme(keyCode, event);
    }


    KeyBoardHideListener onKeyBoardHideListener;

    public void setOnKeyBoardHideListener(TextEditTextView.KeyBoardHideListener onKeyBoardHideListener) {
        this.onKeyBoardHideListener = onKeyBoardHideListener;
    }

    public interface KeyBoardHideListener {
        void onKeyBoardHideListener(int keyCode, KeyEvent event);
    }

}
