/*
 * Draws a row of dots for a ViewPager, one per adapter page, plus a highlighted dot that slides
 * between them as the pager scrolls. Radius, spacing and colors come from XML attributes, after
 * which setViewPager builds the dots and registers a scroll listener. Each scroll callback stores
 * the page and its fraction and requests layout. onLayout then centers the row and places the
 * highlight between the current page's dot and the next one. onDraw paints every dot and then the
 * highlight into one offscreen layer, and onSizeChanged recomputes the spacing from the width once
 * a page count is known.
 */
package com.belvitro.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.belvitro.base.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *指示器,圆点
 */
public class CircleIndicator extends View {

    //指示器半径（占wrap的宽度一半）
    private float mIndicatorRadius;
    //指示器的间距
    private float mIndicatorMargin;
    //指示器背景颜色
    private int mIndicatorBackground;
    //选中的背景颜色
    private int mIndicatorSelectedBackground;
    //viewPager
    private ViewPager mViewPager;
    //viewPager item的数量
    private int count;
    //保存所有的指示器形状
    private List<CircleShape> mIndicatorLists = new ArrayList<>();
    //当前选中的view
    private CircleShape mSelectIndicator;
    //当前位置
    private int mCurrentPosition = 0;
    //当前滑动的偏移量
    private float mCurrentPositionOffset = 0;
    /**
     * Fallbacks for missing XML attributes. The default radius goes through AutoUtils scaling just
     * like an XML radius would, while the default margin is used unscaled.
     */
    private final int DEFAULT_RADIUS = 10;
    private final int DEFAULT_MARGIN = 50;
    private final int DEFAULT_BACKGROUND = Color.WHITE;
    private final int DEFAULT_SELECTED_BACKGROUND = Color.YELLOW;

    public CircleIndicator(Context context) {
        super(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Skipped while count is zero. Otherwise the spacing becomes the width minus 200 scaled
        // units, divided by the page count, which replaces the XML margin. For example, a width of
        // 1000 with 200 scaled units and 4 pages gives a spacing of 200.
        if(count != 0){
            mIndicatorMargin = (float) (w - AutoUtils.getPercentWidthSize(200)) / count;
        }
    }

    private void init(Context context, AttributeSet attrs) {
        // Without attributes nothing is read, and radius, margin and both colors keep their Java
        // default of zero.
        if (attrs == null) {
            return;
        }
        TypedArray typed = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator);
        // The XML radius is read as pixels and then scaled again by AutoUtils. The margin below is
        // taken as read.
        mIndicatorRadius = AutoUtils.getPercentWidthSize(typed.getDimensionPixelSize(R.styleable
                .CircleIndicator_indicator_radio, DEFAULT_RADIUS));
        mIndicatorMargin = typed.getDimensionPixelSize(R.styleable.CircleIndicator_indicator_margin,
                DEFAULT_MARGIN);
        mIndicatorBackground = typed.getColor(R.styleable.CircleIndicator_indicator_background,
                DEFAULT_BACKGROUND);
        mIndicatorSelectedBackground = typed.getColor(R.styleable
                .CircleIndicator_indicator_selected_background, DEFAULT_SELECTED_BACKGROUND);
        // A TypedArray has to be recycled once its values have been read.
        typed.recycle();
    }

    /**
     * The pager must already have an adapter, because one dot is created for each adapter item.
     * Every call appends dots to the existing list and adds another scroll listener.
     */
    public void setViewPager(ViewPager mViewPager,int count) {
        this.mViewPager = mViewPager;
        this.count = count;
        createIndicators();
        createSelectIndicator();
        setUpdateChangeListener();
    }

