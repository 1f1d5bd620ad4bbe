/*
 * Draws a count or text badge over a radio button, either beside its centred top icon or beside
 * its centred label, using two paints and a reusable RectF. Callers set the badge through chained
 * setters; each setter stores its value, re-measures the badge text when it is non-empty, and
 * invalidates. onDraw then picks the icon path or the label path. A null badge text hides the
 * badge. An empty one draws a plain dot. Any other text draws a pill with the text on top.
 * initView, inherited from the parent class, must run before any setter or draw, because it
 * creates the paints, the rectangle and the defaults.
 */
package com.miberex.edu.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

public class BadgeRadioButton extends DrawableCenterRadioButton {

    private Paint bgPaint;
    private Paint textPaint;
    private RectF badgeRect;
    /**
     * Read only by setCount when a count above 99 is given; changing it does not rewrite text
     * already set.
     */
    private boolean showOver99; //是否显示大于99的数字
    /**
     * Badge string, separate from the button's own label: null hides the badge, "" draws a dot,
     * and anything else draws a pill with this text.
     */
    private String text;
    private boolean visible;
    /**
     * Only CENTER, END and START are handled by the draw methods; other values fall through to the
     * centred layouts for the pill and the text, and draw no dot.
     */
    private int gravity = Gravity.CENTER;
    private int bgColor;
    private int textColor;
    private float textSize;
    /**
     * textWidth and textHeight are cached by updateTextMetrics and are not reset when the text
     * becomes empty.
     */
    private float textWidth;
    private float textHeight;
    private int offsetX;
    /**
     * Can also be raised by onDraw itself, so a smaller value set later may be overwritten on the
     * next draw.
     */
    private int offsetY;
    private int badgePadding;
    /**
     * Captured once in initView from the top compound drawable; when it is null, the badge is
     * placed against the label instead.
     */
    private Drawable icon;

    public BadgeRadioButton(Context context) {
        super(context);
    }

