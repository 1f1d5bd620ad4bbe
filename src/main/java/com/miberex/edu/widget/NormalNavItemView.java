/*
 * A row that inflates a left icon, a label and a right-hand icon into a horizontal, vertically
 * centered LinearLayout with fixed side padding, then applies optional XML attributes. All setup
 * happens once in the constructor chain, and the class offers no way to change it afterwards.
 */
package com.miberex.edu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miberex.edu.R;
import com.miberex.edu.util.ViewUtils;

/**
 * @function: 通用导航条目组件
 */
public class NormalNavItemView extends LinearLayout {

    private Context context;

    public NormalNavItemView(Context context) {
        this(context, null);
    }

    public NormalNavItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalNavItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        readAttributes(attrs);
    }


    private void readAttributes(AttributeSet attrs) {
        inflate(context, R.layout.normal_nav_item_view, this);

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Start padding comes from common_margin and end padding from dp_15, each read as an
        // integer and passed through dpToPx; top and bottom stay 0.
        setPadding(ViewUtils.dpToPx(ViewUtils.getIntFromResource(context, R.dimen.common_margin)), 0,
                ViewUtils.dpToPx(ViewUtils.getIntFromResource(context, R.dimen.dp_15)), 0);

        //索引对应styleable中的属性顺序
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NormalNavItemView);
        // Indexes follow the styleable order. A positive icon size sets both width and height of
        // the left icon.
        int iconSize = (int) typedArray.getDimension(4, 0);
        // Both icons show unless their attribute is explicitly false.
        boolean hasLeftIcon = typedArray.getBoolean(5, true);
        boolean hasNextIcon = typedArray.getBoolean(6, true);
        Drawable normalLeftNavIcon = typedArray.getDrawable(3);
        String leftNavString = typedArray.getString(0);
        float leftNavStringSize = typedArray.getDimension(2, 0);
        int leftNavStringColor = typedArray.getColor(1, 0);
        typedArray.recycle();

        ImageView leftIcon = (ImageView) findViewById(R.id.normal_nav_item_left_iv);
        TextView leftNavItemTv = (TextView) findViewById(R.id.normal_nav_item_left_tv);
        ImageView rightIcon = (ImageView) findViewById(R.id.normal_nav_item_right_iv);

        if(iconSize > 0){
            leftIcon.getLayoutParams().width = iconSize;
            leftIcon.getLayoutParams().height = iconSize;
        }

        if(normalLeftNavIcon != null){
            leftIcon.setImageDrawable(normalLeftNavIcon);
        }

        leftIcon.setVisibility(hasLeftIcon ? VISIBLE : GONE);
        rightIcon.setVisibility(hasNextIcon ? VISIBLE : GONE);

        if(leftNavStringSize > 0){
            leftNavItemTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftNavStringSize);
        }

        // 0 counts as not set, so the label keeps the color from the inflated layout.
        if(leftNavStringColor != 0){
            leftNavItemTv.setTextColor(leftNavStringColor);
        }

        // Null or empty text becomes an empty string.
        leftNavItemTv.setText(TextUtils.isEmpty(leftNavString) ? "" : leftNavString);
    }

}
