// Stand-in for XUI 1.0.9-support (not served here): the Glide options used for previewed pictures; only the members this
// app calls.
package com.xuexiang.xui.widget.imageview.preview.loader;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class GlideMediaLoader {

    private GlideMediaLoader() {
    }

    public static RequestOptions getRequestOptions() {
        return new RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);
    }
}
