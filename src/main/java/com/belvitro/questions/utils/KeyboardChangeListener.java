package com.belvitro.questions.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes, from the height of the activity's content view:
 * the first height seen is the height without keyboard, and a smaller one means the keyboard
 * covers the difference.
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyBoardListener {
        /**
         * @param isShow         true when the keyboard is open
         * @param keyboardHeight the keyboard's height, 0 when closed
         */
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    private View mContentView;
    private int mOriginHeight;
    private int mPreHeight;
    private KeyBoardListener mKeyBoardListener;

    public KeyboardChangeListener(Activity activity) {
        mContentView = activity.findViewById(android.R.id.content);
        if (mContentView != null) {
            mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListener) {
        this.mKeyBoardListener = keyBoardListener;
    }

    @Override
    public void onGlobalLayout() {
        int currHeight = mContentView.getHeight();
        if (currHeight == 0) {
            return;
        }
        if (mPreHeight == 0) {
            mPreHeight = currHeight;
            mOriginHeight = currHeight;
            return;
        }
        if (mPreHeight == currHeight) {
            return;
        }
        mPreHeight = currHeight;
        if (mOriginHeight < currHeight) {
            mOriginHeight = currHeight;
        }
        int keyboardHeight = mOriginHeight - currHeight;
        if (mKeyBoardListener != null) {
            mKeyBoardListener.onKeyboardChange(keyboardHeight > 0, keyboardHeight);
        }
    }
}
