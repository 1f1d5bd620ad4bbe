/*
 * A ViewPager whose height follows the content of the current page's fragment, never less than
 * half the screen, and whose swiping can be turned off. Fragments are registered by position
 * through addFragment or setObjectForPosition. selectPage records the current position and resizes
 * the pager, and onMeasure then measures that fragment's view to get the height.
 */
package com.miberex.edu.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.miberex.edu.util.ScreenUtils2;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class SignViewPager extends ViewPager {

    /**
     * Last measured content height, reused by selectPage; 0 until the first measure.
     */
    private int contentHeight = 0;
    /**
     * Maps position to fragment; a put with an existing key replaces the earlier fragment.
     */
    private HashMap<Integer, Fragment> fragments = new LinkedHashMap<>();
    private int currentPosition;
    private boolean scrollable = true;
    private Context context;

    public SignViewPager(Context context) {
        super(context);
        this.context = context;

    }

    public SignViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 按当前页fragment的内容测量高度，最小为屏幕高度的一半
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fragments.size() > currentPosition) {
            // A missing fragment, or a fragment whose view isn't created yet, throws here; the
            // error is printed and the previous height is kept.
            try {
                Fragment f = fragments.get(currentPosition);
                View view = f.getView();
                // An unspecified height lets the view report its full content height rather than
                // the pager's size.
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                contentHeight = view.getMeasuredHeight();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int screenHeight = ScreenUtils2.getScreenHeight(context);
        // Example: on a 1920-pixel screen, any content shorter than 960 gets 960.
        if (contentHeight < screenHeight / 2) {
            contentHeight = screenHeight / 2;
        }
        // EXACTLY forces the pager to the computed height whatever the parent offered.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));


    }

    public void selectPage(int position) {
        this.currentPosition = position;
        // A position with no registered fragment only updates the current position.
        if (fragments.size() > position) {

            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight);
            } else {
                // contentHeight is the value from the latest measure; setLayoutParams then
                // requests a new layout, in which onMeasure measures the newly selected page.
                layoutParams.height = contentHeight;
                int screenHeight = ScreenUtils2.getScreenHeight(context);
                if (layoutParams.height < screenHeight / 2) {
                    layoutParams.height = screenHeight / 2;
                }

            }
            setLayoutParams(layoutParams);
        }
    }

    public void addFragment(Fragment fragment, int key) {
        fragments.put(key, fragment);
    }

    public void setObjectForPosition(List<Fragment> fragmentses) {

        // Fragment i is stored under key i, replacing any fragment already at that position.
        for (int i = 0; i < fragmentses.size(); i++) {
            fragments.put(i, fragmentses.get(i));
        }

    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            // Consuming the event without passing it to ViewPager stops swiping while scrolling is
            // off.
            return true;
        }
        return super.onTouchEvent(ev);
    }


    public boolean isScrollable() {
        return scrollable;
    }

    public void setScrollble(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
