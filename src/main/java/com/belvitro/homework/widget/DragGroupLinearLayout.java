/*
 * Variant of the drag layout whose question lookup makes a single probe, offset by the question
 * list's own margins and a fixed scaled inset. Its layout managers match the base ones.
 */
package com.belvitro.homework.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.belvitro.homework.R;
import com.zhy.autolayout.utils.AutoUtils;

public class DragGroupLinearLayout extends BaseDragLinearLayout {


    public DragGroupLinearLayout(Context context) {
        super(context);
        // The base constructor has already run init, so this constructor runs it twice; the other
        // constructors run it once.
        init(context);
    }

    public DragGroupLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DragGroupLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DragGroupLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void setLayoutManger(int spanCount) {
        // Matches the base setup: horizontal chips with spacing for answers, and a grid of
        // spanCount columns for questions.
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(getContext())
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();

        answerRecyclerView.setLayoutManager(chipsLayoutManager);
        answerRecyclerView.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.space_70), getResources().getDimensionPixelOffset(R.dimen.space_10)));
        questionRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
    }

    @Override
    protected View getRecyclerView2ItemView(float eventX, float eventY) {
        //判断事件点的坐标，查找item
        MarginLayoutParams layoutParams = (MarginLayoutParams) questionRecyclerView.getLayoutParams();
        // Shifts the point by the list's top and left margins plus a scaled 30 units, then probes
        // once with no corner fallbacks. The shifted retries in clickRV2Item still apply, and the
        // tap path also uses this lookup.
        eventY -= layoutParams.topMargin;
        eventX = eventX - layoutParams.leftMargin - AutoUtils.getPercentWidthSize(30);

        return questionRecyclerView.findChildViewUnder(eventX, eventY);
    }
}
