/*
 * Draws a decoded bitmap stretched over the whole view, leaving out a top band of the image. Only
 * the constructor that takes attributes exists, and the bitmap is decoded once there.
 */
package com.belvitro.homework.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.belvitro.homework.R;
import com.zhy.autolayout.utils.AutoUtils;

public class WorkResultBgView extends View {

    private int width;
    private int height;
    private Bitmap mBitmap;

    public WorkResultBgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }



    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Kept for onDraw; both stay 0 until the first layout, so any draw before then goes into
        // an empty rectangle.
        this.width = w;
        this.height = h;


    }

    private void init(Context context) {
        mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.workresult_top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect src = new Rect();// Bitmap的显示区域
        Rect dst = new Rect();// Bitmap画到画布的哪个区域，相对于画布的坐标
        // Example: a 750x400 bitmap with a scaled offset of 110 uses rows 110 to 400 and stretches
        // them over the view's width and height.
        src.set(0, AutoUtils.getPercentHeightSize(110), mBitmap.getWidth(), mBitmap.getHeight());
        dst.set(0, 0, width, height);
        canvas.drawBitmap(mBitmap, src, dst, null);
    }

}
