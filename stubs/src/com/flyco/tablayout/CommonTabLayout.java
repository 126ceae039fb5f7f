// Stand-in for FlycoTabLayout 2.x (com.flyco.tablayout), not served for the support library: a row of
// equal-width tabs (each a RelativeLayout holding icon over title; the title view has id tv_tab_title) in a LinearLayout that is this
// layout's first child, with an indicator line under the current tab.
package com.flyco.tablayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvitro.base.R;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends FrameLayout {

    private static final int TEXT_BOLD_NONE = 0;
    private static final int TEXT_BOLD_WHEN_SELECT = 1;
    private static final int TEXT_BOLD_BOTH = 2;

    private final LinearLayout mTabsContainer;
    private final ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    private int mTextSelectColor = 0xffffffff;
    private int mTextUnselectColor = 0xaaffffff;
    private int mTextBold = TEXT_BOLD_NONE;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mIndicatorHeight;
    private boolean mIndicatorAnimEnable = true;
    private float mIndicatorLeft = -1;
    private float mIndicatorRight = -1;
    private ValueAnimator mIndicatorAnimator;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    /**
     * The attributes reach only FrameLayout in this stub, while FlycoTabLayout's CommonTabLayout
     * reads its tl_ attributes (indicator, text colours, sizes and more) from them. Such XML
     * settings have no effect here, and the fixed defaults above apply.
     */
    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setClipChildren(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(0xffffffff);
        mIndicatorHeight = 2 * getResources().getDisplayMetrics().density;
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        if (tabEntitys == null || tabEntitys.size() == 0) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        mTabEntitys.clear();
        mTabEntitys.addAll(tabEntitys);
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        Context context = getContext();
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mTabEntitys.size(); i++) {
            LinearLayout tabView = new LinearLayout(context);
            tabView.setOrientation(LinearLayout.VERTICAL);
            tabView.setGravity(Gravity.CENTER);
            tabView.setPadding(0, padding, 0, padding);
            ImageView icon = new ImageView(context);
            tabView.addView(icon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView title = new TextView(context);
            title.setId(R.id.tv_tab_title);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            title.setText(mTabEntitys.get(i).getTabTitle());
            tabView.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Each cell holds only the icon and the title here. The library's tab layout also
            // carries a message badge, shown by showMsg or showDot, which this stub neither builds
            // nor offers.
            RelativeLayout cell = new RelativeLayout(context);
            RelativeLayout.LayoutParams inCell = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            inCell.addRule(RelativeLayout.CENTER_IN_PARENT);
            cell.addView(tabView, inCell);
            cell.setTag(i);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (Integer) v.getTag();
                    if (mCurrentTab != position) {
                        setCurrentTab(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    } else if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                }
            });
            mTabsContainer.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        }
        if (mCurrentTab >= mTabEntitys.size()) {
            mCurrentTab = 0;
        }
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            ViewGroup tabView = (ViewGroup) ((ViewGroup) mTabsContainer.getChildAt(i)).getChildAt(0);
            boolean selected = i == mCurrentTab;
            TextView title = tabView.findViewById(R.id.tv_tab_title);
            title.setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
            boolean bold = mTextBold == TEXT_BOLD_BOTH || (mTextBold == TEXT_BOLD_WHEN_SELECT && selected);
            title.getPaint().setFakeBoldText(bold);
            title.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            CustomTabEntity entity = mTabEntitys.get(i);
            int iconRes = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            ImageView icon = (ImageView) tabView.getChildAt(0);
            icon.setVisibility(iconRes != 0 ? VISIBLE : GONE);
            if (iconRes != 0) {
                icon.setImageResource(iconRes);
            }
        }
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabStyles();
        moveIndicator(mIndicatorAnimEnable && mIndicatorLeft >= 0);
    }

    public TextView getTitleView(int tab) {
        View tabView = mTabsContainer.getChildAt(tab);
        return tabView.findViewById(R.id.tv_tab_title);
    }

    /** 0: never bold, 1: the selected tab's title bold, 2: all titles bold. */
    public void setTextBold(int textBold) {
        mTextBold = textBold;
        updateTabStyles();
    }

    public void setIndicatorAnimEnable(boolean indicatorAnimEnable) {
        mIndicatorAnimEnable = indicatorAnimEnable;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mIndicatorAnimator == null || !mIndicatorAnimator.isRunning()) {
            moveIndicator(false);
        }
    }

    private void moveIndicator(boolean animate) {
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) {
            return;
        }
        final float toLeft = tab.getLeft();
        final float toRight = tab.getRight();
        if (mIndicatorAnimator != null) {
            mIndicatorAnimator.cancel();
        }
        if (!animate) {
            mIndicatorLeft = toLeft;
            mIndicatorRight = toRight;
            invalidate();
            return;
        }
        final float fromLeft = mIndicatorLeft;
        final float fromRight = mIndicatorRight;
        mIndicatorAnimator = ValueAnimator.ofFloat(0f, 1f);
        mIndicatorAnimator.setDuration(250);
        mIndicatorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                mIndicatorLeft = fromLeft + (toLeft - fromLeft) * f;
                mIndicatorRight = fromRight + (toRight - fromRight) * f;
                invalidate();
            }
        });
        mIndicatorAnimator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mIndicatorRight > mIndicatorLeft) {
            canvas.drawRect(mIndicatorLeft, getHeight() - mIndicatorHeight, mIndicatorRight, getHeight(),
                    mIndicatorPaint);
        }
    }
}
