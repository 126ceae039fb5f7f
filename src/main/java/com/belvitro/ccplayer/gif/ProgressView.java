package com.belvitro.ccplayer.gif;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Bar of the gif recording: fills with the recorded time up to the longest gif, with a mark at
 * the shortest one that may be kept. The bar turns from grey to yellow once that mark is passed.
 */
public class ProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxDuration = 1;
    private int minTime;
    private ProgressObject data;

    public ProgressView(Context context) {
        super(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setMinTime(int minTime) {
        this.minTime = minTime;
    }

    public void setData(ProgressObject data) {
        this.data = data;
        data.setOnChange(new Runnable() {
            @Override
            public void run() {
                postInvalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        paint.setColor(Color.parseColor("#66000000"));
        canvas.drawRect(0, 0, width, height, paint);
        int recorded = data == null ? 0 : Math.min(data.getDuration(), maxDuration);
        paint.setColor(recorded >= minTime ? Color.parseColor("#ffc602") : Color.LTGRAY);
        canvas.drawRect(0, 0, (float) width * recorded / maxDuration, height, paint);
        paint.setColor(Color.WHITE);
        float mark = (float) width * minTime / maxDuration;
        canvas.drawRect(mark - 1, 0, mark + 1, height, paint);
    }
}
