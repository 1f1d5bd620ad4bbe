/*
 * Rounds the corners of a bitmap loaded by Glide. The bitmap is first center-cropped to the target
 * size. It is then drawn through a clamped bitmap shader as a rounded rectangle onto a transparent
 * bitmap taken from the pool, so the corners and any margin strip stay see-through. The equals,
 * hashCode and disk-key methods all depend on radius and margin, so Glide reuses cached results
 * only for the same settings.
 */
package com.miberex.edu.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners by radius px, drawn inset by margin px.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Goes into both the hash and the disk key, so another transformation with the same two
     * numbers does not get the same key.
     */
    private static final String ID = "com.miberex.edu.util.RoundedCornersTransformation";

    private final int mRadius;
    private final int mMargin;

    public RoundedCornersTransformation(Context context, int radius, int margin) {
        mRadius = radius;
        mMargin = margin;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first makes the bitmap fill outWidth by outHeight, e.g. a 200x100 source for a
        // 100x100 view keeps its middle 100x100, so the rounded rectangle covers the whole target.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Without alpha the cut-away corners would not be drawn as transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // A margin of 4 on a 100x100 bitmap gives the rect 4..96, leaving a 4 px transparent
        // border.
        RectF rect = new RectF(mMargin, mMargin, width - mMargin, height - mMargin);
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation
                && ((RoundedCornersTransformation) o).mRadius == mRadius
                && ((RoundedCornersTransformation) o).mMargin == mMargin;
    }

    @Override
    public int hashCode() {
        // Radius 8 and margin 2 add 8020 to the ID hash; equal objects always hash alike since
        // both methods use the same two fields.
        return ID.hashCode() + mRadius * 1000 + mMargin * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Radius 8 and margin 2 give ID + "8_2"; the underscore keeps radius 1 with margin 23
        // apart from radius 12 with margin 3.
        messageDigest.update((ID + mRadius + "_" + mMargin).getBytes(StandardCharsets.UTF_8));
    }
}
