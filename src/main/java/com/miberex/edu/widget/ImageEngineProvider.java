/*
 * Hands the picture picker one shared ImageEngine, which loads each image url into its ImageView
 * with Glide, tied to the given context.
 */
package com.miberex.edu.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * The image loader handed to the picture picker: loads with Glide.
 */
public class ImageEngineProvider implements ImageEngine {

    private static ImageEngineProvider instance;

    private ImageEngineProvider() {
    }

    /**
     * Built on the first call and returned again on every later call.
     */
    public static ImageEngineProvider getEngine() {
        if (instance == null) {
            instance = new ImageEngineProvider();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
