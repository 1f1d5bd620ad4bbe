/*
 * Tests the lists opened from the my page: liked posts, own posts, two kinds of homework, event
 * posts, bought courses and collected courses. Each test first creates its data through the server
 * API. It then calls open, which taps an entry on the my page and returns the screen that entry
 * starts.
 */
package com.miberex.edu.ui.activity.newActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.miberex.edu.AppTestCase;
import com.miberex.edu.R;

import org.junit.Test;

import java.util.List;

/** Jobs 39-41: the lists opened from the My page. */
public class MyListsTest extends AppTestCase {

    /**
     * Created by the first open call and kept for the rest of that test, so the my tab is selected
     * only once per test.
     */
    private MainActivity mMain;

    /** Opens the entry of the My page, as a logged-in user would. */
    private Activity open(int entry) {
        if (mMain == null) {
            mMain = launchMain();
            click(mMain, R.id.rb_main_my);
        }
        // The my page is pager index 3.
        click(currentPage(mMain, 3).getView().findViewById(entry));
        return follow(mMain);
    }

    private static String firstRow(Activity list) {
        List<View> rows = rows((RecyclerView) list.findViewById(R.id.recycle));
        // An empty list gives an empty string, so a contains check fails with a clear assertion
        // instead of an index error.
        return rows.isEmpty() ? "" : shown(rows.get(0));
    }

    private static void publish(int type, int refId, String content) throws Exception {
        // Type and id are both sent as strings, and type decides where the post shows. Traced in
        // the test below, type 0 appears under frag_mine_task_lay, 1 under dynamic, 2 under
        // frag_mine_work_lay and 3 under activity.
        post("/api/square/publish", "{\"type\":\"" + type + "\",\"id\":\"" + refId + "\",\"content\":\"" + content
                + "\",\"picture\":\"http://img.example/p.png\"}");
    }

    @Test
    public void listsShowLikedPostsEventEntriesPostsAndHomework() throws Exception {
        String phone = loginNewUser();
        buyCourse(phone, 1);
        publish(0, 101, "正式课作业一");
        publish(1, 0, "我的动态一");
        publish(2, 1, "体验课作业一");
        publish(3, 9, "活动投稿一");
        // Liking post 2 puts it in the liked list, and its text is expected in that list's first
        // row.
        post("/api/praise/addAndDel", "{\"id\":\"2\",\"type\":\"1\"}");

        Activity liked = open(R.id.my_like);
        assertEquals("我的喜欢", text(liked, R.id.title_bar_title));
        assertTrue(firstRow(liked).contains("今天去公园写生，好开心"));
        assertTrue(firstRow(open(R.id.dynamic)).contains("我的动态一"));
        assertTrue(firstRow(open(R.id.frag_mine_task_lay)).contains("正式课作业一"));
        assertTrue(firstRow(open(R.id.frag_mine_work_lay)).contains("体验课作业一"));
        Activity events = open(R.id.activity);
        assertTrue(firstRow(events).contains("活动投稿一"));
        // The event list alone shows its posts without the option buttons.
        View eventRow = rows((RecyclerView) events.findViewById(R.id.recycle)).get(0);
        assertEquals(View.GONE, eventRow.findViewById(R.id.lay_work_top_option_lay).getVisibility());
        View likedRow = rows((RecyclerView) liked.findViewById(R.id.recycle)).get(0);
        assertEquals(View.VISIBLE, likedRow.findViewById(R.id.lay_work_top_option_lay).getVisibility());

        // Tapping a liked post starts the work's detail screen.
        click(likedRow);
        assertEquals(WorkInfoActivity.class.getName(), nextStartedClass(liked));
    }

    @Test
    public void myCoursesListBoughtCoursesAndOpenThem() throws Exception {
        String phone = loginNewUser();
        buyCourse(phone, 1);
        Activity courses = open(R.id.frag_mine_class_lay);
        assertEquals("我的课程", text(courses, R.id.title_bar_title));
        View row = rows((RecyclerView) courses.findViewById(R.id.recycle)).get(0);
        // The course bought just before is the first row; tapping it opens its lessons, with the
        // course id passed as the string "1".
        assertEquals("色彩启蒙", text(row, R.id.adapter_class_name_tv));
        click(row);
        Activity lessons = follow(courses);
        assertEquals(ClassifyActivity.class, lessons.getClass());
        assertEquals("1", lessons.getIntent().getStringExtra("classId"));
    }

    @Test
    public void collectedCoursesOpenTheirDetail() throws Exception {
        loginNewUser();
        // The single call on a fresh user leaves course 2 as the only collected course, which is
        // why exactly one row is expected.
        post("/api/collect/addAndDel", "{\"courseId\":\"2\"}");
        Activity collected = open(R.id.frag_mine_collection_lay);
        assertEquals("我的收藏", text(collected, R.id.title_bar_title));
        List<View> rows = rows((RecyclerView) collected.findViewById(R.id.recycle));
        assertEquals(1, rows.size());
        assertEquals("创意水彩", text(rows.get(0), R.id.adapter_class_name_tv));
        click(rows.get(0));
        assertEquals(ClassDetaActivity.class.getName(), nextStartedClass(collected));
    }
}
