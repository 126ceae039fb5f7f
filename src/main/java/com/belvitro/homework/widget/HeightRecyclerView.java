/*
 * A RecyclerView that reports its height in pixels to a single listener each time its size
 * changes, including the first layout from zero.
 */
package com.belvitro.homework.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class HeightRecyclerView extends RecyclerView {
    public HeightRecyclerView(Context context) {
        super(context);
    }

    public HeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private OnHeightListener onHeightListener;

    public void setOnHeightListener(OnHeightListener onHeightListener) {
        this.onHeightListener = onHeightListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A listener set after a size change misses that change and only hears the next one. With
        // no listener set, the change is handled by RecyclerView alone.
        if(onHeightListener != null){
            onHeightListener.onHeight(h);
        }
    }

    public interface OnHeightListener{
        void onHeight(int px);
    }

}
