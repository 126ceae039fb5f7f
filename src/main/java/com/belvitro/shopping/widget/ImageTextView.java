/*
 * Draws a text string that wraps line by line down the view, with a bitmap at the right edge 100
 * pixels from the top, and narrows only the lines that overlap the bitmap's vertical band. init
 * reads the text size, colour and image size from XML attributes into the shared paint and font
 * metrics. onDraw then walks the text with paint.breakText one line at a time, moving the baseline
 * down by the font spacing. Nothing is drawn until setBitmap supplies a non-null bitmap and asks
 * for a redraw.
 */
package com.belvitro.shopping.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.belvitro.shopping.R;

public class ImageTextView extends View {


    /**
     * Placement constants read by onDraw: the bitmap's left edge sits IMAGE_WIDTH in from the
     * right side and its top sits IMAGE_OFFSET down. Lines between IMAGE_OFFSET and IMAGE_OFFSET +
     * IMAGE_HEIGHT are narrowed. They also serve as the img_width and img_height attribute
     * defaults.
     */
    private static final float IMAGE_WIDTH = 100.0F;
    private static final float IMAGE_HEIGHT = 100.0F;
    private static final float IMAGE_OFFSET = 100.0F;


    Bitmap bitmap;


    /**
     * One paint draws both the bitmap and the text; init sets its size and colour once.
     */
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    /**
     * Out parameter for breakText, which receives each line's measured width.
     */
    float[] cutWidth = new float[1];
    private int mNameTextColor;
    private float mNameTextSize;
    private String mName;
    private int mTextTextColor;
    private float mTextTextSize;
    private String mText;
    private float mImgHeight;
    private float mImgWidth;


    public ImageTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Without attributes the text stays null, so onDraw draws no lines.
        if (attrs == null) return;
        paint.setTextSize(14);
        // Font metrics are captured here at text size 14. onDraw lays out every line from these
        // values, so they must be read again if the paint's text size changes.
        paint.getFontMetrics(fontMetrics);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageTextView);
        mName = typedArray.getString(R.styleable.ImageTextView_name);
        // getDimension converts the attribute to pixels; the fallback 14 is taken as raw pixels.
        mNameTextSize = typedArray.getDimension(R.styleable.ImageTextView_nameTextSize, 14);
        mNameTextColor = typedArray.getColor(R.styleable.ImageTextView_nameTextColor, Color.BLACK);
        mText = typedArray.getString(R.styleable.ImageTextView_text);
        mTextTextSize = typedArray.getDimension(R.styleable.ImageTextView_textTextSize, 14);
        mTextTextColor = typedArray.getColor(R.styleable.ImageTextView_textTextColor, Color.BLACK);
        // The paint takes the body-text size and colour, and the metrics are read again so that
        // onDraw's line placement matches this size.
        paint.setTextSize(mTextTextSize);
        paint.setColor(mTextTextColor);
        paint.getFontMetrics(fontMetrics);
        mImgHeight = typedArray.getDimension(R.styleable.ImageTextView_img_height,IMAGE_HEIGHT);
        mImgWidth = typedArray.getDimension(R.styleable.ImageTextView_img_width,IMAGE_WIDTH);

        // Returns the TypedArray to its shared pool, so it must come after every read above.
        typedArray.recycle();

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {

            // Example: on a 720 px wide view the bitmap is drawn at (620, 100).
            canvas.drawBitmap(bitmap, getWidth() - IMAGE_WIDTH, IMAGE_OFFSET, paint);
            int length = mText == null ? 0 : mText.length();
            // fontMetrics.top is negative, so negating it puts the first baseline just low enough
            // for the tallest glyph to start at y = 0.
            float top = -fontMetrics.top;
            for (int start = 0, end = 0; start < length; start = end) {
                //基线 y 加上 fontMetrics.top 即本行顶部，加上 fontMetrics.bottom 即本行底部
                float lineTop = top + fontMetrics.top;
                float lineBottom = top + fontMetrics.bottom;
                float lineMaxWidth = getWidth();
                // A line is narrowed when its top or bottom lies strictly inside the band
                // 100..200. Example: with top -30 and bottom 8, a baseline at 120 spans 90..128.
                // Its bottom falls inside the band, so the width drops to getWidth() - 100.
                if ((lineTop > IMAGE_OFFSET && lineTop < IMAGE_OFFSET + IMAGE_HEIGHT) ||
                        (lineBottom > IMAGE_OFFSET && lineBottom < IMAGE_OFFSET + IMAGE_HEIGHT)) {
                    //图片高度之内
                    lineMaxWidth = (int) (getWidth() - IMAGE_WIDTH);
                }

                //返回本行能容纳的字符数
                int measuredCount = paint.breakText(mText, start, length, true, lineMaxWidth, cutWidth);
                // breakText can return 0 when not even one character fits, for example on a
                // zero-width view. Taking at least one character keeps start moving, so the loop
                // ends.
                end = start + Math.max(measuredCount, 1);
                canvas.drawText(mText, start, end, 0, top, paint);
                // The font spacing is the line height for the current text size, so each baseline
                // moves down exactly one line.
                top += paint.getFontSpacing();
            }

        }
    }

    /**
     * A non-null bitmap is what enables drawing; invalidate schedules onDraw with it. Passing null
     * draws nothing.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }
}
