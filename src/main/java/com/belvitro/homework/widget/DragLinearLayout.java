/*
 * Sets up the grid variant of the drag layout. Answers flow as wrapping horizontal chips,
 * questions are laid out in a grid whose column count is passed in, and a touch point is mapped to
 * the question cell under it. Its constructors only call the superclass.
 */
package com.belvitro.homework.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.belvitro.homework.R;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 基础答案拖动控件
 */
public class DragLinearLayout extends BaseDragLinearLayout {

    public DragLinearLayout(Context context) {
        super(context);
    }

    public DragLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DragLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DragLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected void setLayoutManger(int spanCount) {
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(getContext())
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        answerRecyclerView.setLayoutManager(chipsLayoutManager);
        answerRecyclerView.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.space_70), getResources().getDimensionPixelOffset(R.dimen.space_10)));
        // spanCount sets the number of question columns; GridLayoutManager rejects values below 1.
        questionRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),spanCount));

    }

    @Override
    protected View getRecyclerView2ItemView(float x, float y) {

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)questionRecyclerView.getLayoutParams();
        // Converts the touch into the grid's own coordinates by taking off its top and left
        // margins and a further AutoUtils-scaled 30 design units on x. The layout params must be
        // margin params for the cast to work.
        float pointY = y - params.topMargin;
        float pointX = x - params.leftMargin -  AutoUtils.getPercentWidthSize(30);
        // Returns null when the point falls between cells or outside them.
        return questionRecyclerView.findChildViewUnder(pointX, pointY);
    }
}