    private void setUpdateChangeListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int
                    positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // positionOffset is the fraction, from 0 to 1, of the way from position to
                // position+1. requestLayout is needed because dot positions are computed in
                // onLayout, not in onDraw.
                mCurrentPosition = position;
                mCurrentPositionOffset = positionOffset;
                requestLayout();
                invalidate();
            }
        });
    }

    private void createSelectIndicator() {
        OvalShape ovalShape = new OvalShape();
        ShapeDrawable shapeDrawable = new ShapeDrawable(ovalShape);
        mSelectIndicator = new CircleShape(shapeDrawable);
        Paint paint = shapeDrawable.getPaint();
        paint.setColor(mIndicatorSelectedBackground);
        paint.setAntiAlias(true);
        // SRC_OVER paints the highlight normally over the dots already drawn into the layer.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        mSelectIndicator.setPaint(paint);
    }

    private void createIndicators() {
        for (int i = 0; i < mViewPager.getAdapter().getCount(); i++) {
            OvalShape ovalShape = new OvalShape();
            ShapeDrawable shapeDrawable = new ShapeDrawable(ovalShape);
            CircleShape shape = new CircleShape(shapeDrawable);
            Paint paint = shapeDrawable.getPaint();
            paint.setColor(mIndicatorBackground);
            paint.setAntiAlias(true);
            shape.setPaint(paint);
            mIndicatorLists.add(shape);
        }
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The plain dots must be placed first, because the highlight copies its size and position
        // from the dot of the current page.
        layoutIndicatorLists(getWidth(), getHeight());
        layoutSelectIndicator(mCurrentPosition, mCurrentPositionOffset);
    }

    private void layoutIndicatorLists(int width, int height) {
        if(mIndicatorLists == null){
            return;
        }
        // Dots are centered vertically, and each one's left edge is one diameter plus one margin
        // after the previous dot's.
        float y = height * 0.5f;
        float indicatorFirstX = startDrawPosition(width);
        for (int i = 0; i < mIndicatorLists.size(); i++) {
            CircleShape shape = mIndicatorLists.get(i);
            shape.resizeShape(mIndicatorRadius * 2, mIndicatorRadius * 2);
            shape.setY(y - mIndicatorRadius);
            shape.setX(indicatorFirstX + i * (mIndicatorRadius * 2 + mIndicatorMargin));
        }
    }


    private float startDrawPosition(int width) {
        // Row width is n diameters plus n-1 margins. For 3 dots with radius 10 and margin 50 that
        // is 3*70-50 = 160, so in a 400-wide view the first dot starts at 120. A row wider than
        // the view starts at 0 and is not centered.
        float indicatorsWidth = mIndicatorLists.size() * (mIndicatorRadius * 2 + mIndicatorMargin)
                - mIndicatorMargin;
        return width < indicatorsWidth ? 0f : (width - indicatorsWidth) / 2.0f;
    }

    private void layoutSelectIndicator(int position, float offset) {
        if (mSelectIndicator == null) {
            return;
        }
        if(mIndicatorLists.size() == 0){
            return;
        }
        CircleShape normal = mIndicatorLists.get(position);
        mSelectIndicator.resizeShape(normal.getWidth(), normal.getHeight());
        // Moves from the current dot toward the next by one pitch times the offset, so an offset
        // of 0.5 puts the highlight halfway between the two dots.
        mSelectIndicator.setX(normal.getX() + (mIndicatorRadius * 2 + mIndicatorMargin) * offset);
        mSelectIndicator.setY(normal.getY());
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if(mIndicatorLists.size() == 0 || mSelectIndicator == null){
            return;
        }
        // The six-argument saveLayer is available on every release. All dots go into one offscreen layer so the
        // selected dot is composited over them.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        for (CircleShape shape : mIndicatorLists) {
            drawItem(canvas, shape);
        }
        drawItem(canvas, mSelectIndicator);
        // Restoring to the count returned by saveLayer composites the layer back onto the view's
        // canvas.
        canvas.restoreToCount(saveCount);
    }

    private void drawItem(Canvas canvas, CircleShape item) {
        canvas.save();
        // A shape draws at its own origin, so the canvas is moved to the shape's position first.
        // Restoring afterwards keeps the translations from adding up across items.
        canvas.translate(item.getX(), item.getY());
        item.getShape().draw(canvas);
        canvas.restore();
    }

}
