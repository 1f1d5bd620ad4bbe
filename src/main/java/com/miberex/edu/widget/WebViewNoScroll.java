/*
 * A WebView that measures itself to its whole content height, so a scrolling parent scrolls the
 * page instead of the WebView.
 */
package com.miberex.edu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class WebViewNoScroll extends WebView {

    public WebViewNoScroll(Context context) {
        super(context);
    }

    public WebViewNoScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewNoScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //为了能让webview 不滚动
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE / 4, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE / 4 is a very large bound that still fits in the size bits of a
        // measure spec; with AT_MOST, the view takes as much height as its content needs.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
