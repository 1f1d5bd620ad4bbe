/*
 * Centers a RadioButton's compound drawable together with its text. onLayout caches the drawables,
 * picks a gravity that pins the content to the drawable's side and, for top or bottom drawables,
 * records the text height. onDraw then measures the drawable-plus-text block and translates the
 * canvas by half the leftover space before the normal drawing runs. onDraw reads the array cached
 * by onLayout, so a layout pass has to come before the first draw. The shift last applied is kept
 * in offSize and returned by getOffSize.
 */
package com.miberex.edu.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

/**
 * @function: RadioButton居中显示图片
 */
@SuppressLint("AppCompatCustomView")
public class DrawableCenterRadioButton extends RadioButton {

    /**
     * Filled by onLayout in left, top, right, bottom order, as getCompoundDrawables returns them;
     * onDraw only reads it.
     */
    private Drawable[] compoundDrawables;
    /**
     * Line height from font ascent to descent, rounded up. It is set only when a top or bottom
     * drawable is present, and the bottom-drawable offset uses it.
     */
    private float textHeight;

    public float getOffSize() {
        return offSize;
    }

    /**
     * Canvas shift applied by the latest onDraw: positive moves right for a left drawable,
     * negative moves left or up for right and bottom drawables; it is 0 until one of those cases
     * has been drawn.
     */
    private float offSize;

    public DrawableCenterRadioButton(Context context) {
        super(context);
        initView();
    }

    public DrawableCenterRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DrawableCenterRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    void initView() {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        compoundDrawables = getCompoundDrawables();//获得四周控件
        // Left beats right when both exist, and side drawables take precedence over top or bottom
        // ones.
        if (compoundDrawables[0] != null || compoundDrawables[2] != null) {
            //如果左右存在，把相对位置设置为靠左或靠右并垂直居中
            setGravity((compoundDrawables[0] != null ? Gravity.START : Gravity.END) | Gravity.CENTER_VERTICAL);
        } else if (compoundDrawables[1] != null || compoundDrawables[3] != null) {
            //如果上下存在，把相对位置设置为居中顶部或者底部；如果不是这两个Gravity的话，无法实现居中
            setGravity((compoundDrawables[1] != null ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL);
            //获取当前字体的显示高度，用于计算偏移量
            Paint.FontMetrics fm = getPaint().getFontMetrics();
            textHeight = (float) Math.ceil((fm.descent - fm.ascent));
        }
        // Runs after the gravity change so the superclass lays out the text with it.
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float xOff;
        int padding = getCompoundDrawablePadding();
        // Example for a left drawable: view width 300, text 60, icon 24, padding 8 give bodyWidth
        // 92 and offSize (300 - 92) / 2 = 104, so the start-pinned content moves right by 104 into
        // the middle.
        if (compoundDrawables[0] != null) {
            //获得相对控件文字的长度
            float textWidth = getPaint().measureText(getText().toString());
            //标题的宽度加上图片的宽度再加上图片和标题相对距离就是控件的实际占用长度
            float bodyWidth = textWidth + compoundDrawables[0].getIntrinsicWidth()
                    + padding;
            //无文字时只计算图片宽度
            if (TextUtils.isEmpty(getText())) {
                xOff = compoundDrawables[0].getIntrinsicWidth();
            } else {
                //根据控件存在的实际宽度计算真正的偏移值
                xOff = bodyWidth;
            }
            //计算需要移动的格式，偏移量为控件宽度减控件占用宽度除以2
            offSize = (getWidth() - xOff) / 2;
            //canvas坐标系移动到控件中心位置，然后开始绘制
            canvas.translate(offSize, 0);//平移
        } else if (compoundDrawables[2] != null) {
            //获得相对控件文字的长度
            float textWidth = getPaint().measureText(getText().toString());
            //标题的宽度加上图片的宽度再加上图片和标题相对距离就是控件的实际占用长度
            float bodyWidth = textWidth + compoundDrawables[2].getIntrinsicWidth()
                    + padding;
            //计算需要移动的距离，偏移量是图片宽度+标题的长度+图片和标题的间距-控件本身的宽度
            if (TextUtils.isEmpty(getText())) {
                xOff = compoundDrawables[2].getIntrinsicWidth();
            } else {
                // With END gravity the content hugs the right edge, so the offset comes out
                // negative: the same 92-wide block in a 300-wide view gives (92 - 300) / 2 = -104,
                // a shift of 104 to the left.
                xOff = bodyWidth;
            }
            //偏移量为控件占用宽度减控件宽度除以2
            offSize = (xOff - getWidth()) / 2;
            //canvas坐标系移动到控件中心位置，然后开始绘制
            canvas.translate(offSize, 0);//平移
        } else if (compoundDrawables[1] != null) {

        } else if (compoundDrawables[3] != null) {
            //文字的显示高度
            float textWidth = textHeight;
            //文字高度加上图片的高度再加上图片和文字的间距就是控件的实际占用高度
            float bodyWidth = textWidth + compoundDrawables[3].getIntrinsicHeight()
                    + padding;
            //无文字时只计算图片高度
            if (TextUtils.isEmpty(getText())) {
                xOff = compoundDrawables[3].getIntrinsicHeight();
            } else {
                // Uses textHeight from onLayout: text 20, icon 24 and padding 8 in a 100-high view
                // give (52 - 100) / 2 = -24, lifting the bottom-pinned content by 24.
                xOff = bodyWidth;
            }
            //偏移量为控件占用高度减控件高度除以2
            offSize = (xOff - getHeight()) / 2;
            //canvas坐标系移动到控件中心位置，然后开始绘制
            canvas.translate(0, offSize);//垂直平移
        }
        // All drawing happens in the translated coordinates; a top drawable falls through with no
        // translation.
        super.onDraw(canvas);
    }

}
