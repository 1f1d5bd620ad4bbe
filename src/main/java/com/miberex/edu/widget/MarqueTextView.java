/*
 * Always reports itself as focused, so TextView treats it as the focused view and a marquee set
 * through ellipsize scrolls without the view actually holding focus.
 */
package com.miberex.edu.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * @function: 始终处于获取焦点状态的文本控件，用于跑马灯效果
 */
public class MarqueTextView extends AppCompatTextView {

    public MarqueTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MarqueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueTextView(Context context) {
        super(context);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
