/*
 * Glide caches transformed images by key, so equals, hashCode and the disk cache key all come from
 * one fixed ID, which makes every instance interchangeable.
 */
package com.miberex.edu.util;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that crops the image to a circle (avatars).
 */
public class CircleTransformation extends BitmapTransformation {

    private static final String ID = "com.miberex.edu.util.CircleTransformation";

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Glide's circleCrop fits the image to the requested size and masks it to a circle, taking
        // its output bitmap from the pool.
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Changing ID changes this key, so images cached under the old key are no longer found.
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
    }
}
