/*
 * A Glide BitmapTransformation that center-crops to the requested size, then draws the result
 * through a BitmapShader into a rounded rectangle on an ARGB_8888 bitmap of the same size. The
 * radius is given in dp and turned into pixels with the system display density.
 */
package com.miberex.edu.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class RoundedCornersTransformation2 extends BitmapTransformation {
    /**
     * Radius in pixels, used for both x and y.
     */
    private float radius = 0f;

    public RoundedCornersTransformation2() {
        this(4);
    }

    public RoundedCornersTransformation2(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Resources.getSystem gives the system display metrics, not the app's; e.g. density 3.0
        // and 5 dp give a 15 px radius.
        radius = density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

        // The corners are rounded on the bitmap TransformationUtils.centerCrop returns for the requested size, not on
        // toTransform itself.
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return roundCorners(pool, bitmap);
    }

    private Bitmap roundCorners(BitmapPool pool, Bitmap source) {

        if (source == null) return null;

        // ARGB_8888 keeps an alpha channel so the cut-off corners can be transparent. A new bitmap
        // is created when pool.get returns null.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP shader draws the source pixel for pixel at the same size, so only the corners
        // outside the rounded rectangle are left transparent.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

        return result;
    }

    /**
     * The class name with the rounded radius appended, e.g. radius 15.0 gives the class name
     * followed by "15".
     */
    public String cacheKey() {
        return getClass().getName() + Math.round(radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
