package com.prinono.foldtextviewlibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * Sizes the fold/unfold icons.
 */
class DrawableUtils {

    /**
     * A square copy of the drawable, size sp wide, whose intrinsic size is that size. Null stays
     * null.
     */
    static Drawable resizeDrawable(Context context, Drawable drawable, int size) {
        if (drawable == null) {
            return null;
        }
        int px = Math.max(1, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                context.getResources().getDisplayMetrics())));
        Bitmap bitmap = Bitmap.createBitmap(px, px, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, px, px);
        drawable.draw(canvas);
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
