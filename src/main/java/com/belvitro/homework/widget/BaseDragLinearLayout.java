/*
 * Hosts a drag-and-drop exercise: setData inflates a content layout holding an answer list, a
 * question grid and a floating DragHelperView, then appends it to this layout. All touches are
 * intercepted here, so item lookup works from coordinates rather than from the children's own
 * events. A press on an answer item marks it selected and lays the helper copy over it, and moves
 * slide the helper. On release, a drag tests the helper's spot against the question grid, and a
 * tap tests the question item under the finger. The FindItemListener decides whether a question
 * item accepts, and subclasses can change the layout managers and question hit-testing.
 */
package com.belvitro.homework.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.question.drag.adapter.DragAnswerAdapter;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.config.AutoLayoutConifg;
import com.zhy.autolayout.utils.ScreenUtils;

public abstract class BaseDragLinearLayout extends AutoLinearLayout {

    public BaseDragLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public BaseDragLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseDragLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BaseDragLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }


    /**
     * Position of the previous event; moveItem shifts the helper by the change since then.
     */
    protected float lastX;
    protected float lastY;
    /**
     * Press position, compared with the release point to tell a drag from a tap.
     */
    private float downX;
    private float downY;
    DragHelperView mDragHelperView;
    protected RecyclerView answerRecyclerView;
    protected RecyclerView questionRecyclerView;
    /**
     * Set by setData, but overwritten on each press when the grandparent is a ScrollView that has
     * a child.
     */
    protected boolean canDrag;
    /**
     * True from a press on an answer item until an accepted drop; it is passed to the listener so
     * it can tell whether an answer is in hand.
     */
    private boolean hasSelectedAnswerItem;
    /**
     * Adapter layout position of the answer item pressed last; clickRV2Item compares it with the
     * item under the release point.
     */
    protected int lastChildLayoutPosition;
    /**
     * Taken from isSetText; when true, the helper shows only the first character of the answer
     * text.
     */
    protected boolean flag;

    //提供外界设置选中的方法
    public interface FindItemListener {
        /**
         * Returns whether the question item under the point (childView, possibly null) takes the
         * answer; the coordinates are relative to the question list.
         */
        boolean findSelectRVItem(float eventX, float eventY, View childView, boolean hasSelectedAnswerItem);
    }

    protected FindItemListener findItemListener;

    public void setFindItemListener(FindItemListener findItemListener) {
        this.findItemListener = findItemListener;
    }

    @SuppressLint("WrongViewCast")
    public void setData(RecyclerView.Adapter answerAdapter, RecyclerView.Adapter questionAdapter, boolean isSetText, boolean isDrag) {
        flag = isSetText;
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.layout_work_drag_question_content, null);
        answerRecyclerView = linearLayout.findViewById(R.id.recyclerview_answer);
        questionRecyclerView = linearLayout.findViewById(R.id.recyclerview_question);
        mDragHelperView = linearLayout.findViewById(R.id.textview_drag_helper);
        canDrag = isDrag;
        answerRecyclerView.setAdapter(answerAdapter);
        questionRecyclerView.setAdapter(questionAdapter);
        setLayoutManger();
        addView(linearLayout);
    }

    @SuppressLint("WrongViewCast")
    public void setData(RecyclerView.Adapter answerAdapter, RecyclerView.Adapter questionAdapter, boolean isSetText, boolean isDrag, int spanCount) {
        flag = isSetText;
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.layout_work_drag_question_content, null);
        answerRecyclerView = linearLayout.findViewById(R.id.recyclerview_answer);
        questionRecyclerView = linearLayout.findViewById(R.id.recyclerview_question);
        mDragHelperView = linearLayout.findViewById(R.id.textview_drag_helper);
        canDrag = isDrag;
        answerRecyclerView.setAdapter(answerAdapter);
        questionRecyclerView.setAdapter(questionAdapter);
        setLayoutManger(spanCount);
        addView(linearLayout);
    }

    protected void setLayoutManger() {
        // The default question grid has two columns.
        setLayoutManger(2);
    }

    protected void setLayoutManger(int spanCount) {
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(getContext())
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();

        answerRecyclerView.setLayoutManager(chipsLayoutManager);
        // Each call adds one more spacing decoration to the answer list.
        answerRecyclerView.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.space_70), getResources().getDimensionPixelOffset(R.dimen.space_10)));
        questionRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
    }


    protected boolean findSelectRVItem(float eventX, float eventY, View childView) {
        // The listener is called without a null check, so setFindItemListener must be called
        // before the first release.
        return findItemListener.findSelectRVItem(eventX, eventY, childView, hasSelectedAnswerItem);
    }


    /**
     * 事件拦截
     *
     * @param ev
     * @return
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always true, so every gesture goes to onTouchEvent here and child views never receive
        // touches.
        return true;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                //外层ScrollView的内容未超出其高度时才允许拖动
                ViewParent view = getParent().getParent();
                if (view instanceof ScrollView) {
                    ScrollView scrollView = (ScrollView) view;
                    View child = scrollView.getChildAt(0);
                    if (child != null) {
                        int childHeight = child.getHeight();
                        // Scrollable content (a child taller than the ScrollView) turns dragging
                        // off, replacing the value given to setData.
                        canDrag = scrollView.getHeight() < childHeight ? false : true;
                    }
                }

                lastX = event.getX();
                lastY = event.getY();
                downX = lastX;
                downY = lastY;

                // Null when the press is not on an answer item; then nothing is selected and the
                // helper is left as it was.
                View childView = getRecyclerView1ItemView(event);

                if (childView != null) {

                    TextView textView = (TextView) childView.findViewById(R.id.tv_answer);
                    updateText(childView, textView);
                    //获取选中的item
                    DragAnswerAdapter adapter = resetRVSelectedStatus(answerRecyclerView);

                    lastChildLayoutPosition = answerRecyclerView.getChildLayoutPosition(childView);

                    // The flags were all cleared just above, so marking only the pressed item
                    // leaves at most one answer selected.
                    DragAnswerAdapter.DragQuestionDragString bean = adapter.getData().get(lastChildLayoutPosition);
                    bean.setSelected(true);
                    adapter.notifyDataSetChanged();

                    hasSelectedAnswerItem = true;

                }

                // Returning true on DOWN makes this view the touch target, so MOVE and UP still
                // arrive even though they return false.
                return true;
            case MotionEvent.ACTION_MOVE:

                if (canDrag) {
                    moveItem(event);
                }

                // Updated after moveItem so the next move measures the change since this event.
                lastX = event.getX();
                lastY = event.getY();

                break;
            case MotionEvent.ACTION_UP:
                // downX/downY hold the DOWN point, so this threshold compares the release with
                // the whole gesture. Over 50 px takes the drop path; otherwise the tap path runs.
                if (Math.abs(downX - event.getX()) > 50 || Math.abs(downY - event.getY()) > 50) {
                    boolean handlerClick = false;
                    if (canDrag) {
                        // A drop needs the helper to be visible; while dragging is on, an answer
                        // must also be selected.
                        handlerClick = (mDragHelperView.getVisibility() == View.VISIBLE && hasSelectedAnswerItem);
                    } else {
                        handlerClick = mDragHelperView.getVisibility() == View.VISIBLE;
                    }
                    if (handlerClick) {
                        clickRV2Item(event);
                    }

                } else {
                    //计算x值，y值
                    float eventX = event.getX() - ((RelativeLayout) questionRecyclerView.getParent()).getX() - questionRecyclerView.getX() - ((MarginLayoutParams) questionRecyclerView.getLayoutParams()).leftMargin - ((MarginLayoutParams) ((RelativeLayout) questionRecyclerView.getParent()).getLayoutParams()).leftMargin;
                    float eventY = event.getY() - ((RelativeLayout) questionRecyclerView.getParent()).getY() - questionRecyclerView.getY();

                    View currentRVChildView = getClickRecyclerView2ItemView(eventX, eventY);

                    boolean findSelectRVItem = findSelectRVItem(eventX, eventY, currentRVChildView);

                    boolean dropView = false;
                    if (canDrag) {
                        // A tap is accepted only on a question item that the listener approves;
                        // while dragging is on, an answer must also be selected.
                        dropView = currentRVChildView != null && hasSelectedAnswerItem && findSelectRVItem;
                    } else {
                        dropView = currentRVChildView != null && findSelectRVItem;
                    }

                    if (dropView) {
                        // An accepted tap clears every answer's selection and refreshes the list.
                        resetRVSelectedStatus(answerRecyclerView).notifyDataSetChanged();
                        hasSelectedAnswerItem = false;
                    }

                    // The helper is hidden whether or not the tap was accepted.
                    mDragHelperView.setVisibility(View.INVISIBLE);

                }
                break;
        }
        return false;
    }

    protected void updateText(View childView, TextView textView) {
        // Lays the helper over childView with the item's x (plus its left margin) and y, its width
        // and height, and its text.
        MarginLayoutParams layoutParams = (MarginLayoutParams) childView.getLayoutParams();

        mDragHelperView.setX(childView.getX() + layoutParams.leftMargin);
        mDragHelperView.setY(childView.getY());

        if (flag) {
            // subSequence(0, 1) needs the item text to be non-empty.
            mDragHelperView.setText(textView.getText().subSequence(0, 1));
        } else {
            mDragHelperView.setText(textView.getText());
        }
        ViewGroup.LayoutParams textViewLayoutParams = mDragHelperView.getTextViewLayoutParams();
        textViewLayoutParams.width = childView.getWidth();
        textViewLayoutParams.height = childView.getHeight();
        mDragHelperView.setTextViewLayoutParams(textViewLayoutParams);

        // The helper is only shown when dragging is allowed; otherwise it keeps its earlier
        // visibility.
        if (canDrag) {
            mDragHelperView.setVisibility(View.VISIBLE);
        }
    }

    protected void moveItem(MotionEvent event) {
        float dragHelperViewX = mDragHelperView.getX();
        float dragHelperViewY = mDragHelperView.getY();

        // Example: a helper at x 100, a last event at 200 and this event at 230 give px 130.
        float addX = event.getX() - lastX;
        float addY = event.getY() - lastY;
        float px = dragHelperViewX + addX;
        float py = dragHelperViewY + addY;

        // The new corner is clamped to 0 through the screen width and 0 through the screen height
        // reported by ScreenUtils.
        if (px < 0) {
            px = 0;
        }

        if (px > AutoLayoutConifg.getInstance().getScreenWidth()) {
            px = AutoLayoutConifg.getInstance().getScreenWidth();
        }

        if (py < 0) {
            py = 0;
        }

        if (py > ScreenUtils.getScreenSize(getContext(), true)[1]) {
            py = ScreenUtils.getScreenSize(getContext(), true)[1];
        }

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mDragHelperView, "x", mDragHelperView.getX(), px);
        ObjectAnimator animator2 = null;
        animator2 = ObjectAnimator.ofFloat(mDragHelperView, "y", mDragHelperView.getY(), py);


        // A zero-duration set applies both coordinates together as soon as it starts.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator1, animator2);
        animatorSet.setDuration(0);

        animatorSet.start();

    }

    protected void clickRV2Item(MotionEvent event) {
        // Unlike the tap path, no margins are subtracted here.
        float eventX = event.getX() - ((RelativeLayout) questionRecyclerView.getParent()).getX() - questionRecyclerView.getX();
        float eventY = event.getY() - ((RelativeLayout) questionRecyclerView.getParent()).getY() - questionRecyclerView.getY();

        // Each lookup itself tries four corners of a helper-sized box. The fallbacks below shift
        // the start by the helper's width and height, and the listener result from the last probe
        // made is the one used.
        View currentRVChildView = getRecyclerView2ItemView(eventX, eventY);

        boolean findSelectRVItem = findSelectRVItem(eventX, eventY, currentRVChildView);
        if (currentRVChildView == null) {
            currentRVChildView = getRecyclerView2ItemView(eventX + mDragHelperView.getWidth(), eventY);
            findSelectRVItem = findSelectRVItem(eventX + mDragHelperView.getWidth(), eventY, currentRVChildView);
        }

        if (currentRVChildView == null) {
            currentRVChildView = getRecyclerView2ItemView(eventX, eventY + mDragHelperView.getHeight());
            findSelectRVItem = findSelectRVItem(eventX, eventY + mDragHelperView.getHeight(), currentRVChildView);
        }

        if (currentRVChildView == null) {
            currentRVChildView = getRecyclerView2ItemView(eventX + mDragHelperView.getWidth(), eventY + mDragHelperView.getHeight());
            findSelectRVItem = findSelectRVItem(eventX + mDragHelperView.getWidth(), eventY + mDragHelperView.getHeight(), currentRVChildView);
        }


        // A rejected drop returns early and leaves the selection and the helper's visibility
        // unchanged.
        if (!findSelectRVItem) {
            return;
        }

        // Clears every answer's flag; the list is notified only after the re-selection decision
        // below.
        DragAnswerAdapter adapter = resetRVSelectedStatus(answerRecyclerView);

        View clickChildView = getRecyclerView1ItemView(event);

        // Stays -1 when no answer item lies under the release point.
        int newIndex = -1;
        if (clickChildView != null) {
            //手指滑动后的位置
            newIndex = questionRecyclerView.getChildLayoutPosition(clickChildView);
        }

        // Releasing back on the pressed answer item keeps it selected; any other spot drops the
        // selection.
        if (lastChildLayoutPosition == newIndex) {
            DragAnswerAdapter.DragQuestionDragString bean = adapter.getData().get(lastChildLayoutPosition);
            bean.setSelected(true);
            hasSelectedAnswerItem = true;
        } else {
            hasSelectedAnswerItem = false;
        }
        adapter.notifyDataSetChanged();

        mDragHelperView.setVisibility(View.INVISIBLE);
    }


    @NonNull
    protected DragAnswerAdapter resetRVSelectedStatus(RecyclerView recyclerView) {
        // Flags are cleared, but the adapter is not notified here; callers do that after any
        // re-selection.
        DragAnswerAdapter adapter = (DragAnswerAdapter) recyclerView.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            DragAnswerAdapter.DragQuestionDragString bean = adapter.getData().get(i);
            bean.setSelected(false);
            adapter.getData().set(i, bean);
        }
        return adapter;
    }

    protected View getRecyclerView1ItemView(MotionEvent event) {
        MarginLayoutParams layoutParams = (MarginLayoutParams) answerRecyclerView.getLayoutParams();

        // Converts to answer-list coordinates: x drops the list's left margin and y its top
        // offset; the result is null when no item is there.
        float eventX = event.getX() - layoutParams.leftMargin;

        float eventY = event.getY() - answerRecyclerView.getY();

        return answerRecyclerView.findChildViewUnder(eventX, eventY);
    }

    protected View getRecyclerView2ItemView(float eventX, float eventY) {
        // Probes the corners of a helper-sized box anchored at the point and returns the first
        // hit, or null. With a 120x60 helper and the point (10, 10), the later probes are (130,
        // 10), (10, 70) and (130, 70).
        View view = questionRecyclerView.findChildViewUnder(eventX, eventY);

        if (view == null) {
            view = questionRecyclerView.findChildViewUnder(eventX + mDragHelperView.getWidth(), eventY);
        }

        if (view == null) {
            view = questionRecyclerView.findChildViewUnder(eventX, eventY + mDragHelperView.getHeight());
        }

        if (view == null) {
            view = questionRecyclerView.findChildViewUnder(eventX + mDragHelperView.getWidth(), eventY + mDragHelperView.getHeight());
        }
        return view;
    }

    protected View getClickRecyclerView2ItemView(float eventX, float eventY) {
        // Hook for the tap path; by default it runs the same lookup as after a drag.
        return getRecyclerView2ItemView(eventX, eventY);
    }

    /**
     * Runs from every constructor during the super call, before subclass fields are initialized;
     * it does nothing here.
     */
    protected void init(Context context) {
    }

    public DragHelperView getmDragHelperView() {
        return mDragHelperView;
    }

    public void setmDragHelperView(DragHelperView mDragHelperView) {
        // Replaces the view that touch handling moves, shows and hides.
        this.mDragHelperView = mDragHelperView;
    }

    public RecyclerView getAnswerRecyclerView() {
        return answerRecyclerView;
    }

    public void setAnswerRecyclerView(RecyclerView answerRecyclerView) {
        this.answerRecyclerView = answerRecyclerView;
    }

    public RecyclerView getQuestionRecyclerView() {
        return questionRecyclerView;
    }

    public void setQuestionRecyclerView(RecyclerView questionRecyclerView) {
        this.questionRecyclerView = questionRecyclerView;
    }

    public boolean isCanDrag() {
        return canDrag;
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

}
