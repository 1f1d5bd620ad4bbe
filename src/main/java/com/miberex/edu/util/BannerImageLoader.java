/*
 * Builds full-size image views for a banner and fills each one through GlideUtils, rounding the
 * corners when a positive radius was set and otherwise loading plainly with a crop flag.
 */
package com.miberex.edu.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {

    private int mRadiu = 0;

    private boolean mIsCrop = true;

    public BannerImageLoader() {
    }

    public BannerImageLoader(int radius) {
        this.mRadiu = radius;
    }

    public BannerImageLoader(boolean isCrop) {
        this.mIsCrop = isCrop;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // A radius above zero wins, and the crop flag is then ignored.
        if (this.mRadiu > 0) {
            // path must be a String, or the cast throws.
            GlideUtils.loaderRound((String)path, imageView, this.mRadiu);
        } else {
            GlideUtils.loader((String)path, this.mIsCrop, imageView);
        }
    }
    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        // -1 is MATCH_PARENT for both width and height.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        imageView.setPadding(WidgetUtils.dip2px(10.0F), 0, WidgetUtils.dip2px(10.0F), 0);
        return imageView;
    }
}
