/*
 * Sets up the sort variant of the drag layout, which only decides how the two inherited recycler
 * views are arranged. Answer chips wrap horizontally and questions stack in a vertical list. The
 * constructors only call the superclass, and this class gives no hit-test override.
 */
package com.belvitro.homework.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.belvitro.homework.R;

public class DragSortLinearLayout extends BaseDragLinearLayout {
    public DragSortLinearLayout(Context context) {
        super(context);
    }

    public DragSortLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DragSortLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DragSortLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void setLayoutManger() {
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(getContext())
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        answerRecyclerView.setLayoutManager(chipsLayoutManager);
        // The gaps come from the space_70 and space_10 dimensions. Each repeated call adds another
        // decoration and widens them.
        answerRecyclerView.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.space_70), getResources().getDimensionPixelOffset(R.dimen.space_10)));
        // A plain vertical LinearLayoutManager, so the question rows keep their order from top to
        // bottom.
        questionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    }

}
