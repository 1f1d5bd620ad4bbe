// Stand-in for XUI 1.0.9-support (not served here): shows pictures full screen in a dialog (swipe between them, tap to
// close) with dots telling which one is shown; only the members this app calls.
package com.xuexiang.xui.widget.imageview.preview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a full-screen dialog holding a ViewPager of Glide-loaded pictures, with a text row of dots
 * for the current page; tapping a page closes it, and start() clamps the current index into range.
 * The XUI builder instead opens a preview activity and zooms from each picture's getBounds(), but
 * this stub never reads the bounds, plays no transition and offers only the dot indicator, not a
 * number one.
 */
public final class PreviewBuilder {

    public enum IndicatorType {
        Dot
    }

    private final Activity mActivity;
    private final List<IPreviewInfo> mImages = new ArrayList<>();
    private int mCurrentIndex;
    private IndicatorType mType = IndicatorType.Dot;
    private boolean mSingleFling;

    private PreviewBuilder(Activity activity) {
        mActivity = activity;
    }

    public static PreviewBuilder from(Activity activity) {
        return new PreviewBuilder(activity);
    }

    public <T extends IPreviewInfo> PreviewBuilder setImgs(List<T> images) {
        mImages.clear();
        mImages.addAll(images);
        return this;
    }

    public <T extends IPreviewInfo> PreviewBuilder setImg(T image) {
        mImages.clear();
        mImages.add(image);
        return this;
    }

    public PreviewBuilder setCurrentIndex(int currentIndex) {
        mCurrentIndex = currentIndex;
        return this;
    }

    public PreviewBuilder setType(IndicatorType type) {
        mType = type;
        return this;
    }

    /** With a single picture, true lets a swipe on it close the preview. */
    public PreviewBuilder setSingleFling(boolean singleFling) {
        mSingleFling = singleFling;
        return this;
    }

    public void start() {
        if (mImages.isEmpty() || mActivity.isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(mActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(mActivity);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(mActivity);
        final TextView indicator = new TextView(mActivity);
        indicator.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = (int) (24 * mActivity.getResources().getDisplayMetrics().density);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(indicator, indicatorParams);
        indicator.setVisibility(mImages.size() > 1 && mType == IndicatorType.Dot ? View.VISIBLE : View.GONE);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                container.addView(imageView);
                Glide.with(mActivity).load(mImages.get(position).getUrl())
                        .apply(GlideMediaLoader.getRequestOptions()).into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText(dots(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mSingleFling && mImages.size() == 1 && state == ViewPager.SCROLL_STATE_DRAGGING) {
                    dialog.dismiss();
                }
            }
        });
        int current = Math.max(0, Math.min(mCurrentIndex, mImages.size() - 1));
        pager.setCurrentItem(current, false);
        indicator.setText(dots(current));
        dialog.setContentView(root);
        dialog.show();
    }

    private String dots(int current) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < mImages.size(); i++) {
            text.append(i == current ? '●' : '○');
            if (i < mImages.size() - 1) {
                text.append(' ');
            }
        }
        return text.toString();
    }
}
