/*
 * Tests the homework page of a lesson, opened from a work's course label in the square. It checks
 * the header, the list of submitted works and its count, and the submit button, which shows only
 * after the user buys the course. It also covers liking a work and playing a video work in a web
 * view.
 */
package com.miberex.edu.ui.activity.newActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.miberex.edu.R;
import com.miberex.edu.WorksTestCase;

import org.junit.Test;

import java.util.List;

public class WorkYaoQiuActivityTest extends WorksTestCase {

    /** The homework page of lesson 102, opened from its "来自课程" label in the square. */
    private static Activity openHomework() {
        MainActivity main = launchMain();
        // form_where is the course label on the work's row in square tab 2.
        click(row(squareTab(main, 2), "冷暖两棵树").findViewById(R.id.form_where));
        return follow(main);
    }

    @Test
    public void homeworkPageShowsRequirementAndWorksAndSubmitOnlyWhenBought() throws Exception {
        String phone = loginNewUser();
        Activity homework = openHomework();
        assertEquals("第2节 冷色与暖色", text(homework, R.id.header_task_dt_course_name_tv));
        assertEquals("陈老师", text(homework, R.id.header_task_dt_course_auther_tv));
        List<View> works = rows((RecyclerView) homework.findViewById(R.id.act_task_dt_rv));
        // The count label is the number of listed works followed by 份.
        assertEquals(works.size() + "份", text(homework, R.id.header_task_dt_count_tv));
        row((RecyclerView) homework.findViewById(R.id.act_task_dt_rv), "冷暖色视频作业");
        assertEquals(View.GONE, homework.findViewById(R.id.act_task_dt_submit_tv).getVisibility());

        // After the course is bought, the page changes only once a pull-down refresh reloads it.
        buyCourse(phone, 1);
        pullDown(homework.findViewById(R.id.swiperefresh));
        assertEquals(View.VISIBLE, homework.findViewById(R.id.act_task_dt_submit_tv).getVisibility());
        click(homework, R.id.act_task_dt_submit_tv);
        // Submit opens the publish screen.
        assertEquals(PublishEveryActivity.class.getName(), nextStartedClass(homework));
    }

    @Test
    public void likeAndUnlikeAWork() throws Exception {
        loginNewUser();
        Activity homework = openHomework();
        View work = row((RecyclerView) homework.findViewById(R.id.act_task_dt_rv), "冷暖两棵树");
        int likes = Integer.parseInt(text(work, R.id.lay_work_top_support_count_tv));
        click(work.findViewById(R.id.do_start));
        // The row is fetched again after each click so the count is read after rebinding.
        work = row((RecyclerView) homework.findViewById(R.id.act_task_dt_rv), "冷暖两棵树");
        assertEquals(String.valueOf(likes + 1), text(work, R.id.lay_work_top_support_count_tv));
        click(work.findViewById(R.id.do_start));
        work = row((RecyclerView) homework.findViewById(R.id.act_task_dt_rv), "冷暖两棵树");
        assertEquals(String.valueOf(likes), text(work, R.id.lay_work_top_support_count_tv));
    }

    @Test
    public void playAWorksVideo() throws Exception {
        loginNewUser();
        Activity homework = openHomework();
        RecyclerView works = homework.findViewById(R.id.act_task_dt_rv);
        // Only video works show the play control.
        assertEquals(View.GONE, row(works, "冷暖两棵树").findViewById(R.id.look_video_work).getVisibility());
        View video = row(works, "冷暖色视频作业").findViewById(R.id.look_video_work);
        assertEquals(View.VISIBLE, video.getVisibility());
        click(video);
        Activity player = follow(homework);
        // The player loads the work's video URL into a WebView found inside lay_web.
        assertEquals("http://cdn.example/video/work15.mp4", shadowOf(find(player.findViewById(R.id.lay_web), WebView.class)).getLastLoadedUrl());
    }

}
