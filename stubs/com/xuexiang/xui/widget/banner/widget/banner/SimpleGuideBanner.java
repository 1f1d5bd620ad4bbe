// Stand-in for XUI 1.0.9-support (not served here): a guide banner that pages through image resources with a dot
// indicator and a skip button; only the members this app calls.
package com.xuexiang.xui.widget.banner.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xuexiang.xui.widget.banner.anim.select.ZoomInEnter;

import java.util.ArrayList;
import java.util.List;

public class SimpleGuideBanner extends FrameLayout {

    public interface OnJumpClickListener {
        void onJumpClick();
    }

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorBar;
    private final TextView mJumpView;
    private final List<Integer> mSource = new ArrayList<>();
    private int mIndicatorWidth = 6;
    private int mIndicatorHeight = 6;
    private int mIndicatorGap = 12;
    private float mIndicatorCornerRadius = 3;
    private ZoomInEnter mSelectAnimator;
    private OnJumpClickListener mOnJumpClickListener;

    public SimpleGuideBanner(Context context) {
        this(context, null);
    }

    public SimpleGuideBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorBar = new LinearLayout(context);
        mIndicatorBar.setGravity(Gravity.CENTER);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        barParams.bottomMargin = dp(24);
        addView(mIndicatorBar, barParams);
        mJumpView = new TextView(context);
        mJumpView.setText("跳过");
        mJumpView.setTextColor(Color.WHITE);
        mJumpView.setBackgroundColor(0x66000000);
        mJumpView.setPadding(dp(12), dp(4), dp(12), dp(4));
        mJumpView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnJumpClickListener != null) {
                    mOnJumpClickListener.onJumpClick();
                }
            }
        });
        LayoutParams jumpParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END);
        jumpParams.setMargins(dp(16), dp(32), dp(16), dp(16));
        addView(mJumpView, jumpParams);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    public SimpleGuideBanner setIndicatorWidth(float dp) {
        mIndicatorWidth = (int) dp;
        return this;
    }

    public SimpleGuideBanner setIndicatorHeight(float dp) {
        mIndicatorHeight = (int) dp;
        return this;
    }

    public SimpleGuideBanner setIndicatorGap(float dp) {
        mIndicatorGap = (int) dp;
        return this;
    }

    public SimpleGuideBanner setIndicatorCornerRadius(float dp) {
        mIndicatorCornerRadius = dp;
        return this;
    }

    public SimpleGuideBanner setSelectAnimClass(Class<? extends ZoomInEnter> selectAnimClass) {
        mSelectAnimator = newInstance(selectAnimClass);
        return this;
    }

    public SimpleGuideBanner addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
        return this;
    }

    public SimpleGuideBanner setTransformerClass(Class<? extends ViewPager.PageTransformer> transformerClass) {
        mViewPager.setPageTransformer(true, newInstance(transformerClass));
        return this;
    }

    /** Padding of the indicator bar, in dp. */
    public SimpleGuideBanner barPadding(float left, float top, float right, float bottom) {
        mIndicatorBar.setPadding(dp(left), dp(top), dp(right), dp(bottom));
        return this;
    }

    public SimpleGuideBanner setSource(List<Integer> source) {
        mSource.clear();
        mSource.addAll(source);
        return this;
    }

    /** Shows the source pages from the first one. */
    public void startScroll() {
        mViewPager.setAdapter(new GuideAdapter());
        mIndicatorBar.removeAllViews();
        for (int i = 0; i < mSource.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(mIndicatorWidth), dp(mIndicatorHeight));
            params.leftMargin = i == 0 ? 0 : dp(mIndicatorGap);
            mIndicatorBar.addView(dot, params);
        }
        selectIndicator(0);
    }

    public void setOnJumpClickListener(OnJumpClickListener listener) {
        mOnJumpClickListener = listener;
    }

    private void selectIndicator(int position) {
        for (int i = 0; i < mIndicatorBar.getChildCount(); i++) {
            View dot = mIndicatorBar.getChildAt(i);
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(dp(mIndicatorCornerRadius));
            shape.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            dot.setBackground(shape);
            if (mSelectAnimator != null) {
                if (i == position) {
                    mSelectAnimator.playOn(dot);
                } else {
                    mSelectAnimator.reset(dot);
                }
            }
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static <T> T newInstance(Class<T> clazz) {
        try {
            return clazz.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    private class GuideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mSource.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageResource(mSource.get(position));
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
