/*
 * Covers both branches of the splash screen. On a first launch the guide pager is shown, and its
 * start button appears only after paging to index 2; clicking it opens main and clears the
 * first-launch flag. On later launches, marked by a stored "first" value, the splash view is shown
 * and main opens on its own after a delay of between 1.9 and 2 seconds.
 */
package com.miberex.edu.ui.activity.newActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.miberex.edu.AppTestCase;
import com.miberex.edu.R;
import com.miberex.edu.https.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class SplashActivityTest extends AppTestCase {

    @Test
    public void firstLaunchShowsGuideWhoseStartButtonOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View guide = splash.findViewById(R.id.spanner);
        View start = splash.findViewById(R.id.tv_start);
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.splash).getVisibility());
        assertEquals(View.GONE, start.getVisibility());

        // Idling the main looper after the page change lets pending work run, such as the page
        // listener, before the start button's visibility is read.
        find(guide, ViewPager.class).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // All five bottom-bar views must be visible on the main screen reached from the guide.
        for (int id : new int[]{R.id.rb_study, R.id.rb_work, R.id.message, R.id.rb_main_my, R.id.add_work}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        // Clicking start also records that the first launch is over.
        assertTrue(!SPUtils.isFirstLogin());
    }

    @Test
    public void laterLaunchShowsSplashAndOpensMainAfterTheDelay() {
        // Storing NoFirst under the first key sends the screen down the returning-user path.
        SPUtils.getInstance().put("first", "NoFirst");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.spanner).getVisibility());

        // Idling 1900 ms and then 100 ms more pins the delay: nothing has started at 1.9 s, and
        // main has started by 2.0 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

}
