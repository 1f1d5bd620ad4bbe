// Stand-in for AgentWeb 4.x (com.just.agentweb, not served here): only the members this app calls.
package com.just.agentweb;

import android.content.Context;
import android.webkit.WebView;

public final class AgentWebConfig {

    private AgentWebConfig() {
    }

    /** Clears the WebView disk cache of the app (it is shared by all WebViews of the process). */
    public static void clearDiskCache(Context context) {
        WebView webView = new WebView(context.getApplicationContext());
        webView.clearCache(true);
        webView.destroy();
    }
}
