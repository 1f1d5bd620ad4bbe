package com.miberex.edu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The README's start command: launches the app from its manifest's launcher in Robolectric, pages
 * through the first-run guide, follows the app to the screen it lands on and prints what each
 * screen shows. Run it by name: mvn test -Dtest=StartApp.
 */
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        Activity screen = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        print(screen);
        View guide = screen.findViewById(R.id.spanner);
        if (guide != null && guide.getVisibility() == View.VISIBLE) {
            // First run: page through the guide to its start button, as a user would.
            ViewPager pager = find(guide, ViewPager.class);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            print(screen);
            screen.findViewById(R.id.tv_start).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next;
        while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            print(screen);
        }
    }


    private static void print(Activity activity) {
        System.out.println("=== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
                ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (view instanceof TextView || !id.isEmpty()) {
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // A pager keeps its neighbouring pages laid out beside the one on screen.
                if (!(group instanceof ViewPager) || child.getLeft() == group.getScrollX()) {
                    print(child, indent + "  ");
                }
            }
        }
    }
}
