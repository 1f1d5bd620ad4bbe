/*
 * A LinearLayout that paints a translucent black layer over its full area beneath its children. It
 * consumes every touch and reports each touch event to an optional listener.
 */
package com.miberex.edu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class Mongolian extends LinearLayout {

    public Mongolian(Context context) {
        super(context);
    }

    public Mongolian(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Mongolian(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public Mongolian(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        //先绘制半透明遮罩，再绘制子控件
        Paint paint = new Paint();
        // ARGB string, so the leading byte is the alpha of the black fill.
        paint.setColor(Color.parseColor("#88000000"));
        canvas.drawRect(0,0,getWidth(),getHeight(),paint);
        // Children are drawn after the rectangle, so they stay above the layer.
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch();
        }
        // Returning true for every event, ACTION_DOWN included, keeps the whole gesture here. The
        // listener therefore fires for each down, move and up, not once per tap, and views beneath
        // get none of these touches.
        return true;
    }

    /**
     * Null until set; events are still consumed without a callback.
     */
    private TouchListener touchListener;

    public void setMongoClickListener(TouchListener eventListener) {
        this.touchListener = eventListener;
    }

    /**
     * @function: 触摸监听
     */
    public interface TouchListener {
        //触摸事件
        void onTouch();
    }
}
