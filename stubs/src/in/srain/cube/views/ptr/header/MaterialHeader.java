// Stand-in for the load-more fork of Ultra-Pull-To-Refresh (in.srain.cube.views.ptr): the Material
// spinner shown as header (or footer). It draws an arc in the scheme colours that grows with the pull
// and turns while the frame is refreshing.
package in.srain.cube.views.ptr.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;

public class MaterialHeader extends View implements PtrUIHandler {

    private static final int CIRCLE_DIAMETER_DP = 40;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArc = new RectF();
    private int[] mColors = {0xff000000};
    private float mPercent;
    private boolean mRunning;
    private float mRotation;
    private int mColorIndex;

    public MaterialHeader(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setColorSchemeColors(int... colors) {
        if (colors != null && colors.length > 0) {
            mColors = colors;
            mColorIndex = 0;
            invalidate();
        }
    }

    /**
     * The library hooks a closing animation of the spinner into the frame here; this spinner simply
     * stops when the frame reports the refresh complete, so it keeps nothing of the frame.
     */
    public void setPtrFrameLayout(PtrFrameLayout layout) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int diameter = (int) (CIRCLE_DIAMETER_DP * getResources().getDisplayMetrics().density);
        int height = diameter + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0 || (mPercent <= 0 && !mRunning)) {
            return;
        }
        float stroke = mPaint.getStrokeWidth();
        float cx = getWidth() / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = size / 2f - stroke;
        mArc.set(cx - radius, cy - radius, cx + radius, cy + radius);
        mPaint.setColor(mColors[mColorIndex % mColors.length]);
        float sweep = mRunning ? 270f : 270f * Math.min(mPercent, 1f);
        canvas.drawArc(mArc, mRotation, sweep, false, mPaint);
        if (mRunning) {
            mRotation = (mRotation + 10f) % 360f;
            if (mRotation < 10f) {
                mColorIndex++;
            }
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        mRunning = false;
        mPercent = 0;
        mRotation = 0;
        invalidate();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mRunning = false;
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mRunning = true;
        invalidate();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mRunning = false;
        invalidate();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, float percent) {
        mPercent = percent;
        invalidate();
    }
}
