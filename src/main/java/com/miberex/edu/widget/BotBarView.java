/*
 * Vertical, centred bottom-bar item with an icon above a label, built by inflating a layout into
 * itself and filling both views from XML attributes. The icon and label colour can later be
 * swapped together by resource id, for example to mark a selected tab.
 */
package com.miberex.edu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miberex.edu.R;

/**
 * 底部工具栏视图
 *
 */
public class BotBarView extends LinearLayout {

    private Context context;
    private ImageView iconView;
    private TextView labelView;

    public BotBarView(Context context) {
        this(context, null);
    }

    public BotBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BotBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(attrs);
    }

    /**
     * 初始化属性
     *
     * @param attrs
     */
    private void initAttributes(AttributeSet attrs) {
        // Adds the layout's views as children of this view; the findViewById calls below depend on
        // this running first.
        inflate(context, R.layout.bot_bar_view, this);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BotBarView);
        // Indices 0, 1 and 2 are positions in the BotBarView styleable array and must match its
        // declared attribute order.
        Drawable icon = typedArray.getDrawable(0);
        String label = typedArray.getString(1);
        int labelColor = typedArray.getColor(2, 0);
        typedArray.recycle();
        iconView = (ImageView) findViewById(R.id.bot_bar_view_icon_iv);
        labelView = (TextView) findViewById(R.id.bot_bar_view_icon_tv);
        if (icon != null) {
            iconView.setImageDrawable(icon);
        }
        if (!TextUtils.isEmpty(label)) {
            labelView.setText(label);
        }
        // A colour of 0 is treated as unset, so a fully transparent colour in XML is also ignored.
        if (labelColor != 0) {
            labelView.setTextColor(labelColor);
        }
    }

    /**
     * 设置图标和颜色
     * @param icon
     * @param labelColor
     */
    public void setIconAndColor(int icon, int labelColor) {
        // Both arguments are resource ids, not colour or drawable values.
        iconView.setImageDrawable(context.getResources().getDrawable(icon));
        labelView.setTextColor(getResources().getColor(labelColor));
    }
}
