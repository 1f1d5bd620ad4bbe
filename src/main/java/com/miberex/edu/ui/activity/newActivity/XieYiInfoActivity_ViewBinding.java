/*
 * Finds XieYiInfoActivity's WebView by id and assigns it to the field, throwing if the id is
 * missing. unbind clears the field and may run only once.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberex.edu.R;

public class XieYiInfoActivity_ViewBinding implements Unbinder {
    private XieYiInfoActivity target;
    @UiThread
    public XieYiInfoActivity_ViewBinding(XieYiInfoActivity target) {
        // Searches from the activity's decor view, which covers the whole window.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public XieYiInfoActivity_ViewBinding(XieYiInfoActivity target, View source) {
        this.target = target;
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        XieYiInfoActivity target = this.target;
        // A repeated unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mWebView = null;
    }
}
