/*
 * Shows pictures loaded through Glide in an inner ViewPager, with one dot per picture laid over
 * its bottom edge. setImagesUrl copies the urls, builds a new adapter and new dots, selects the
 * first dot and starts auto play. The pager's own page-change callback keeps the dots in step and
 * forwards each event to the caller's listener. Auto play is one Runnable, posted on a main-thread
 * Handler, that reposts itself. Start, stop and detach remove pending posts first, so only one
 * chain runs.
 */
package com.belvitro.base.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belvitro.base.glide.GlideRoundTransform;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner: pages of pictures loaded from urls, a row of points showing the current page,
 * and auto play (every 3 s, back to the first page after the last) while there is more than one
 * picture.
 */
public class FlyBanner extends RelativeLayout {

    /**
     * position is the index of the picture's url in the list last passed to setImagesUrl.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static final long AUTO_PLAY_INTERVAL = 3000;

    protected final ViewPager mViewPager;
    private final LinearLayout mPointContainer;
    /**
     * Bound to the main looper, so the auto play task runs on the UI thread whichever thread posts
     * it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The banner's own copy of the urls; the adapter and the dots read this list, not the
     * caller's.
     */
    private final List<String> mImageUrls = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    /**
     * Whether auto play is wanted; setImagesUrl starts playing only while this is true.
     */
    private boolean mAutoPlayAble = true;
    /**
     * Set only when there are at least two pictures, and used to resume auto play after the view
     * is attached again.
     */
    private boolean mPlaying;
    private int mCornerRadius;
    private int mPointDrawable;
    /**
     * Side of one dot in pixels, 6 dp by default; it also sets the space between dots.
     */
    private int mPointSize;

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = mImageUrls.size();
            if (count > 1) {
                // Wraps around, so with 3 pictures the pages go 0, 1, 2, 0 and on.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
                // Reposts only while count > 1, so a list of one picture ends the chain at its
                // next run.
                mHandler.postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public FlyBanner(Context context) {
        this(context, null);
    }

    public FlyBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlyBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // On a density of 2 this is 12 px, which puts the dots 24 px above the bottom.
        mPointSize = (int) (6 * getResources().getDisplayMetrics().density);
        mViewPager = new ViewPager(context);
        // The inner pager has no id from a layout file, so it is given a generated one.
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPointContainer = new LinearLayout(context);
        mPointContainer.setOrientation(LinearLayout.HORIZONTAL);
        mPointContainer.setGravity(Gravity.CENTER);
        LayoutParams pointParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        pointParams.addRule(ALIGN_PARENT_BOTTOM);
        pointParams.bottomMargin = mPointSize * 2;
        addView(mPointContainer, pointParams);
        // Registered once here; the caller's listener sits in a field and is called from this one,
        // so replacing it leaves no old registration behind.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePoints(position);
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * Shows the pictures at urls from the first one on.
     */
    public void setImagesUrl(List<String> urls) {
        mImageUrls.clear();
        if (urls != null) {
            mImageUrls.addAll(urls);
        }
        // A new adapter makes the pager drop its old pages and show page 0, which updatePoints(0)
        // below matches.
        mViewPager.setAdapter(new BannerAdapter());
        // Dots use mPointSize and mPointDrawable as they are at this moment, so the longer
        // overload sets both before calling here.
        createPoints();
        updatePoints(0);
        if (mAutoPlayAble) {
            // Restarts the timer, so a new list waits a full interval before its first automatic
            // move.
            startAutoPlay();
        }
    }

    /**
     * Shows the pictures with rounded corners and sized points.
     *
     * @param cornerRadius      corner radius in design units (0 for square corners)
     * @param pointBottomMargin space under the points, in pixels
     * @param bannerHeight      height of the banner in pixels
     * @param pointGravity      0 points centred, 1 on the left, 2 on the right
     * @param pointDrawable     drawable of one point; the current one is drawn selected
     * @param pointSize         width and height of a point, in pixels
     */
    public void setImagesUrl(List<String> urls, int cornerRadius, float pointBottomMargin, int bannerHeight,
                             int pointGravity, int pointDrawable, int pointSize) {
        mCornerRadius = cornerRadius;
        mPointDrawable = pointDrawable;
        mPointSize = pointSize;
        // The height changes only when the banner already has layout params and bannerHeight is
        // positive.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && bannerHeight > 0) {
            params.height = bannerHeight;
            setLayoutParams(params);
        }
        // The cast holds because the constructor added the container with this layout's own
        // params.
        LayoutParams pointParams = (LayoutParams) mPointContainer.getLayoutParams();
        pointParams.bottomMargin = (int) pointBottomMargin;
        mPointContainer.setLayoutParams(pointParams);
        // Any value other than 1 or 2 centres the dots.
        mPointContainer.setGravity(pointGravity == 1 ? Gravity.START | Gravity.CENTER_VERTICAL
                : pointGravity == 2 ? Gravity.END | Gravity.CENTER_VERTICAL : Gravity.CENTER);
        setImagesUrl(urls);
    }

