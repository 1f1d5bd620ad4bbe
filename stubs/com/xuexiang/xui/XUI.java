// Stand-in for XUI 1.0.9-support (not served here): holds the application context the XUI helpers use.
package com.xuexiang.xui;

import android.app.Application;
import android.content.Context;

public final class XUI {

    private static Context sContext;

    private XUI() {
    }

    /** Called once from the Application's onCreate. */
    public static void init(Application application) {
        sContext = application.getApplicationContext();
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("XUI.init(Application) has not been called");
        }
        return sContext;
    }
}
