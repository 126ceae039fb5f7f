/*
 * Draws a grid of numbered answer-sheet cells, five per row, from a list of booleans where true
 * picks the checked background bitmap and false the unchecked one, and reports a tap on a cell by
 * its index. setData stores the list and asks for layout. onMeasure turns the list length into a
 * row count and an exact height, and onSizeChanged splits the width into five columns. onDraw
 * paints the backgrounds and then the 1-based numbers, and records each cell's rectangle in a map
 * that onTouchEvent hit-tests, so taps only register after at least one draw has filled that map.
 */
package com.belvitro.base.widget;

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

import com.belvitro.base.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnswerSheetView extends View {
    /**
     * Cell height in scaled pixels. Each row takes this height plus a gap of 58 scaled units, and
     * measuring, drawing and text placement all use that same row pitch.
     */
    private int itemHeight = AutoUtils.getPercentWidthSize(146);
    private int itemWidth;
    private int centerX,centerY;
    private List<Boolean> lists = new ArrayList<Boolean>();
    /**
     * Maps a cell index to its on-screen rectangle. drawBg rebuilds it on every draw and
     * onTouchEvent reads it.
     */
    private Map<Integer,Rect> rectMap;
    private Bitmap selBitmap,unSelBitmap;
    private int selHeight,selWidth;
    private int unSelHeight,unSelWidth;
    private Paint numPaint;
    private int line;
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public AnswerSheetView(Context context) {
        this(context,null);
    }

    public AnswerSheetView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AnswerSheetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        rectMap = new HashMap<Integer, Rect>();
        selBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.basic_answer_card_item_background);
        unSelBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.basic_answer_card_item_background_unchecked);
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
        // Rows needed at five cells each, rounded up: 12 items gives 11/5+1 = 3 rows. An empty
        // list gives -1/5+1 = 1, because Java integer division rounds toward zero. The height is
        // then forced to exactly rows × (cell height + gap), whatever height the parent offered.
        line = (lists.size() - 1)/5 + 1;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((itemHeight + AutoUtils.getPercentWidthSize(58)) * line, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each of the five columns gets a fifth of the width. centerX and centerY give a cell's
        // center relative to its column's left edge and its row's top.
        itemWidth = w/5;
        centerX = itemWidth/2;
        centerY = itemHeight/2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger-up event is hit-tested. Returning true for every event keeps the gesture
        // coming to this view until ACTION_UP arrives.
        if(event.getAction() == MotionEvent.ACTION_UP){
            int x = (int) event.getX();
            int y = (int) event.getY();
            // The first rectangle that contains the point wins, and the loop stops there whether
            // or not a listener is set.
            for (int i : rectMap.keySet()) {
                if(rectMap.get(i).contains(x,y)){
                    if(onItemClickListener != null){
                        onItemClickListener.onItemClick(i);
                    }
                    break;
                }
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // nothing to draw without items
        if(lists.isEmpty()){
            return;
        }
        // Turns on anti-aliasing and bitmap filtering for this frame, so the stretched bitmaps and
        // the text are drawn smoothly.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(
                0,
                Paint.ANTI_ALIAS_FLAG |
                        Paint.FILTER_BITMAP_FLAG));
        drawBg(canvas);
        drawText(canvas);
    }

    private void drawBg(Canvas canvas) {
        // Clearing first drops rectangles left from an earlier, longer list, so indices past the
        // current list cannot be reported.
        rectMap.clear();
        for (int i = 0; i < line; i++) {
            for (int j = 0; j < 5; j++) {
                // The cell index is row*5+column; for example, row 2, column 3 is cell 13.
                if(lists.get(i*5+j)){
                    Rect sourceRect = new Rect(0,0,selWidth,selHeight);
                    // The bitmap is stretched into a square 146 scaled units wide. It is centered
                    // horizontally at column*itemWidth + centerX and vertically at row*(itemHeight
                    // + gap) + centerY.
                    Rect destRect = new Rect(itemWidth * j + centerX - AutoUtils.getPercentWidthSize(146/2),(itemHeight + AutoUtils.getPercentWidthSize(58)) * i + centerY - AutoUtils.getPercentWidthSize(146/2),itemWidth * j + centerX + AutoUtils.getPercentWidthSize(146/2),(itemHeight + AutoUtils.getPercentWidthSize(58)) * i + centerY + AutoUtils.getPercentWidthSize(146/2));
                    canvas.drawBitmap(selBitmap,sourceRect,destRect,null);
                    rectMap.put(i*5+j,destRect);
                }else {
                    Rect sourceRect = new Rect(0,0,unSelWidth,unSelHeight);
                    Rect destRect = new Rect(itemWidth * j + centerX - AutoUtils.getPercentWidthSize(146/2),(itemHeight + AutoUtils.getPercentWidthSize(58)) * i + centerY - AutoUtils.getPercentWidthSize(146/2),itemWidth * j + centerX + AutoUtils.getPercentWidthSize(146/2),(itemHeight + AutoUtils.getPercentWidthSize(58)) * i + centerY + AutoUtils.getPercentWidthSize(146/2));
                    canvas.drawBitmap(unSelBitmap,sourceRect,destRect,null);
                    rectMap.put(i*5+j,destRect);
                }

                // Stops after the last item, so a partly filled final row never reads past the
                // list. The last item is always in the last row, so the outer loop ends as well.
                if(i*5+j == lists.size() - 1){
                    break;
                }
            }
        }
    }

    private void drawText(Canvas canvas) {
        for (int i = 0; i < line; i++) {
            for (int j = 0; j < 5; j++) {
                Rect textBound = new Rect();
                // Measures the 1-based label so it can be centered. The text starts half its width
                // left of the cell center, and its baseline sits half its height below the center.
                numPaint.getTextBounds((i*5+j+1) + "", 0, ((i*5+j+1)+"").length(), textBound);
                int bw = textBound.width();
                int bh = textBound.height();
                canvas.drawText((i*5+j+1)+"",itemWidth * j + centerX - bw / 2,(itemHeight + AutoUtils.getPercentWidthSize(58)) * i + centerY + bh / 2,numPaint);

                if(i*5+j == lists.size() - 1){
                    break;
                }

            }
        }
    }

    /**
     * Null becomes an empty list, so the drawing and measuring code never sees null. Row count is
     * recomputed in onMeasure, which the layout request here brings about.
     */
    public void setData(List<Boolean> lists) {
        this.lists = lists;
        if(this.lists == null){
            this.lists = new ArrayList<Boolean>();
        }
        requestLayout();
        invalidate();
    }
}
