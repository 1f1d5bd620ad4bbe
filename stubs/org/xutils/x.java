// Stand-in for xUtils3 (org.xutils:xutils, not served here): only the http entry point this app calls.
package org.xutils;

import android.app.Application;

public final class x {

    private static HttpManager sHttpManager;

    private x() {
    }

    public static HttpManager http() {
        synchronized (x.class) {
            if (sHttpManager == null) {
                sHttpManager = new HttpManager();
            }
            return sHttpManager;
        }
    }

    public static class Ext {

        private static Application sApp;

        private Ext() {
        }

        public static void init(Application app) {
            sApp = app;
        }
    }
}
