/*
 * A LinearLayout that inflates a loading indicator, an empty-state icon and an empty-state text,
 * styles them once from XML attributes, and later switches between loading and empty states
 * through updateVisibility. All setup runs in the constructor chain, so the child references are
 * ready once construction returns.
 */
package com.miberex.edu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miberex.edu.R;
import com.miberex.edu.util.ViewUtils;

/**
 * @function: ListView需要loading提示时的组件，包括正在加载提示与无数据提示
 */
public class NormalLvLoadingView extends LinearLayout {
    /**
     * When false, updateVisibility leaves the icon's visibility unchanged instead of tying it to
     * the empty text.
     */
    private boolean showNullIcon = true;

    private ImageView nullIcon;
    private TextView nullTipsView;
    private View loadingView;
    private Context context;

    public NormalLvLoadingView(Context context) {
        this(context, null);
    }

    public NormalLvLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalLvLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // The shorter constructors arrive here with null attrs and style 0.
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        // Inflating comes first because the findViewById calls below search the inflated children.
        inflate(context, R.layout.lay_lv_loading_tips, this);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.NormalLvLoadingView);

        //索引对应styleable中的属性顺序
        showNullIcon = attributes.getBoolean(6, showNullIcon);
        Drawable nullIconSrc = attributes.getDrawable(1);
        float nullIconWidth = attributes.getDimension(2, 0);
        float nullIconHeight = attributes.getDimension(0, 0);
        String nullTipsString = attributes.getString(3);
        float nullTipsFontSize = attributes.getDimension(5, 0);
        int nullTipsFontColor = attributes.getColor(4, 0);

        // Safe to recycle here because every value has already been copied into locals.
        attributes.recycle();


        loadingView = findViewById(R.id.lay_lv_loading_pb);
        nullIcon = (ImageView) findViewById(R.id.lay_lv_loading_tips_null_iv);
        nullTipsView = (TextView) findViewById(R.id.lay_lv_loading_tips_null_tv);

        // A size override applies only when both dimensions are positive; otherwise the inflated
        // layout's size stays.
        if (nullIconWidth > 0 && nullIconHeight > 0) {
            nullIcon.getLayoutParams().width = (int) nullIconWidth;
            nullIcon.getLayoutParams().height = (int) nullIconHeight;
        }

        if (nullIconSrc != null) {
            nullIcon.setImageDrawable(nullIconSrc);
        }

        if (nullTipsFontSize > 0) {
            nullTipsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, nullTipsFontSize);
        }

        // 0 counts as not set, so the layout's own text color stays; a fully transparent color
        // cannot be given this way.
        if (nullTipsFontColor != 0) {
            nullTipsView.setTextColor(nullTipsFontColor);
        }

        // Null or empty text becomes an empty string.
        nullTipsView.setText(TextUtils.isEmpty(nullTipsString) ? "" : nullTipsString);

    }

    public void setShowNullIcon(boolean showNullIcon) {
        this.showNullIcon = showNullIcon;
    }

    /**
     * For example, (true, false) shows only the loading view and (false, true) only the empty
     * state. The icon follows the text only while showNullIcon is true.
     */
    public void updateVisibility(boolean loadingShow, boolean nullTipsShow) {
        if (loadingView != null) {
            ViewUtils.setVisibleOrGone(loadingView, loadingShow);
        }
        if (nullIcon != null) {
            if (showNullIcon) {
                ViewUtils.setVisibleOrGone(nullIcon, nullTipsShow);
            }
        }
        if (nullTipsView != null) {
            ViewUtils.setVisibleOrGone(nullTipsView, nullTipsShow);
        }

    }

    public void setNullIcon(int drawableId) {
        // Ids of 0 or below are ignored.
        if (nullIcon != null && drawableId > 0) {
            nullIcon.setImageDrawable(getResources().getDrawable(drawableId));
        }
    }

    public void setNullTipsString(String string) {
        if (nullTipsView != null) {
            nullTipsView.setText(TextUtils.isEmpty(string) ? "" : string);
        }
    }
}
