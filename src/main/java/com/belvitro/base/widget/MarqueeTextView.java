/*
 * Keeps a one-line TextView scrolling its overflowing text without end. Each constructor runs
 * init, which turns on single-line mode, the marquee ellipsis and an unlimited repeat.
 */
package com.belvitro.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One-line TextView that scrolls text too long to fit, without needing focus.
 */
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context) {
        super(context);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of -1 asks TextView to repeat the marquee without end.
        setMarqueeRepeatLimit(-1);
    }

    /**
     * TextView starts the marquee when the view reports focus, so answering true keeps the text
     * moving while another view holds the real focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
