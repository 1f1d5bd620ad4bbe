package com.miberex.edu.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miberex.edu.MyApp;
import com.miberex.edu.R;

/**
 * Glide loads of the older screens, passed on to ImageLoader where it has the same load.
 */
public class GlideUtils {

    public static void loader(String url, ImageView iv) {
        ImageLoader.loadImage(url, iv);
    }

    /**
     * isCrop fills the view and cuts the overflow; otherwise the whole image fits inside it.
     */
    public static void loader(String url, boolean isCrop, ImageView iv) {
        RequestOptions options = (isCrop ? new RequestOptions().centerCrop() : new RequestOptions().fitCenter())
                .placeholder(R.drawable.drawable_normal_divider)
                .error(R.drawable.drawable_normal_divider);
        Glide.with(MyApp.getInstance()).load(url).apply(options).into(iv);
    }

    public static void loaderRound(String url, ImageView iv, int radius) {
        ImageLoader.loadRoundedImage(url, iv, radius);
    }

    /**
     * User avatars are shown as circles.
     */
    public static void loaderUser(String url, ImageView iv) {
        ImageLoader.loadCircleImage(url, iv);
    }
}
