/*
 * Glide bitmap transformation that draws an image into a rounded rectangle whose corner radius is
 * scaled by AutoUtils. When a non-zero changeWidth was given, changeBitmapSize first rescales the
 * source to the fixed width and height, and the result is drawn into ARGB_4444; otherwise the
 * source keeps its size and is drawn into ARGB_8888. Both paths reuse a pooled bitmap when one is
 * available, and getId folds the radius and any target size into the cache key.
 */
package com.belvitro.base.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.belvitro.base.utils.Logger;
import com.zhy.autolayout.utils.AutoUtils;

public class GlideRoundTransform extends BitmapTransformation {
    private float radius = 0f;
    /**
     * These defaults are used only when userDefaultCrop is true, and the height also goes through
     * getPercentWidthSize, so both scale with screen width.
     */
    private int width = AutoUtils.getPercentWidthSize(1080);
    private int height = AutoUtils.getPercentWidthSize(1920);
    /**
     * Only a non-zero changeWidth turns this on; a non-zero changeHeight alone sets height but
     * leaves this false, so that height is never used.
     */
    private boolean userDefaultCrop = false;


    public GlideRoundTransform(Context context) {
        // Passes radius 4 and zero sizes, so the image keeps its source size.
        this(context, 4, 0, 0);
    }


    public GlideRoundTransform(Context context, int dp) {
        super(context);
        this.radius = AutoUtils.getPercentWidthSize(dp);
    }


    public GlideRoundTransform(Context context, int radiusDp, int changeWidth, int changeHeight) {
        super(context);
        this.radius = AutoUtils.getPercentWidthSize(radiusDp);
        if (changeWidth != 0) {
            width = changeWidth;
            userDefaultCrop = true;
        }
        if (changeHeight != 0) {
            height = changeHeight;
        }
    }


    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Glide's outWidth and outHeight are ignored, and the output size comes from the source or
        // from the fixed width and height.
        return roundCrop(pool, toTransform);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        //剪切之后的
        if (userDefaultCrop) {
            Bitmap newBitmap = changeBitmapSize(source);
            // Asks the pool for a bitmap of the exact size and config and creates a new one when
            // none is returned.
            Bitmap result = pool.get(newBitmap.getWidth(), newBitmap.getHeight(), Bitmap.Config.ARGB_4444);
            if (result == null) {
                result = Bitmap.createBitmap(newBitmap.getWidth(), newBitmap.getHeight(), Bitmap.Config.ARGB_4444);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The CLAMP shader paints newBitmap from the origin at its own size, so drawRoundRect
            // fills the same-sized result with the image and leaves the corners outside the arc
            // undrawn.
            paint.setShader(new BitmapShader(newBitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, newBitmap.getWidth(), newBitmap.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }


        //原图
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // The rectangle spans the whole source, so in this path the output matches the input size.
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }


    @Override
    public String getId() {
        // For radius 4.6 with a 300x200 target, the key ends with 5_300x200, so transforms that
        // differ in either value are cached apart.
        return getClass().getName() + Math.round(radius) + (userDefaultCrop ? "_" + width + "x" + height : "");
    }


    public Bitmap changeBitmapSize(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newWidth = this.width;
        int newHeight = this.height;

        Matrix matrix = new Matrix();
        // A 600x400 source with target 300x200 gives factors 0.5 and 0.5, and the float cast stops
        // 300/600 from becoming integer 0.
        matrix.postScale(newWidth / (float) width, newHeight / (float) height);

        // Applies the scale with filtering, and the size it actually produces is read back below
        // only for logging.
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

        int answerWidth = resizedBitmap.getWidth();
        int answerHeight = resizedBitmap.getHeight();

        Logger.e("newWidth", "newWidth" + answerWidth);
        Logger.e("newHeight", "newHeight" + answerHeight);

        return resizedBitmap;
    }
}
