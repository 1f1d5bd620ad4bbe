/*
 * Builds a new picker style object from three app colours on each call, so a screen that changes
 * the object it gets does not affect other screens.
 */
package com.miberex.edu.manager;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.luck.picture.lib.style.PictureParameterStyle;
import com.miberex.edu.R;

/**
 * The look of the picture picker and its preview: the app's theme colour on the bars, white
 * titles, grey for what cannot be pressed yet.
 */
public class PictureStyleFactory {

    public static PictureParameterStyle createPictureStyle(Context context) {
        // The colours resolve through the given context, so they follow that context's resources
        // and configuration.
        int theme = ContextCompat.getColor(context, R.color.color_theme);
        int white = ContextCompat.getColor(context, R.color.white);
        int grey = ContextCompat.getColor(context, R.color.color_tv_grey);
        PictureParameterStyle style = new PictureParameterStyle();
        style.isChangeStatusBarFontColor = false;
        style.isOpenCompletedNumStyle = false;
        style.isOpenCheckNumStyle = false;
        style.pictureStatusBarColor = theme;
        style.pictureTitleBarBackgroundColor = theme;
        style.pictureTitleTextColor = white;
        style.pictureCancelTextColor = white;
        // The bottom bars of both the picker and the preview are white, which is why the action
        // texts use the theme colour rather than white.
        style.pictureBottomBgColor = white;
        style.picturePreviewTextColor = theme;
        // Preview and complete each get a pair of colours: theme in the plain field and grey in
        // the Un-prefixed field.
        style.pictureUnPreviewTextColor = grey;
        style.pictureCompleteTextColor = theme;
        style.pictureUnCompleteTextColor = grey;
        style.picturePreviewBottomBgColor = white;
        style.pictureOriginalFontColor = theme;
        return style;
    }
}
