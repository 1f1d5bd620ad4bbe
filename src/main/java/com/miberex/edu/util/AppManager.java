/*
 * Lazily created singleton that holds a list of live activities; each screen should pair a
 * registerObject with an unregisterObject.
 */
package com.miberex.edu.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens that are alive between their onCreate and onDestroy.
 */
public class AppManager {

    private static AppManager instance;
    private final List<Activity> objects = new ArrayList<>();

    /**
     * synchronized so two threads cannot create two instances.
     */
    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void registerObject(Activity activity) {
        // Duplicates are kept; remove drops only the first matching entry.
        objects.add(activity);
    }

    public void unregisterObject(Activity activity) {
        objects.remove(activity);
    }
}
