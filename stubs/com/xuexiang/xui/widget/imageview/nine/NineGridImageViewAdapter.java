// Stand-in for XUI 1.0.9-support (not served here): makes and fills the ImageViews of a NineGridImageView; only the
// members this app calls.
package com.xuexiang.xui.widget.imageview.nine;

import android.content.Context;
import android.widget.ImageView;

public abstract class NineGridImageViewAdapter<T> {

    /** Shows item in imageView. */
    protected abstract void onDisplayImage(Context context, ImageView imageView, T item);

    /** Makes the ImageView for one cell. */
    protected ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
