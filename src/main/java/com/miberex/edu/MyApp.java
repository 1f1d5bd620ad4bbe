package com.miberex.edu;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.ios.IosEmojiProvider;
import com.xuexiang.xui.XUI;

import java.util.ArrayList;
import java.util.List;

/**
 * The application. It keeps the open activities, so a screen can close all the others, and hands
 * out the application context.
 */
public class MyApp extends Application {

    private static MyApp instance;
    private final ActivityStack activityStack = new ActivityStack();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Screens add themselves in onCreate; they leave the stack when they are destroyed.
        registerActivityLifecycleCallbacks(activityStack);
        XUI.init(this);
        EmojiManager.install(new IosEmojiProvider());
    }

    public static MyApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context c() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public static ActivityStack getActivityStack() {
        return instance.activityStack;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The activities that are created and not yet destroyed, oldest first.
     */
    public static class ActivityStack implements ActivityLifecycleCallbacks {

        private final List<Activity> activities = new ArrayList<>();

        void add(Activity activity) {
            if (!activities.contains(activity)) {
                activities.add(activity);
            }
        }

        /** A copy, so callers may finish activities while they walk it. */
        public List<Activity> getActivities() {
            return new ArrayList<>(activities);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }
    }
}
