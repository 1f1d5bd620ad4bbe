// Stand-in for XUI 1.0.9-support (not served here): a row of text tabs with an underline under the selected one, kept in
// step with a ViewPager; only the members this app calls.
package com.xuexiang.xui.widget.tabbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TabSegment extends HorizontalScrollView {

    /** Tabs as wide as their text, scrolling when they do not fit. */
    public static final int MODE_SCROLLABLE = 0;
    /** Tabs share the width equally. */
    public static final int MODE_FIXED = 1;

    private static final int COLOR_NORMAL = 0xFF666666;
    private static final int COLOR_SELECTED = 0xFF299EE3;
    private static final long DOUBLE_TAP_MS = 300;

    public interface OnTabSelectedListener {
        void onTabSelected(int index);

        void onTabUnselected(int index);

        void onTabReselected(int index);

        void onDoubleTap(int index);
    }

    public interface OnTabClickListener {
        /** When set, a tap goes here instead of selecting the tab. */
        void onTabClick(int index);
    }

    public static class Tab {
        private String mText;
        private int mTextSize = -1;

        public Tab(String text) {
            mText = text;
        }

        /** Text size in px for this tab; shown after notifyDataChanged(). */
        public void setTextSize(int textSize) {
            mTextSize = textSize;
        }
    }

    private final List<Tab> mTabs = new ArrayList<>();
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint();
    private final int mIndicatorHeight;
    private final int mTabPadding;
    private final LinearLayout mContainer;
    private OnTabClickListener mOnTabClickListener;
    private ViewPager mViewPager;
    private int mSelectedIndex = -1;
    private int mMode = MODE_FIXED;
    private boolean mHasIndicator = true;
    private int mLastClickIndex = -1;
    private long mLastClickTime;

    /**
     * Only page selection is followed here, so the underline jumps to the new tab once a page is
     * selected. XUI's TabSegment instead moves its indicator in onPageScrolled, so it slides along
     * with the swipe.
     */
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (position != mSelectedIndex) {
                selectTab(position);
            }
        }
    };

    public TabSegment(Context context) {
        this(context, null);
    }

    public TabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mIndicatorHeight = (int) (2 * density);
        mTabPadding = (int) (12 * density);
        // Colours, the 15 sp default text size and the 2 dp indicator are fixed in this stub, and
        // XUI's styled attributes for TabSegment, such as its normal and selected colours, are
        // ignored.
        mIndicatorPaint.setColor(COLOR_SELECTED);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mContainer = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                View selected = getChildAt(mSelectedIndex);
                if (mHasIndicator && selected != null) {
                    canvas.drawRect(selected.getLeft(), getHeight() - mIndicatorHeight, selected.getRight(), getHeight(),
                            mIndicatorPaint);
                }
            }
        };
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public TabSegment addTab(Tab tab) {
        mTabs.add(tab);
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabViewClick(mContainer.indexOfChild(v));
            }
        });
        // The new tab's view shows at once here. In XUI's TabSegment an added tab appears only
        // after notifyDataChanged() or setup with a ViewPager.
        mContainer.addView(view);
        bindTabView(mTabs.size() - 1);
        return this;
    }

    public Tab getTab(int index) {
        return mTabs.get(index);
    }

    public void updateTabText(int index, String text) {
        mTabs.get(index).mText = text;
        bindTabView(index);
    }

    /** Shows the current state of every Tab (text, text size). */
    public void notifyDataChanged() {
        for (int i = 0; i < mTabs.size(); i++) {
            bindTabView(i);
        }
    }

    public void setMode(int mode) {
        mMode = mode;
        notifyDataChanged();
    }

    public void setHasIndicator(boolean hasIndicator) {
        mHasIndicator = hasIndicator;
        mContainer.invalidate();
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        mListeners.remove(listener);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        mOnTabClickListener = listener;
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    /**
     * Follows viewPager's page and moves it when a tab is selected. With useAdapterTitle the tabs are replaced by the
     * adapter's page titles; otherwise the tabs added so far stay.
     */
    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        // The adapter is read only once here, so later changes to its pages or titles do not
        // rebuild the tabs. XUI's TabSegment registers an observer on the adapter and repopulates
        // the tabs when it changes.
        PagerAdapter adapter = viewPager.getAdapter();
        if (useAdapterTitle && adapter != null) {
            mTabs.clear();
            mContainer.removeAllViews();
            mSelectedIndex = -1;
            for (int i = 0; i < adapter.getCount(); i++) {
                addTab(new Tab(String.valueOf(adapter.getPageTitle(i))));
            }
        }
        viewPager.addOnPageChangeListener(mPageListener);
        if (adapter != null && viewPager.getCurrentItem() != mSelectedIndex) {
            selectTab(viewPager.getCurrentItem());
        }
    }

    /**
     * Selects the tab at index, moves the ViewPager there and tells the listeners registered at the time of the call
     * (a tab that is already selected is reported as reselected).
     */
    public void selectTab(int index) {
        if (index < 0 || index >= mTabs.size()) {
            return;
        }
        List<OnTabSelectedListener> listeners = new ArrayList<>(mListeners);
        if (index == mSelectedIndex) {
            for (OnTabSelectedListener listener : listeners) {
                listener.onTabReselected(index);
            }
            return;
        }
        int old = mSelectedIndex;
        mSelectedIndex = index;
        for (int i = 0; i < mTabs.size(); i++) {
            bindTabView(i);
        }
        mContainer.invalidate();
        View selected = mContainer.getChildAt(index);
        smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
        if (mViewPager != null && mViewPager.getCurrentItem() != index) {
            mViewPager.setCurrentItem(index);
        }
        for (OnTabSelectedListener listener : listeners) {
            if (old >= 0) {
                listener.onTabUnselected(old);
            }
            listener.onTabSelected(index);
        }
    }

    private void onTabViewClick(int index) {
        long now = System.currentTimeMillis();
        boolean doubleTap = index == mLastClickIndex && now - mLastClickTime < DOUBLE_TAP_MS;
        mLastClickIndex = index;
        mLastClickTime = now;
        if (doubleTap) {
            for (OnTabSelectedListener listener : new ArrayList<>(mListeners)) {
                listener.onDoubleTap(index);
            }
        }
        if (mOnTabClickListener != null) {
            mOnTabClickListener.onTabClick(index);
        } else {
            selectTab(index);
        }
    }

    private void bindTabView(int index) {
        Tab tab = mTabs.get(index);
        TextView view = (TextView) mContainer.getChildAt(index);
        view.setText(tab.mText);
        view.setTextColor(index == mSelectedIndex ? COLOR_SELECTED : COLOR_NORMAL);
        if (tab.mTextSize > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, tab.mTextSize);
        } else {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
        LinearLayout.LayoutParams params;
        if (mMode == MODE_FIXED) {
            params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            view.setPadding(0, 0, 0, 0);
        } else {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setPadding(mTabPadding, 0, mTabPadding, 0);
        }
        view.setLayoutParams(params);
    }
}
