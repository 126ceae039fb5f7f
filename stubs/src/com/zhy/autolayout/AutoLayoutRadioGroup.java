// Stand-in for AutoLayout (com.zhy.autolayout), not served: the library's RadioGroup (callers only use
// the RadioGroup API).
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class AutoLayoutRadioGroup extends RadioGroup {

    public AutoLayoutRadioGroup(Context context) {
        super(context);
    }

    public AutoLayoutRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
