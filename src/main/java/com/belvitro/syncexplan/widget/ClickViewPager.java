/*
 * A ViewPager that treats a short press-and-release as a tap and posts a SwitchEvent on the
 * default EventBus, while paging itself works as usual. The ACTION_DOWN position is kept in lastX
 * and lastY and compared with the position at ACTION_UP.
 */
package com.belvitro.syncexplan.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.belvitro.syncexplan.entity.SwitchEvent;

import org.greenrobot.eventbus.EventBus;

public class ClickViewPager extends ViewPager {
    protected float lastX,lastY;

    public ClickViewPager(Context context) {
        super(context);
    }

    public ClickViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A tap needs both offsets to be at most 50 pixels; for example, a press at
                // (100,100) released at (130,90) posts the event, while a release at (200,100)
                // does not.
                if (!(Math.abs(lastX - event.getX())>50)&&!(Math.abs(lastY - event.getY())>50)){
                    EventBus.getDefault().post(new SwitchEvent());
                }
        }
        // The super call runs for every event, including taps, so a swipe still changes the page.
        return super.onTouchEvent(event);
    }
}
