/*
 * Checks the free trial list reached from main's free button, against server data with one trial
 * live now. The header shows the live label instead of a countdown, and the grid holds six trials.
 * A click joins a room only for the live trial; an ended trial or one not yet started shows a
 * toast and starts nothing.
 */
package com.miberex.edu.ui.activity.newActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.easefun.polyv.cloudclassdemo.watch.PolyvCloudClassHomeActivity;
import com.miberex.edu.AppTestCase;
import com.miberex.edu.R;

import org.junit.Test;

import java.util.List;

/** The free trial lives. */
public class TrialLessonActivityTest extends AppTestCase {

    @Test
    public void trialLivesJoinOnlyWhileLive() throws Exception {
        loginNewUser();
        MainActivity main = launchMain();
        click(main, R.id.free);
        TrialLessonActivity trials = (TrialLessonActivity) follow(main);

        // A trial is live now, so the screen says so instead of counting down.
        assertEquals("直播中", text(trials, R.id.notice_time_tv));
        assertEquals(View.GONE, trials.findViewById(R.id.countView).getVisibility());
        List<View> grid = rows((RecyclerView) trials.findViewById(R.id.recycle));
        assertEquals(6, grid.size());
        assertTrue(shown(grid.get(3)).contains("未开始"));

        // Grid positions follow the server's order: position 0 has ended, 2 is live and 3 has not
        // started.
        click(grid.get(0));
        assertEquals("直播已结束", toast());
        click(grid.get(3));
        assertEquals("直播未开始", toast());
        assertNull(nextStartedClass(trials));
        click(grid.get(2));
        Intent room = shadowOf(trials).getNextStartedActivity();
        assertEquals(PolyvCloudClassHomeActivity.class.getName(), room.getComponent().getClassName());
        // The live room receives the trial's channel id and class code as intent extras.
        assertEquals("3600003", room.getStringExtra(PolyvCloudClassHomeActivity.EXTRA_CHANNEL_ID));
        assertEquals("t3", room.getStringExtra(PolyvCloudClassHomeActivity.EXTRA_CLASS_CODE));
    }
}
