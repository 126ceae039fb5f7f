/*
 * Gives drag-question fragments a check of whether a ScrollView's first child is taller than the
 * view itself, meaning it can scroll.
 */
package com.belvitro.homework.work.primary.question.drag;

import android.view.View;
import android.widget.ScrollView;

import com.belvitro.homework.work.primary.question.BaseDoHomeWorkFragment;

public abstract class BaseDragFragment extends BaseDoHomeWorkFragment {
    public boolean canScroll(ScrollView scrollView) {
        boolean canScroll = false;
        View childView = scrollView.getChildAt(0);
        if(childView != null){
            int childHeight = childView.getHeight();
            // Heights are 0 before layout, so this returns false until both views are laid out; an
            // empty ScrollView also returns false.
            if (scrollView.getHeight() < childHeight) {
                canScroll = true;
            }
        }
        return canScroll;
    }
}
