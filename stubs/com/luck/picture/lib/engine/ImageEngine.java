// Stand-in for PictureSelector 2.5 support build (com.luck.picture.lib, not served here): the image
// loader the app hands to the picker (implemented by the app, e.g. with Glide).
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {

    void loadImage(Context context, String url, ImageView imageView);
}
