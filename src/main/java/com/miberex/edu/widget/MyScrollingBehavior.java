/*
 * Makes the scrolling view follow an AppBarLayout as the stock behavior does. On each dependency
 * change it also checks whether the app bar has scrolled up to its collapsed point, and it posts a
 * SelectedFlag with that state on the default EventBus only when the state changes.
 */
package com.miberex.edu.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.miberex.edu.R;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.util.StatusBarUtils;
import com.miberex.edu.util.ViewUtils;
import com.miberex.edu.util.SelectedFlag;

import org.greenrobot.eventbus.EventBus;

/**
 * @function: 跟随AppBarLayout滑动，主要为了发送toolbar折叠状态事件
 */
public class MyScrollingBehavior extends AppBarLayout.ScrollingViewBehavior {
    private int toolbarHeight;
    private int parentHeight;
    private int statusBarHeight;
    /**
     * Last state posted; it starts false, so the first event comes at the first collapse.
     */
    private boolean collapsed = false;

    public MyScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        boolean isShowNow;
        int appBarChildAt0Y = dependency.getTop();
        if (dependency instanceof AppBarLayout) {
            // Heights are cached on the first call; if the app bar's measured height is still 0,
            // the next call tries again.
            if (parentHeight == 0) {
                Context context = parent.getContext();
                toolbarHeight = ViewUtils.dpToPx(ViewUtils.getIntFromResource(context,R.dimen.dp_45));
                statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
                parentHeight = dependency.getMeasuredHeight();
            }
            //AppBarLayout滑动到只剩toolbar与状态栏高度时视为折叠，状态改变时发送事件
            isShowNow = appBarChildAt0Y + (parentHeight - toolbarHeight - statusBarHeight) <= 0;
            // Example: parentHeight 400, toolbar 120, status bar 60 count as collapsed once the
            // app bar's top is at -220 or above that.
            if (collapsed != isShowNow){
                collapsed = isShowNow;
                EventBus.getDefault().post(new SelectedFlag(collapsed));
            }
        }
        // Logs on every call, whatever the dependency type.
        LogUtils.logLongWithTag("onDependentViewChanged","parentTop=" + parent.getTop() +
                ",childTop="+child.getTop()+",dependencyTop="+dependency.getTop()
                + ",statusBarHeight="+ statusBarHeight
                + ",mParentHeight="+ (parentHeight - toolbarHeight));

        // The superclass still repositions the child under the app bar.
        return super.onDependentViewChanged(parent, child, dependency);
    }
}