    public void setPointsIsVisible(boolean visible) {
        mPointContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.mOnPageChangeListener = listener;
    }

    public void startAutoPlay() {
        mAutoPlayAble = true;
        // Removing a pending post first stops a second call from starting a second chain that
        // would page twice as often.
        mHandler.removeCallbacks(mAutoPlayTask);
        // With zero or one picture nothing is posted and mPlaying stays false.
        mPlaying = mImageUrls.size() > 1;
        if (mPlaying) {
            mHandler.postDelayed(mAutoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    /**
     * Stops auto play for good; pages then change only by swiping.
     */
    public void stopAutoPlay() {
        mAutoPlayAble = false;
        mPlaying = false;
        mHandler.removeCallbacks(mAutoPlayTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // mPlaying is left as it was, so onAttachedToWindow can tell whether to resume.
        mHandler.removeCallbacks(mAutoPlayTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only a chain that was running before the view was detached.
        if (mAutoPlayAble && mPlaying) {
            startAutoPlay();
        }
    }

    private void createPoints() {
        mPointContainer.removeAllViews();
        for (int i = 0; i < mImageUrls.size(); i++) {
            ImageView point = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mPointSize, mPointSize);
            // Half a dot on each side leaves one dot width between neighbours: a 12 px gap for 12
            // px dots.
            lp.leftMargin = mPointSize / 2;
            lp.rightMargin = mPointSize / 2;
            if (mPointDrawable != 0) {
                point.setImageResource(mPointDrawable);
            } else {
                // Each dot gets its own drawable, so its selected state is its own.
                point.setImageDrawable(defaultPoint());
            }
            mPointContainer.addView(point, lp);
        }
    }

    private StateListDrawable defaultPoint() {
        GradientDrawable selected = new GradientDrawable();
        selected.setShape(GradientDrawable.OVAL);
        // Opaque white for the current page.
        selected.setColor(0xFFFFFFFF);
        GradientDrawable normal = new GradientDrawable();
        normal.setShape(GradientDrawable.OVAL);
        // Half-transparent white for the other pages.
        normal.setColor(0x80FFFFFF);
        StateListDrawable drawable = new StateListDrawable();
        // The selected entry is added first because a StateListDrawable uses the first entry that
        // matches, and the empty set matches every state.
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    private void updatePoints(int current) {
        for (int i = 0; i < mPointContainer.getChildCount(); i++) {
            // Exactly one dot is selected when current is in range; an index past the last dot
            // selects none.
            mPointContainer.getChildAt(i).setSelected(i == current);
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // An empty list gives an empty pager and no dots.
            return mImageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's object is its ImageView itself, as instantiateItem returns it.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after the pages were built
                    // still gets the clicks.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Only a positive radius adds the rounding transform; 0 or less loads the picture as
            // it is.
            if (mCornerRadius > 0) {
                Glide.with(getContext()).load(mImageUrls.get(position))
                        .transform(new GlideRoundTransform(getContext(), mCornerRadius)).into(imageView);
            } else {
                Glide.with(getContext()).load(mImageUrls.get(position)).into(imageView);
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is dropped; a page that comes back is built again by instantiateItem.
            container.removeView((View) object);
        }
    }
}
