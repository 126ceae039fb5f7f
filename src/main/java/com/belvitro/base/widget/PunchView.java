/*
 * Draws a month grid of nine columns and a fixed number of rows, numbering days from 1 to
 * monthDays left to right, row by row. It then stamps a bitmap on each day found in a list of
 * epoch-second strings. onMeasure fixes the height from the row count, onSizeChanged splits the
 * width into nine columns, and onDraw runs both passes through drawDateNum. setData and
 * setMonthDays replace the inputs and trigger a redraw.
 */
package com.belvitro.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.belvitro.base.R;
import com.belvitro.base.utils.DateUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 签到界面
 */

public class PunchView extends View {

    private int width; //view宽
    private int height; //view高
    private Paint textPaintForDate;//日期Paint
    private int itemHeight = AutoUtils.getPercentWidthSize(140);//项高
    private int itemWidth;//项宽

    private int line = 4;//总共多少行

    private int alreadyWidth;
    private int alreadyHeight;
    private Bitmap alreadyBitmap;
    /**
     * Running day counter kept across both loops of drawDateNum; it is reset to 0 only when it
     * reaches monthDays.
     */
    private  int dateNum = 0;
    private  int monthDays ;

    private List<String> lists;

    public PunchView(Context context) {
        this(context,null);
    }

    public PunchView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PunchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        //绘制日期画笔
        textPaintForDate = new Paint();
        textPaintForDate.setTextSize(AutoUtils.getPercentWidthSize(54));
        textPaintForDate.setColor(0xff333333);
        textPaintForDate.setStyle(Paint.Style.FILL);
        alreadyBitmap = BitmapFactory.decodeResource(getContext().getResources(),R.mipmap.basic_my_sign);
        alreadyWidth = AutoUtils.getPercentWidthSize((alreadyBitmap.getWidth()));
        alreadyHeight = alreadyWidth;
        monthDays = DateUtil.getMonthDays();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent; height is forced to itemHeight * line, so with 4 rows the view
        // is always 4 * itemHeight tall.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * line, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w; //view宽
        height = h; //view高
        // Integer division: a 1080-pixel width gives 120-pixel columns, and any remainder is left
        // empty at the right edge.
        itemWidth = width/9; //项宽
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 抗锯齿
        PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.setDrawFilter(pfd);
        drawDateNum(canvas);
    }
    /**
     * 绘制日期
     *
     * @param canvas
     */
    private void drawDateNum(Canvas canvas) {

        for (int i = 0; i < line; i++) {
            int py = i * itemHeight;
            for (int j = 0; j < 9; j++) {
                dateNum++;
                int px;
                px = j * itemWidth;
                // Text x is the cell centre minus half the text width, and the baseline is the
                // cell centre plus half the text height, which centres the digits in the cell.
                int dateNumPx = px + itemWidth / 2;
                int dateNumPy = py + itemHeight / 2;
                Rect rectText = new Rect();
                textPaintForDate.getTextBounds(dateNum + "", 0, (dateNum + "").length(), rectText);
                int textWidth = rectText.width();
                int textHeight = rectText.height();
                dateNumPx = dateNumPx - textWidth/2;
                dateNumPy = dateNumPy + textHeight/2;
                canvas.drawText(dateNum + "", dateNumPx, dateNumPy, textPaintForDate);
                // After the last day the counter restarts and the inner loop stops, so the rest of
                // that row stays blank and any later row starts again from 1.
                if (dateNum == monthDays){
                    dateNum = 0;
                    break;
                }
            }
        }
        if (lists != null && lists.size() > 0){
            for (int i = 0; i < lists.size(); i++) {
                // Each entry must be a decimal count of seconds since the epoch; a non-numeric
                // entry makes Long.parseLong throw.
                long seconds = Long.parseLong(lists.get(i)) ;
                long millis = seconds * 1000;
                Date date=new Date(millis);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // The day of month is read in the device's default time zone, since
                // Calendar.getInstance uses it.
                int dayOfMonth = calendar.get(Calendar.DATE);
                Rect src = new Rect(0, 0,alreadyWidth, alreadyHeight);
               // Day d maps to column (d % 9) - 1 and row d / 9, except multiples of 9, which land
               // in the last column of the previous row: day 10 goes to column 0, row 1, and day
               // 18 to column 8, row 1. The rectangle is centred in that cell and inset by 6
               // scaled pixels on each side.
               Rect dest = new Rect(((dayOfMonth % 9) == 0 ? 8 * itemWidth + (itemWidth / 2) - (alreadyWidth / 2) + AutoUtils.getPercentWidthSize(6) : ((dayOfMonth % 9) - 1) * itemWidth + (itemWidth/2) - (alreadyWidth / 2) +AutoUtils.getPercentWidthSize(6)),
                          ((dayOfMonth % 9) == 0 ? (dayOfMonth /9 -1) * itemHeight + itemHeight / 2 - alreadyHeight/2 +AutoUtils.getPercentWidthSize(6) : (dayOfMonth /9) * itemHeight + itemHeight / 2 - alreadyHeight/2+AutoUtils.getPercentWidthSize(6)),
                        ((dayOfMonth % 9) == 0 ? itemWidth * 8 + itemWidth - (itemWidth / 2) + (alreadyWidth / 2) - AutoUtils.getPercentWidthSize(6) : ((dayOfMonth % 9) - 1) * itemWidth + itemWidth - (itemWidth/2) + (alreadyWidth / 2)-AutoUtils.getPercentWidthSize(6)),
                        ((dayOfMonth % 9) == 0 ? (dayOfMonth /9 -1) * itemHeight + (itemHeight) - itemHeight / 2 + alreadyHeight/2-AutoUtils.getPercentWidthSize(6) : (dayOfMonth /9) * itemHeight + itemHeight - itemHeight / 2 + alreadyHeight/2-AutoUtils.getPercentWidthSize(6)));
                canvas.drawBitmap(alreadyBitmap,src, dest,null);
            }
        }
    }

    /**
     * 输入集合
     * @param lists
     */
    public void setData(List<String> lists){
        this.lists = lists;
        invalidate();
    }

    /**
     * 设置日期天数
     * @param day
     */
    public void setMonthDays(int day){
        monthDays = day;
        invalidate();
    }

}
