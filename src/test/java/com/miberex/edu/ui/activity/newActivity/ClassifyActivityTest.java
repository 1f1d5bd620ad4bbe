/*
 * Covers the lesson list of a bought course and what happens when a lesson is tapped.
 * loginWithCourse1 creates a user owning course 1, and openMyCourse reaches its ClassifyActivity
 * through My → my courses. The list can also be reached from the course detail's button. lessons
 * reads the rows of pager tab 0 (live) or 1 (recorded). The seed fixes the row order the tests
 * depend on: row 0 is ended, row 1 is live now, row 2 is not yet started and row 3 is a replay.
 */
package com.miberex.edu.ui.activity.newActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.easefun.polyv.cloudclassdemo.watch.PolyvCloudClassHomeActivity;
import com.miberex.edu.AppTestCase;
import com.miberex.edu.R;

import org.junit.Test;

import java.util.List;

/** Jobs 21 and 22: a bought course's live and recorded lessons, and joining a live lesson. */
public class ClassifyActivityTest extends AppTestCase {

    /** Logs in a new user who has bought course 1 (色彩启蒙) through the server's own order and a test payment. */
    static void loginWithCourse1() throws Exception {
        buyCourse(loginNewUser(), 1);
    }

    /** Main → 我的 → 我的课程 → the bought course. */
    static ClassifyActivity openMyCourse(MainActivity main) {
        click(main, R.id.rb_main_my);
        click(main, R.id.frag_mine_class_lay);
        Activity myCourses = follow(main);
        // The tests expect the one bought course at row 0 of my courses.
        click(rows((RecyclerView) myCourses.findViewById(R.id.recycle)).get(0));
        return (ClassifyActivity) follow(myCourses);
    }

    static List<View> lessons(ClassifyActivity classify, int tab) {
        // The page is taken from the activity's current pages by tab index, then its refresh
        // list's rows are read.
        Fragment page = currentPage(classify, tab);
        return rows((RecyclerView) page.getView().findViewById(R.id.frag_refresh_rv));
    }

    @Test
    public void myCourseShowsLiveAndRecordedLessons() throws Exception {
        loginWithCourse1();
        ClassifyActivity classify = openMyCourse(launchMain());

        assertEquals("色彩启蒙", text(classify, R.id.title_bar_title));
        List<View> live = lessons(classify, 0);
        assertEquals(4, live.size());
        assertEquals("第4节 直播：风景速写", text(live.get(1), R.id.adapter_class_live_name_tv));
        assertEquals("播放", text(live.get(1), R.id.adapter_class_live_state_tv));
        assertEquals("回放", text(live.get(3), R.id.adapter_class_live_state_tv));
        List<View> recorded = lessons(classify, 1);
        assertEquals(2, recorded.size());
        assertEquals("第1节 认识色彩", text(recorded.get(0), R.id.adapter_class_live_name_tv));

        // The replay header moves the pager to page 1 and shows the replay indicator while hiding
        // the live one.
        click(classify, R.id.act_play_type_replay_tv);
        assertEquals(1, ((ViewPager) classify.findViewById(R.id.act_play_list_vp)).getCurrentItem());
        assertEquals(View.VISIBLE, classify.findViewById(R.id.act_play_type_replay_dv).getVisibility());
        assertEquals(View.INVISIBLE, classify.findViewById(R.id.act_play_type_live_dv).getVisibility());
    }

    @Test
    public void viewCourseOnTheCourseDetailOpensItsLessons() throws Exception {
        loginWithCourse1();
        MainActivity main = launchMain();
        click(main, R.id.design_class);
        // Child fragment 1 of the home page is the first category. Its row 0 is course 1, which
        // this user owns.
        Fragment category = currentPage(main, 0).getChildFragmentManager().getFragments().get(1);
        click(rows((RecyclerView) category.getView().findViewById(R.id.recyclerView)).get(0));
        Activity detail = follow(main);
        // Since the course is already bought, the button opens the lesson list instead of payment.
        click(detail, R.id.bt_buy);

        ClassifyActivity classify = (ClassifyActivity) follow(detail);
        assertEquals("色彩启蒙", text(classify, R.id.title_bar_title));
        assertEquals(4, lessons(classify, 0).size());
    }

    @Test
    public void liveLessonJoinsOnlyWhileLiveAndReplaysOpenThePlayer() throws Exception {
        loginWithCourse1();
        ClassifyActivity classify = openMyCourse(launchMain());
        List<View> live = lessons(classify, 0);

        // Ended and not-yet-started lessons only toast and start no activity.
        click(live.get(0));
        assertEquals("直播已结束", toast());
        // Each pause spaces the next tap out, since a quick repeat is dropped as noted below.
        sleep(600);
        click(live.get(2));
        assertEquals("直播未开始", toast());
        assertNull(nextStartedClass(classify));
        sleep(600);
        click(live.get(1));
        click(live.get(1)); // a second tap right away is dropped
        Intent room = shadowOf(classify).getNextStartedActivity();
        assertEquals(PolyvCloudClassHomeActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("2451004", room.getStringExtra(PolyvCloudClassHomeActivity.EXTRA_CHANNEL_ID));
        assertEquals("c104", room.getStringExtra(PolyvCloudClassHomeActivity.EXTRA_CLASS_CODE));
        // The second quick tap started nothing, so only the single live room intent was sent. It
        // carries the lesson's channel id and class code.
        assertNull(nextStartedClass(classify));

        sleep(600);
        // The replay opens the player for that lesson, with the lesson as its only chapter.
        click(live.get(3));
        Activity player = follow(classify);
        assertEquals("第6节 回放：色彩构成", text(player, R.id.title_bar_title));
        List<View> chapters = rows((RecyclerView) player.findViewById(R.id.zhang_jie_recycle));
        assertEquals(1, chapters.size());
        assertTrue(shown(chapters.get(0)).contains("第6节 回放：色彩构成"));
    }
}