    public BadgeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BadgeRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!visible) return;

        // The badge draws only when text is non-null; the icon decides which placement routine is
        // used.
        if (icon != null && text != null) {
            applyShadow(visible, bgPaint);

            // When the padding is larger than the inherited getOffSize() value, offsetY is raised
            // to the difference, so the pill's top (offsetY - badgePadding) does not go above that
            // offset; e.g. padding 11 and offSize 4 give offsetY at least 7. The field itself is
            // changed.
            float offSize = getOffSize();
            if (badgePadding > offSize) {
                if (badgePadding - offSize > offsetY) {
                    offsetY = (int) (badgePadding - offSize);
                }
            }
            drawIconBadge(canvas);
        } else if (icon == null && text != null){
            applyShadow(visible, bgPaint);
            float offSize = getOffSize();
            if (badgePadding > offSize) {
                if (badgePadding - offSize > offsetY) {
                    offsetY = (int) (badgePadding - offSize);
                }
            }
            drawTextBadge(canvas);
        }
    }

    private void drawTextBadge(Canvas canvas) {
        // getText() here is the button's own label, not the badge field, so the badge follows the
        // right edge of the label: with width 200 and label width 40, the centre anchor is x = 120
        // + offsetX.
        float textFixWidth = getPaint().measureText(getText().toString());
        // An empty badge text becomes a dot whose radius is badgePadding + textHeight / 2;
        // textHeight keeps its last non-empty value, or 0 before any, so the radius is just the
        // padding in that case.
        if (text.length() == 0) {
            if (gravity == Gravity.CENTER) {
                canvas.drawCircle((getWidth() + textFixWidth) / 2 + offsetX, textHeight / 2 + offsetY, badgePadding + textHeight / 2, bgPaint);
            } else if (gravity == Gravity.END) {
                canvas.drawCircle(getWidth() - textWidth / 2 - badgePadding, textHeight / 2 + offsetY, badgePadding + textHeight / 2, bgPaint);
            } else if (gravity == Gravity.START) {
                canvas.drawCircle(textWidth / 2 + badgePadding, textHeight / 2 + offsetY, badgePadding + textHeight / 2, bgPaint);
            }
        } else {
                    // The pill is centred on the label's right edge, textWidth wide plus the
                    // padding on each side. END and START below replace only the horizontal bounds
                    // and ignore offsetX.
                    badgeRect.left = (getWidth() + textFixWidth) / 2 - textWidth / 2 - badgePadding + offsetX;
                    badgeRect.right = (getWidth() + textFixWidth) / 2 + textWidth / 2 + badgePadding + offsetX;
                badgeRect.top = offsetY - badgePadding;
                badgeRect.bottom = offsetY + textHeight + badgePadding;

                if (gravity == Gravity.END) {
                    badgeRect.left = getWidth() - textWidth - badgePadding * 2;
                    badgeRect.right = getWidth();
                } else if (gravity == Gravity.START) {
                    badgeRect.left = 0;
                    badgeRect.right = textWidth + badgePadding * 2;
                }
                // A corner radius of half the height (textHeight / 2 + badgePadding) rounds the
                // ends fully, so a one-digit badge looks close to a circle.
                canvas.drawRoundRect(badgeRect, textHeight / 2 + badgePadding, textHeight / 2 + badgePadding, bgPaint);
        }

        if (gravity == Gravity.END) {
            // The baseline sits textHeight below offsetY, inside the pill whose top is offsetY -
            // badgePadding; for an empty text this draws nothing.
            canvas.drawText(text, getWidth() - textWidth - badgePadding, textHeight + offsetY, textPaint);
        } else if (gravity == Gravity.START) {
            canvas.drawText(text, badgePadding, textHeight + offsetY, textPaint);
        } else {
            canvas.drawText(text, (getWidth() + textFixWidth) / 2 - textWidth / 2 + offsetX, textHeight + offsetY, textPaint);
        }
    }

    private void drawIconBadge(Canvas canvas) {
        // Mirrors drawTextBadge but anchors on the icon's intrinsic width. getWidth() +
        // getIntrinsicWidth() is an int sum, so /2 truncates: 201 + 48 gives 124.
        if (text.length() == 0) {
            if (gravity == Gravity.CENTER) {
                canvas.drawCircle((getWidth() + icon.getIntrinsicWidth()) / 2 + offsetX, textHeight / 2 + offsetY, badgePadding + textHeight / 2, bgPaint);
            } else if (gravity == Gravity.END) {
                canvas.drawCircle(getWidth() - textWidth / 2 - badgePadding, textHeight / 2 + offsetY, badgePadding + textHeight / 2, bgPaint);
            } else if (gravity == Gravity.START) {
                canvas.drawCircle(textWidth / 2 + badgePadding, textHeight / 2 + offsetY, badgePadding + textHeight / 2, bgPaint);
            }
        } else {
            badgeRect.left = (getWidth() + icon.getIntrinsicWidth()) / 2 - textWidth / 2 - badgePadding + offsetX;
            badgeRect.right = (getWidth() + icon.getIntrinsicWidth()) / 2 + textWidth / 2 + badgePadding + offsetX;
            badgeRect.top = offsetY - badgePadding;
            badgeRect.bottom = offsetY + textHeight + badgePadding;

            if (gravity == Gravity.END) {
                badgeRect.left = getWidth() - textWidth - badgePadding * 2;
                badgeRect.right = getWidth();
            } else if (gravity == Gravity.START) {
                badgeRect.left = 0;
                badgeRect.right = textWidth + badgePadding * 2;
            }
            canvas.drawRoundRect(badgeRect, textHeight / 2 + badgePadding, textHeight / 2 + badgePadding, bgPaint);
        }

        if (gravity == Gravity.END) {
            canvas.drawText(text, getWidth() - textWidth - badgePadding, textHeight + offsetY, textPaint);
        } else if (gravity == Gravity.START) {
            canvas.drawText(text, badgePadding, textHeight + offsetY, textPaint);
        } else {
            canvas.drawText(text, (getWidth() + icon.getIntrinsicWidth()) / 2 - textWidth / 2 + offsetX, textHeight + offsetY, textPaint);
        }
    }

    /**
     * Negative counts hide the badge, 0 gives a dot, 1 to 99 show the digits, and above 99 shows
     * "99+" unless showOver99 is set; e.g. 150 becomes "99+".
     */
    public BadgeRadioButton setCount(int count) {
        if (count < 0) {
            this.text = null;
        } else {
            if (count > 99) {
                text = showOver99 ? String.valueOf(count) : "99+";
            } else if (count > 0) {
                text = String.valueOf(count);
            } else {
                text = "";
            }
        }
        return refresh();
    }

    /**
     * A null text hides the badge and "" shows a dot, as with setCount.
     */
    public BadgeRadioButton setBadgeText(String text) {
        this.text = text;
        return refresh();
    }


    /**
     * Every setter ends here and returns this for chaining. Metrics are skipped for null or "", so
     * they keep their previous values.
     */
    private BadgeRadioButton refresh() {
        if (!TextUtils.isEmpty(text)) {
            updateTextMetrics();
        }
        invalidate();
        return this;
    }

    private void updateTextMetrics() {
        // ascent is negative and descent positive, so the sum's magnitude is roughly the glyph
        // height above the baseline: ascent -9.3 and descent 2.4 give 6.9.
        textHeight = Math.abs(textPaint.getFontMetrics().descent + textPaint.getFontMetrics().ascent);
        textWidth = textPaint.measureText(text);
    }

    @SuppressLint("NewApi")
    private void applyShadow(boolean visible, Paint badgePaint) {
        int x = dpToPx(1f), y = dpToPx(1.5f);
        // Translucent black shadow offset 1dp right and 1.5dp down with a 2dp blur, or no blur
        // when hidden; shadows on shapes are why initView sets a software layer.
        badgePaint.setShadowLayer(visible ? dpToPx(2f) : 0, x, y, 0x33000000);
    }

    @Override
    void initView() {
        super.initView();
        // Software rendering lets the shape shadow from applyShadow and the SRC_IN text mode take
        // effect on the badge.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        textSize = dpToPx(10);
        badgePadding = dpToPx(4);
        visible = true;
        bgColor = 0xFFFF0000;
        textColor = 0xFFFFFFFF;
        offsetX = 0;
        offsetY = 0;
        textWidth = 0f;
        textHeight = 0f;
        badgeRect = new RectF(0, 0, 0, 0);
        Drawable[] drawables = getCompoundDrawables();
        // getCompoundDrawables returns left, top, right, bottom, so index 1 is the top icon.
        if (drawables[1] != null) {
            icon = drawables[1];
        }
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setSubpixelText(true);
        textPaint.setFakeBoldText(true);
        // SRC_IN keeps text pixels only where the layer already has content, such as the badge
        // background drawn just before.
        textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setDither(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setDither(true);
        bgPaint.setColor(bgColor);
        applyShadow(visible, bgPaint);
    }

    public BadgeRadioButton setLabelSize(float size) {
        this.textSize = size;
        textPaint.setTextSize(this.textSize);
        return refresh();
    }

    public BadgeRadioButton setBadgeGravity(int gravity) {
        this.gravity = gravity;
        return refresh();
    }

    public BadgeRadioButton setBadgePadding(int padding) {
        this.badgePadding = padding;
        return refresh();
    }

    public BadgeRadioButton setBadgeVisible(boolean visible) {
        this.visible = visible;
        return refresh();
    }

    public BadgeRadioButton setBgColor(@ColorInt int bgColor) {
        this.bgColor = bgColor;
        bgPaint.setColor(this.bgColor);
        return refresh();
    }

    public BadgeRadioButton setBadgeTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(this.textColor);
        return refresh();
    }

    public BadgeRadioButton setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return refresh();
    }

    public BadgeRadioButton setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return refresh();
    }

    public BadgeRadioButton setShowOver99(boolean showOver99) {
        this.showOver99 = showOver99;
        return refresh();
    }

    public int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 2.75, 4dp gives
        // 11.5 and so 11.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
