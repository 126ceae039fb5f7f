/*
 * Sets up the horizontal variant of the drag layout. Answer chips flow left to right and wrap into
 * rows, questions sit in a vertical list, and a touch point is mapped to the question row under
 * it. Both recycler views are inherited, and every constructor calls init once the superclass is
 * built.
 */
package com.belvitro.homework.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.belvitro.homework.R;
import com.zhy.autolayout.utils.AutoUtils;

public class DragHorizontalLinearLayout extends BaseDragLinearLayout {
    public DragHorizontalLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public DragHorizontalLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DragHorizontalLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DragHorizontalLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    protected void setLayoutManger() {
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(getContext())
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        answerRecyclerView.setLayoutManager(chipsLayoutManager);
        // The gaps come from the space_70 and space_10 dimensions, in pixels. Each call adds
        // another decoration, so running this twice stacks the spacing.
        answerRecyclerView.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.space_70), getResources().getDimensionPixelOffset(R.dimen.space_10)));
        questionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    }

    @Override
    protected View getRecyclerView2ItemView(float x, float y) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)questionRecyclerView.getLayoutParams();
        // Moves the touch point into the question list's own coordinates by taking off its top and
        // left margins and a further 30 design units, scaled by AutoUtils, on x. For example,
        // x=500 with leftMargin=40 and a scaled offset of 30 gives 430. The layout params must be
        // margin params for the cast to work.
        float pointY = y - params.topMargin;
        float pointX = x - params.leftMargin -  AutoUtils.getPercentWidthSize(30);
        // Returns null when no row lies under the point.
        return questionRecyclerView.findChildViewUnder(pointX, pointY);

    }
}
