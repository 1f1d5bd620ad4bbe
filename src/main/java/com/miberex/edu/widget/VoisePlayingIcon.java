/*
 * Draws a row of vertical bars that, once started, rise and fall in a sine pattern to show
 * playback. Layout fixes the baseline, gives the bars random starting heights and spreads them
 * over the width. start launches a background thread that updates the heights every animDelay
 * milliseconds and sends a message to a Handler, which redraws on its looper thread. The bars list
 * is shared by the thread and layout, and both lock on it. stop and detaching end the thread;
 * attaching again restarts it while running is set.
 */
package com.miberex.edu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.miberex.edu.R;
import com.xuexiang.xui.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 声音播放控件
 */
public class VoisePlayingIcon extends View {
    private int color = Color.RED;
    /**
     * 柱条底部的纵坐标
     */
    private float baseY;
    private int barCount;
    private Paint paint;
    private List<Bar> bars;
    /**
     * Whether animation is wanted; it survives detaching, so onAttachedToWindow can restart the
     * thread.
     */
    private boolean running = false;
    private float drawX;
    /**
     * 矩形宽度 间距
     */
    private float barWidth, barGap;
    private Thread animThread;
    /**
     * 动画延时
     */
    private int animDelay;


    public VoisePlayingIcon(Context context) {
        super(context);
        initPaint();
    }

    public VoisePlayingIcon(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.voisePlayingIconAttr);
        color = a.getColor(0, Color.RED);
        barCount = a.getInt(1, 4);
        // Width comes from index 4 in dp, 5dp when unset; the gap read from index 2 is replaced in
        // onLayout.
        barWidth = DensityUtils.dp2px(getContext(), a.getFloat(4, 5));
        // Milliseconds between height updates, 40 when unset.
        animDelay = a.getInt(3, 40);
        //icon_barGap条形图间距单位
        barGap = DensityUtils.dp2px(getContext(), a.getInt(2, 3));
        a.recycle();
        initPaint();
    }

    public VoisePlayingIcon(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.voisePlayingIconAttr);
        color = a.getColor(0, Color.RED);
        barCount = a.getInt(1, 4);
        barWidth = DensityUtils.dp2px(getContext(), a.getFloat(4, 5));

        animDelay = a.getInt(3, 40);
        //icon_barGap条形图间距单位
        barGap = DensityUtils.dp2px(getContext(), a.getInt(2, 3));
        a.recycle();
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        bars = new ArrayList<>();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Bars grow upward from this bottom line inside the padding.
        baseY = getHeight() - getPaddingBottom();
        Random random = new Random();
        // Locked so the animation thread does not set heights while the list is cleared and
        // refilled.
        synchronized (bars) {
            if (bars != null) {
                bars.clear();
            }
            for (int i = 0; i < barCount; i++) {
                // Each starting height is a random tenth, from 0.1 to 1.0, of the padded height;
                // with 100 pixels of room that is 10 to 100.
                Bar b = new Bar((float) ((random.nextInt(10) + 1) * 0.1 * (getHeight() - getPaddingBottom() - getPaddingTop())));
                bars.add(b);
            }
        }
        // The leftover width is split into barCount - 1 gaps so the last bar ends at the right
        // padding; for example, 100 pixels and 4 bars of 10 leave 60, so each gap is 20.
        barGap = (getWidth() - getPaddingLeft() - getPaddingRight() - (barWidth * barCount)) / (barCount - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawX = (float) getPaddingLeft() + 0;
        for (int i = 0; i < bars.size(); i++) {
            // Each bar is a rectangle from baseY up by its height, and the next one starts one
            // width plus one gap to the right.
            canvas.drawRect(drawX, baseY - bars.get(i).getHeight2(), drawX + barWidth, baseY, paint);
            drawX += barGap + barWidth;
        }
    }


    public void start() {
        // The thread is created when needed and ended by stop or when the view is detached.
        if (!running) {
            // A thread is created only when none exists; an existing thread is reused, and setting
            // running resumes its redraws.
            if (animThread == null) {
                animThread = new Thread(new WaveRunnable());
                animThread.start();
            }
            running = true;
        }
    }

    public void stop() {
        running = false;
        if (animThread != null) {
            // Interrupting ends the sleep, and the resulting InterruptedException makes the thread
            // return.
            animThread.interrupt();
            animThread = null;
        }
        // One more redraw shows the bars at their last heights.
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running && animThread == null) {
            animThread = new Thread(new WaveRunnable());
            animThread.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animThread != null) {
            animThread.interrupt();
            animThread = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * A Handler created with no looper argument uses the looper of the thread that constructs the
     * view, so invalidate runs there and not on the animation thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            invalidate();
        }
    };

    public class WaveRunnable implements Runnable {
        @Override
        public void run() {
            float f = 0;
            while (f < Integer.MAX_VALUE) {
                try {
                    synchronized (bars) {
                        for (int i = 0; i < bars.size(); i++) {
                            // Bar i gets |sin(i + f)| of the padded height, so neighbouring bars
                            // are one radian apart in phase; at f 0, bar 1 gets about 0.84 of the
                            // height.
                            float v = (float) Math.abs(Math.sin(i + f));
                            bars.get(i).setHeight(v * (baseY - getPaddingTop()));
                        }
                    }
                    Thread.sleep(animDelay);
                    // If stopped during the sleep, no redraw is requested.
                    if (!running) continue;
                    handler.sendEmptyMessage(0);
                    // Advancing the phase by 0.1 per step moves the wave along the bars.
                    f += 0.1;
                } catch (InterruptedException e) {
                    return;
                }
            }

        }
    }


    /**
     * Holds one bar's current height in pixels, written by the animation thread and read in
     * onDraw.
     */
    public class Bar {
        public Bar(float height){
            this.height = height;
        }

        public float getHeight2() {
            return height;
        }

        private float height;

        public void setHeight(float height) {
            this.height = height;
        }
    }
}
