/*
 * Draws a one-month calendar grid of seven columns, where each day cell shows its day number and a
 * flower bitmap with a value label. The month comes from DateUtil: the current month at
 * construction, or any year and month through setDate, which also takes one value string per day.
 * A value of zero, or no list at all, draws the empty flower with a grey label, and any other
 * value draws the full flower with a coloured label. The row count and the column of day 1 are
 * derived from the month. onMeasure fixes the height from them, onSizeChanged fixes the column
 * width, and onDraw paints borders, numbers, then flowers in that order.
 */
package com.belvitro.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.belvitro.base.R;
import com.belvitro.base.utils.DateUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class FlowerView extends View {
    /**
     * itemWidth is a seventh of the view width and itemHeight a scaled row height; width and
     * height hold the last size passed to onSizeChanged.
     */
    private int itemHeight,itemWidth,height,width;
    private Paint linePaint,numPaint,kingoPaint;
    private int days;//month天数
    private  int dayofweek;//第一天在星期
    private int daylastofweek;
    /**
     * Number of grid rows the month needs, 4 to 6, chosen in init and setDate from days and
     * dayofweek.
     */
    private int hang;//行数
    /**
     * start is the column of day 1, 0 to 6, so a month whose dayofweek is 3 puts day 1 in column
     * 3.
     */
    private int start,end;
    private Bitmap flowerAll,flowerBan;
    private float flowerWidth,flowerHeight;
    /**
     * One value string per day, index 0 for day 1; null or empty draws every day as zero.
     */
    private List<String> lists;
    private Bitmap flowerKong;
    public FlowerView(Context context) {
        this(context,null);
    }

    public FlowerView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public FlowerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray=context.obtainStyledAttributes(attrs,R.styleable.FlowerView);
        // The loop below visits only the attributes a layout sets, so the defaults go in first.
        itemHeight=AutoUtils.getPercentHeightSize(100);
        flowerAll=BitmapFactory.decodeResource(context.getResources(),R.mipmap.basic_kingo_rank);
        // The flower's draw size is the bitmap's pixel size scaled by AutoUtils, and the
        // bitmap_flower_all branch below recomputes it together with flowerAll.
        flowerHeight=AutoUtils.getPercentHeightSize(flowerAll.getHeight());
        flowerWidth=AutoUtils.getPercentWidthSize(flowerAll.getWidth());
        flowerKong=BitmapFactory.decodeResource(context.getResources(),R.mipmap.basic_kingo_rank_un);
        int n = typedArray.getIndexCount();
        for (int i=0;i<n;i++){
            int attr = typedArray.getIndex(i);
           if (attr==R.styleable.FlowerView_item_height){
               // item_height is read as a plain integer and scaled on the next line, so a layout
               // value of 100 gives the same height as the default.
               itemHeight=typedArray.getInteger(attr,AutoUtils.getPercentHeightSize(100));
               itemHeight= AutoUtils.getPercentHeightSize(itemHeight);
           }else if (attr==R.styleable.FlowerView_bitmap_flower_all){
               flowerAll= BitmapFactory.decodeResource(context.getResources(),typedArray.getResourceId(attr,R.mipmap.basic_kingo_rank));
               flowerHeight=AutoUtils.getPercentHeightSize(flowerAll.getHeight());
               flowerWidth=AutoUtils.getPercentWidthSize(flowerAll.getWidth());
           }else if (attr==R.styleable.FlowerView_bitmap_flower_ban){
               flowerBan=BitmapFactory.decodeResource(context.getResources(),attr);
           }else if(attr==R.styleable.FlowerView_bitmap_flower_kong){
               flowerKong=BitmapFactory.decodeResource(context.getResources(),typedArray.getResourceId(attr,R.mipmap.basic_kingo_rank_un));

           }
        }


        init();
    }

    private void init() {
        lists=new ArrayList<>();
        days = DateUtil.getMonthDays();
        dayofweek=DateUtil.getFirstDayInWeek();
        daylastofweek=DateUtil.getLastDayInWeek();
        // Rows follow the cells needed, start plus days: 28 days at start 0 fill exactly 4 rows,
        // 31 days at start 5 and 30 days at start 6 both need 36 cells and so 6 rows, and the rest
        // fit in 5, e.g. 31 days at start 4 fill 35 cells.
        if(days==28&&dayofweek==7){
            hang=4;
        }else if((days>30&&(dayofweek==5||dayofweek==6))||(days==30&&dayofweek==6)){
            hang=6;
        }else{
            hang=5;
        }

        linePaint=new Paint();
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(AutoUtils.getPercentWidthSize(2));

        numPaint=new Paint();
        numPaint.setColor(0xff333333);
        numPaint.setStyle(Paint.Style.FILL);
        numPaint.setTextSize(AutoUtils.getPercentWidthSize(40));

        kingoPaint=new Paint();
        kingoPaint.setColor(0xffffba01);
        kingoPaint.setStyle(Paint.Style.FILL);
        kingoPaint.setTextSize(AutoUtils.getPercentHeightSize(32));

        // dayofweek 7 maps to column 0 and 1 to 6 keep their value; any other value leaves start
        // as it was.
        if (dayofweek==7){
            start=0;
        }else if (dayofweek==1){
           start=1;
        }else if (dayofweek==2){
            start=2;
        }else if (dayofweek==3){
            start=3;
        }else if (dayofweek==4){
            start=4;
        }else if (dayofweek==5){
            start=5;
        }else if (dayofweek==6){
            start=6;
        }
        if (daylastofweek==0){
            end=6;
        }else if (daylastofweek==1){
            end=0;
        }else if (daylastofweek==2){
            end=1;
        }else if (daylastofweek==3){
            end=2;
        }else if (daylastofweek==4){
            end=3;
        }else if (daylastofweek==5){
            end=4;
        }else if (daylastofweek==6){
            end=5;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to hang rows of itemHeight whatever the parent asks, while width
        // follows the parent spec; 5 rows of 100 give 500.
        super.onMeasure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(itemHeight*hang,MeasureSpec.EXACTLY));

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height=h;
        width=w;
        // Integer division, so a width of 1000 gives itemWidth 142 and leaves 6 pixels to the
        // right of the last column.
        itemWidth=w/7;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Turns on anti-aliasing and bitmap filtering for everything drawn below, including the
        // scaled flower bitmaps.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
        // Numbers and flowers are painted after the grid, so they sit over the lines.
        drawkuang(canvas);
        drawNum(canvas);
        drawFlower(canvas);
    }

    /**
     * 绘制边框
     * @param canvas
     */
    private void drawkuang(Canvas canvas) {
        Path path=new Path();

        // Only the six inner vertical lines are drawn, none on the left or right edge, while the
        // hang+1 horizontal lines include the top and bottom edges.
        for (int i=1;i<7;i++){
            path.moveTo(i*itemWidth,0);
            path.lineTo(i*itemWidth,height);
            canvas.drawPath(path,linePaint);
        }
        for(int i=0;i<hang+1;i++){
            path.moveTo(0,i*itemHeight);
            path.lineTo(width,i*itemHeight);
            canvas.drawPath(path,linePaint);
        }
    }

    /**
     * 绘制/日期
     * @param canvas
     */
    private void drawNum(Canvas canvas) {
        // Cell index i runs from start to start+days-1, giving column i%7, row i/7 and day number
        // i-start+1; with start 3, day 5 is i 7, column 0 of row 1.
        for (int i=start;i<days+start;i++){
            // Columns 0 and 6 get grey, and the colour is set on every pass because numPaint is
            // shared across cells.
            if (i%7==6||i%7==0){
                numPaint.setColor(0xffbbbbbb);
             }else {
                numPaint.setColor(0xff333333);

            }
            float v=numPaint.measureText(""+(i-start+1));
            // The number is centred horizontally in its cell, with its baseline a scaled 70 below
            // the row top.
            canvas.drawText(""+(i-start+1),(i%7)*itemWidth+(itemWidth/2-v/2),(i/7)*itemHeight+ AutoUtils.getPercentHeightSize(70)  ,numPaint);
        }

    }

    /**
     * 绘制花朵
     * @param canvas
     */
    private void drawFlower(Canvas canvas) {
        int flowerWidthInt= (int) (flowerWidth);
        int flowerHeightInt= (int) (flowerHeight);
        // A null source rect draws the whole bitmap, which is then scaled into rect.
        Rect src=null;
        Paint.FontMetrics fm = kingoPaint.getFontMetrics();
        float top = fm.top;
        float bottom = fm.bottom;


        for (int i=start;i<days+start;i++){
            // The flower box starts a scaled 34 into the cell, its top sits a scaled 70 above the
            // cell's bottom, and it takes the scaled flower width and height.
            Rect rect=new Rect((i%7)*itemWidth+AutoUtils.getPercentWidthSize(34),(i/7)*itemHeight+(itemHeight-AutoUtils.getPercentHeightSize(70)),(int)(AutoUtils.getPercentWidthSize(34)+(i%7)*itemWidth+flowerWidth),(int)(flowerHeight+(i/7)*itemHeight+(itemHeight-AutoUtils.getPercentHeightSize(70))));
            if (lists!=null&&lists.size()>0){
                // lists must hold at least days entries, each parseable as a double, or this
                // throws; exactly zero picks the empty flower.
                if (Double.parseDouble(lists.get(i-start))==0){

                    canvas.drawBitmap(flowerKong,src,rect,null);
                }else {
                    canvas.drawBitmap(flowerAll,src,rect,null);
                }

            }else {
                canvas.drawBitmap(flowerKong,src,rect,null);
            }



            if (lists!=null&&lists.size()>0){
                if (Double.parseDouble(lists.get(i-start))!=0){
                    kingoPaint.setColor(0xffffba01);

                }else {
                    kingoPaint.setColor(Color.LTGRAY);

                }
                // x centres the label between a point a scaled 14 past the flower's right edge and
                // a scaled 34 before the cell's right edge; y subtracts half of top plus bottom
                // from the flower's centre, which centres the glyph box vertically on it.
                canvas.drawText(lists.get(i-start),(itemWidth*(i%7)+itemWidth-AutoUtils.getPercentWidthSize(34)-(AutoUtils.getPercentWidthSize(48)+itemWidth*(i%7)+flowerWidth))/2f+(AutoUtils.getPercentWidthSize(48)+(i%7)*itemWidth+flowerWidth)-kingoPaint.measureText(lists.get(i-start))/2,(int)(rect.centerY()-top/2f-bottom/2f),kingoPaint);
            }else {
                kingoPaint.setColor(Color.LTGRAY);
                // Without data, every day shows "0" in grey beside the empty flower.
                canvas.drawText("0",(itemWidth*(i%7)+itemWidth-AutoUtils.getPercentWidthSize(34)-(AutoUtils.getPercentWidthSize(48)+itemWidth*(i%7)+flowerWidth))/2f+(AutoUtils.getPercentWidthSize(48)+(i%7)*itemWidth+flowerWidth)-kingoPaint.measureText("0")/2,(int)(rect.centerY()-top/2f-bottom/2f),kingoPaint);

            }

        }
    }
    /**
     * lists is kept as given, not copied. The grid fields are recomputed for the given month, and
     * the view is measured again since the row count may differ.
     */
    public  void setDate(int year,int month,List<String> lists){
        this.lists=lists;

        days = DateUtil.getDaysByYearMonth(year,month);
        dayofweek=DateUtil.getFirstDayInWeek(year,month);
        daylastofweek=DateUtil.getLastDayInWeek(year,month);
        // Same row and start rules as init, now for the given year and month.
        if(days==28&&dayofweek==7){
            hang=4;
        }else if((days>30&&(dayofweek==5||dayofweek==6))||(days==30&&dayofweek==6)){
            hang=6;
        }else{
            hang=5;
        }



        if (dayofweek==7){
            start=0;
        }else if (dayofweek==1){
            start=1;
        }else if (dayofweek==2){
            start=2;
        }else if (dayofweek==3){
            start=3;
        }else if (dayofweek==4){
            start=4;
        }else if (dayofweek==5){
            start=5;
        }else if (dayofweek==6){
            start=6;
        }
        if (daylastofweek==0){
            end=6;
        }else if (daylastofweek==1){
            end=0;
        }else if (daylastofweek==2){
            end=1;
        }else if (daylastofweek==3){
            end=2;
        }else if (daylastofweek==4){
            end=3;
        }else if (daylastofweek==5){
            end=4;
        }else if (daylastofweek==6){
            end=5;
        }
        requestLayout();
        invalidate();


    }


}
