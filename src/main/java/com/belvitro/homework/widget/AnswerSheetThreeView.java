/*
 * Draws a numbered answer sheet in a grid of five columns, with one cell for each entry of a
 * Boolean list. True entries get one bitmap and false entries another, and the 1-based number is
 * painted on top. setData stores the list and triggers a new measure and a redraw. onMeasure
 * derives the row count that both draw passes iterate, and onSizeChanged splits the width into
 * five cell columns. drawBg rebuilds a map from list index to drawn rectangle on each draw, and
 * onTouchEvent hit-tests a release point against that map, so taps only resolve after a first
 * draw.
 */
package com.belvitro.homework.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belvitro.homework.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnswerSheetThreeView extends View {

    /**
     * Row height before the gap between rows, scaled with AutoUtils from design-width units like
     * the other sizes here.
     */
    private int itemHeight;
    private int itemWidth;
    //选中的图片
    private Bitmap selBitmap;
    private int selHeight;
    private int selWidth;
    //未选中的图片
    private Bitmap unSelBitmap;
    private int unSelHeight;
    private int unSelWidth;
    //画笔
    private Paint numPaint;
    //x 轴的一半
    private int centerX;
    //y轴的一半
    private int centerY;
    /**
     * Maps each list index to the screen rectangle its bitmap was drawn in; drawBg fills it and
     * onTouchEvent reads it.
     */
    private Map<Integer, Rect> rectMap;
    private OnItemClickListener onItemClickListener;
    /**
     * One entry per cell, where true draws the selected bitmap; it is never null, because it
     * starts empty and setData replaces null with an empty list.
     */
    private List<Boolean> lists = new ArrayList<>();
    /**
     * Row count computed in onMeasure; both draw loops iterate exactly this many rows.
     */
    private int line;

    public AnswerSheetThreeView(Context context) {
        this(context, null);
    }

    public AnswerSheetThreeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnswerSheetThreeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemHeight = AutoUtils.getPercentWidthSize(82 + 64);
        init();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void init() {
        rectMap = new HashMap<>();
        selBitmap = BitmapFactory.decodeResource(getContext().getResources(),
                R.mipmap.icon_yizuo);
        unSelBitmap = BitmapFactory.decodeResource(getContext().getResources(),
                R.mipmap.icon_weozuo);
        selHeight = selBitmap.getHeight();
        selWidth = selBitmap.getWidth();
        unSelHeight = unSelBitmap.getHeight();
        unSelWidth = unSelBitmap.getWidth();

        numPaint = new Paint();
        numPaint.setTextSize(AutoUtils.getPercentWidthSize(66));
        numPaint.setColor(Color.WHITE);
        numPaint.setStrokeWidth(AutoUtils.getPercentWidthSize(5));
        numPaint.setStyle(Paint.Style.FILL);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ceiling of size / 5 in integers: 12 entries give 11 / 5 + 1 = 3 rows, 5 entries give 1,
        // and an empty list gives 0, so the view measures zero height.
        line = lists.isEmpty() ? 0 : (lists.size() - 1) / 5 + 1;
        // Height is forced to rows times the row pitch (itemHeight plus a scaled gap), and the
        // width spec is passed through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(line * (itemHeight + AutoUtils.getPercentWidthSize(42)), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division: a 1003 px width gives 200 px cells with 3 px unused at the right, and
        // centerX is then 100.
        itemWidth = w / 5;
        centerX = itemWidth / 2;
        centerY = itemHeight / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                int x = (int) event.getX();
                int y = (int) event.getY();
                // The first rectangle that contains the point wins and the loop stops; the
                // reported position is the 0-based list index.
                for (int position : rectMap.keySet()) {
                    Rect rect = rectMap.get(position);
                    if (rect.contains(x, y)) {
                        if (onItemClickListener != null) { //发出点击事件
                            onItemClickListener.onItemClick(position);
                        }
                        break;
                    }
                }
                break;
        }
        // Only ACTION_UP is acted on, but returning true for every action keeps the gesture
        // claimed from DOWN, so the UP is delivered.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //去除画笔锯齿，设置画笔信息在onDraw方法中
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // Backgrounds are drawn first so the numbers paint over the bitmaps.
        drawBg(canvas);
        drawText(canvas);
    }

    private void drawBg(Canvas canvas) {
        // Cleared on each pass so rectangles from an earlier, longer list do not stay clickable.
        rectMap.clear();
        for (int j = 0; j < line; j++) {
            for (int i = 0; i < 5; i++) {
                // Index i + j * 5 walks the grid row by row; for example, index 7 is row 1, column
                // 2.
                if (lists.get(i + j * 5)) {
                    Rect src = new Rect(0, 0, selWidth, selHeight);
                    // The destination is a square of twice the scaled 72 units, centred on the
                    // cell centre. The row offset j times the pitch matches the height used in
                    // onMeasure, and the whole source bitmap is scaled into this square.
                    Rect dst = new Rect(i * itemWidth + centerX - AutoUtils.getPercentWidthSize(72), centerY + j * (itemHeight + AutoUtils.getPercentWidthSize(42)) - AutoUtils.getPercentWidthSize(72),
                            i * itemWidth + centerX + AutoUtils.getPercentWidthSize(72), centerY + j * (itemHeight + AutoUtils.getPercentWidthSize(42)) + AutoUtils.getPercentWidthSize(72));
                    canvas.drawBitmap(selBitmap, src, dst, null);
                    rectMap.put(i + j * 5, dst);
                } else {
                    Rect src = new Rect(0, 0, unSelWidth, unSelHeight);
                    Rect dst = new Rect(i * itemWidth + centerX - AutoUtils.getPercentWidthSize(72), centerY + j * (itemHeight + AutoUtils.getPercentWidthSize(42)) - AutoUtils.getPercentWidthSize(72),
                            i * itemWidth + centerX + AutoUtils.getPercentWidthSize(72), centerY + j * (itemHeight + AutoUtils.getPercentWidthSize(42)) + AutoUtils.getPercentWidthSize(72));
                    canvas.drawBitmap(unSelBitmap, src, dst, null);
                    rectMap.put(i + j * 5, dst);
                }
                // Ends the last, partly filled row after the final entry; with 7 entries, row 1
                // draws only columns 0 and 1.
                if (i + j * 5 == lists.size() - 1) {
                    break;
                }
            }
        }
    }

    private void drawText(Canvas canvas) {
        for (int j = 0; j < line; j++) {
            for (int i = 0; i < 5; i++) {
                Rect text_bound = new Rect();
                // Measures the label so it can be centred: x shifts left by half its width and the
                // baseline drops by half its height.
                numPaint.getTextBounds("" + (i + j * 5 + 1), 0, ("" + (i + j * 5 + 1)).length(), text_bound);
                int textWidth = text_bound.width();
                int textHeight = text_bound.height();
                canvas.drawText("" + (i + j * 5 + 1), i * itemWidth + centerX - textWidth / 2, centerY + j * (itemHeight + AutoUtils.getPercentWidthSize(42)) + textHeight / 2, numPaint);
                // Same stop as in drawBg, so every label sits on a drawn cell.
                if (i + j * 5 == lists.size() - 1) {
                    break;
                }
            }
        }
    }

    public void setData(List<Boolean> lists) {
        // The list is held as passed, so later changes to it show up on the next layout or draw.
        this.lists = lists;
        if (this.lists == null) {
            this.lists = new ArrayList<>();
        }
        // requestLayout recomputes the row count and height, and invalidate redraws the cells.
        requestLayout();
        invalidate();
    }

    /**
     * Receives the 0-based index of the tapped cell.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
