// Stand-in for XUI 1.0.9-support (not served here): a text button on a rounded, solid-coloured background; only the
// members this app calls.
package com.xuexiang.xui.widget.button;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

public class ButtonView extends AppCompatTextView {

    private final GradientDrawable mBackground = new GradientDrawable();

    public ButtonView(Context context) {
        this(context, null);
    }

    public ButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mBackground.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
        mBackground.setColor(0xFF299EE3);
        if (getBackground() == null) {
            setBackground(mBackground);
        }
        setClickable(true);
    }

    public void setSolidColor(int color) {
        mBackground.setColor(color);
        setBackground(mBackground);
    }
}
