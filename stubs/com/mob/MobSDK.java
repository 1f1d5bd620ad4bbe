package com.mob;

import android.content.Context;

/**
 * Plain stand-in for the Mob SDK entry (MobSDK, not served here): keeps the application context
 * that the MobPush stand-in hands to its callbacks.
 */
public class MobSDK {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return sContext;
    }
}
