/*
 * Draws a countdown as three red rounded boxes separated by red colons, with white text from an
 * "a:b:c" string centred in each box. setText only splits and stores the parts and skips the base
 * TextView text. onMeasure derives the box width from the full spec width minus two fixed 13-pixel
 * gaps, and onDraw paints everything by hand instead of calling the parent draw.
 */
package com.miberex.edu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.miberex.edu.util.DensityUtils;
import com.miberex.edu.util.LogUtils;

public class CountdownView extends AppCompatTextView {


    private int measuredWidth;
    private int measuredHeight;
    /**
     * Added to a vertical centre to get a baseline that centres the text's full line box.
     */
    private float baselineOffset;
    /**
     * Recomputed on each measure; 0 until then, so nothing visible is drawn before layout.
     */
    int segmentWidth;
    private int cornerRadius;
    private String[] timeParts;
    int separatorWidth;
    int segmentCount;
    Paint paint = new Paint();

    public CountdownView(Context context) {
        super(context);
        segmentCount = 3;
        separatorWidth = 13;
        segmentWidth = 0;
        initPaint(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        segmentCount = 3;
        separatorWidth = 13;
        segmentWidth = 0;
        initPaint(context);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        segmentCount = 3;
        separatorWidth = 13;
        segmentWidth = 0;
        initPaint(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are used whatever the mode, so wrap_content takes all available space.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        // With a width of 300: (300 - 13 * 2) / 3 = 274 / 3, which truncates to 91.
        segmentWidth = (measuredWidth - separatorWidth * (segmentCount - 1)) / segmentCount;
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    private void initPaint(Context context) {
        cornerRadius = DensityUtils.dp2px(context, 5);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // Text size and separatorWidth are raw pixels, not density-scaled.
        paint.setTextSize(30);
        paint.setColor(Color.parseColor("#EB4B35"));
        paint.setStrokeWidth(6f);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // (bottom - top) / 2 - bottom moves the baseline from the centre so the text's full box
        // sits centred.
        baselineOffset = (fm.bottom - fm.top) / 2 - fm.bottom;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // A null text keeps the previous parts; the base TextView never receives the text.
        if (text != null) {
            timeParts = text.toString().split(":");
        }
        this.invalidate();
        LogUtils.logLong("==============" + text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Colon width, used to centre each colon in its 13-pixel gap.
        float sepWidth = paint.measureText(":");

        //segment 1
        paint.setColor(Color.parseColor("#EB4B35"));
        canvas.drawRoundRect(0, 0, segmentWidth, measuredHeight, cornerRadius, cornerRadius, paint);

        //segment 2
        canvas.drawRoundRect(segmentWidth + separatorWidth, 0, segmentWidth * 2 + separatorWidth, measuredHeight,
                cornerRadius, cornerRadius, paint);

        //segment 3
        canvas.drawRoundRect(segmentWidth * 2 + separatorWidth * 2, 0, segmentWidth * 3 + separatorWidth * 2, measuredHeight,
                cornerRadius, cornerRadius, paint);

        //first separator
        canvas.drawText(":", segmentWidth + separatorWidth / 2 - sepWidth / 2, measuredHeight / 2.0F + baselineOffset, paint);

        //second separator
        canvas.drawText(":", segmentWidth * 2 + separatorWidth + separatorWidth / 2 - sepWidth / 2,
                measuredHeight / 2.0F + baselineOffset, paint);

        // With fewer than three parts only the boxes and colons are drawn; parts after the third
        // are ignored.
        if (timeParts == null || timeParts.length < 3) {
            return;
        }

        // Each part is centred on its box's midpoint, e.g. the second at 91 * 2 + 13 - 45 = 150,
        // since 91 / 2 truncates to 45.
        paint.setColor(Color.parseColor("#ffffff"));
        //第一个
        canvas.drawText(timeParts[0], segmentWidth / 2 - paint.measureText(timeParts[0]) / 2,
                measuredHeight / 2.0F + baselineOffset, paint);
        //第二个
        canvas.drawText(timeParts[1], segmentWidth * 2 + separatorWidth - segmentWidth / 2 - paint.measureText(timeParts[1]) / 2,
                measuredHeight / 2.0F + baselineOffset, paint);
        //第三个
        canvas.drawText(timeParts[2], segmentWidth * 3 + separatorWidth * 2 - segmentWidth / 2 -
                        paint.measureText(timeParts[2]) / 2,
                measuredHeight / 2.0F + baselineOffset, paint);

    }
}
