// Stand-in for XUI 1.0.9-support (not served here): told which picture of a NineGridImageView was tapped.
package com.xuexiang.xui.widget.imageview.nine;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

public interface ItemImageClickListener<T> {

    void onItemImageClick(Context context, ImageView imageView, int index, List<T> list);
}
