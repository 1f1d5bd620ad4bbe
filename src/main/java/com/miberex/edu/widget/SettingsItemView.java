/*
 * A settings row built from an inflated layout that holds an icon, title, subtitle, time, version
 * text, two red dots and a right arrow. Constructors given an AttributeSet fill these views after
 * inflation, reading the SettingsItemView styleable by index, so the views exist before the
 * attributes are applied. The plain-context constructor keeps the layout's defaults. The public
 * setters then update the subtitle, time, version and red dots at runtime.
 */
package com.miberex.edu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miberex.edu.R;

public class SettingsItemView extends LinearLayout {
    /**
     * 图标
     */
    private ImageView iconIv;
    /**
     * 子标题
     */
    private TextView subtitleTv;
    /**
     * 标题
     */
    private TextView titleTv;
    /**
     * 版本号、红点、时间
     */
    private TextView versionTv, redDotTv, timeTv, redDotTv2;

    /**
     * 右箭头
     */
    private ImageView enterIv;


    public SettingsItemView(Context context) {
        super(context);
        initViews();
    }

    public SettingsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        applyAttributes(context, attrs);
    }

    public SettingsItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        applyAttributes(context, attrs);
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_ime_setting_item, null);
        // Inflated without a parent and then added, so the item layout becomes this LinearLayout's
        // child.
        this.addView(itemView);
        iconIv = itemView.findViewById(R.id.iv_view_ime_settings_item_icon);
        titleTv = itemView.findViewById(R.id.iv_view_ime_settings_item_title);
        subtitleTv = itemView.findViewById(R.id.iv_view_item_title);
        timeTv = itemView.findViewById(R.id.tv_time);
        redDotTv = itemView.findViewById(R.id.reddot);
        versionTv = itemView.findViewById(R.id.iv_version);
        redDotTv2 = itemView.findViewById(R.id.reddot2);
        enterIv = itemView.findViewById(R.id.iv_view_ime_settings_item_enter);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // Values below are read by raw index, so each index must match the position of the
        // attribute in the SettingsItemView styleable.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingsItemView);
        // When index 12 holds no resource the icon is set to GONE and takes no space.
        int iconId = typedArray.getResourceId(12, 0);
        if (iconId != 0) {
            iconIv.setImageResource(iconId);
            iconIv.setVisibility(View.VISIBLE);
        } else {
            iconIv.setVisibility(View.GONE);
        }
        versionTv.setText(typedArray.getString(14));
        // The version text and the second red dot take a visibility value here, GONE when it is
        // not set.
        versionTv.setVisibility(typedArray.getInt(17, View.GONE));
        // Size is given in pixels; when unset, the default is 14sp converted to pixels with the
        // display metrics.
        versionTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(10,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics())));
        versionTv.setTextColor(typedArray.getColor(9, getResources().getColor(R.color.user_info)));
        redDotTv2.setVisibility(typedArray.getInt(16, View.GONE));
        String string1 = typedArray.getString(13);
        titleTv.setText(string1);
        // Typeface style comes from index 4 and is bold when not set.
        titleTv.setTypeface(Typeface.defaultFromStyle(typedArray.getInt(4, Typeface.BOLD)));
        String string2 = typedArray.getString(5);
        subtitleTv.setText(string2);
        String sn = typedArray.getString(2);
        redDotTv.setText(sn);
        timeTv.setText(typedArray.getString(7));


        //右侧小箭头
        int showArrowRes = typedArray.getInt(15, 0);
        // The value is used directly as a visibility; when unset it is 0, which is View.VISIBLE,
        // so the arrow shows.
        enterIv.setVisibility(showArrowRes);

        //右侧箭头的padding

        int padding = typedArray.getDimensionPixelSize(1, 0);
        // The same padding goes on all four sides, 0 when unset.
        enterIv.setPadding(padding, padding, padding, padding);

        // Falls back to the ic_right drawable when no arrow image is given.
        int iconResourceId = typedArray.getResourceId(0, R.mipmap.ic_right);
        enterIv.setImageResource(iconResourceId);

        //标题文本的大小
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(1,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics())));
        //子标题文本的大小
        subtitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(1,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics())));
        //时间文本的大小
        timeTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(1,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics())));
        // Recycling returns the TypedArray to the system, so it must not be read after this.
        typedArray.recycle();
    }

    //底部第二行的时间和标题二
    public void setSubtitleAndTime(CharSequence str1, String str2) {
        subtitleTv.setText(str1);
        timeTv.setText(str2);
    }

    //红点,让红点显示或隐藏并给红点赋值
    public void setRedDot(boolean showDot, String sn) {

        // Hiding uses INVISIBLE rather than GONE, so the dot keeps its space and the row does not
        // shift.
        int rant = showDot ? View.VISIBLE : View.INVISIBLE;
        redDotTv.setVisibility(rant);
        redDotTv.setText(sn);
    }

    //底部第二行标题
    public void setTvText(String str) {
        subtitleTv.setText(str);
    }

    //底部第二行的时间
    public void setTvTime(String title) {
        timeTv.setText(title);
    }

    //版本号
    public void setVersionName(String title) {
        versionTv.setText(title);
    }

    //右侧红点（显隐）
    public void setReddot2Vis(int rant) {
        // Takes a View visibility constant directly: VISIBLE, INVISIBLE or GONE.
        redDotTv2.setVisibility(rant);
    }
}
