/*
 * Lets the user pan an image with one finger and pinch-zoom it with two by folding every gesture
 * into one Matrix the view draws with. Each event goes to the ScaleGestureDetector first, whose
 * onScale applies zoom, then drags are handled here, with lastX and lastY carrying the previous
 * finger position.
 */
package com.belvitro.chinesestudy.invitedetails;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An image the user moves with one finger and zooms with two, placed behind the invite poster's
 * frame.
 */
public class GestureImageViewer extends AppCompatImageView {

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float lastX, lastY;

    public GestureImageViewer(Context context) {
        this(context, null);
    }

    public GestureImageViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without MATRIX scale type the view ignores setImageMatrix, so neither gesture would
        // show.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling around the pinch focus keeps the point between the fingers fixed;
                // factors multiply onto earlier zoom, e.g. 1.1 then 1.1 gives 1.21.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When one of two fingers lifts, the anchor moves to the finger that stays (index
                // 1 if index 0 lifted, else 0), so the next move does not jump.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only with one finger and no pinch running, but the anchor is updated either
                // way so panning resumes from the current position.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
        }
        return true;
    }
}
