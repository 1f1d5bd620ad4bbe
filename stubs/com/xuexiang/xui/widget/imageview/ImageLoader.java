// Stand-in for XUI 1.0.9-support (not served here): loads pictures into ImageViews with Glide; only the members this app calls.
package com.xuexiang.xui.widget.imageview;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    public static ImageLoader get() {
        return INSTANCE;
    }

    /** Loads path (url, Uri, File, resource id ...), showing placeholder while loading and on failure. */
    public void loadImage(ImageView imageView, Object path, Drawable placeholder, DiskCacheStrategy strategy) {
        Glide.with(imageView.getContext())
                .load(path)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder).diskCacheStrategy(strategy))
                .into(imageView);
    }
}
