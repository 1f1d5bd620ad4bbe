/*
 * Tests a user's home page and the following and fans lists, both reached from the my page. The
 * user's own page hides the follow button and shows their counts, with the trial homework on the
 * first pager tab and the post on the second. Another user's page, reached from the following
 * list, shows the button, and tapping it unfollows her and lowers her fan count by one. pageRows
 * reads a list inside a given pager fragment.
 */
package com.miberex.edu.ui.activity.newActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.miberex.edu.AppTestCase;
import com.miberex.edu.R;

import org.junit.Test;

import java.util.List;

/** Jobs 42 and 43: a user's home page with its works and posts tabs, and the following and fans lists. */
public class MyselfDateActivityTest extends AppTestCase {

    private static Activity openFromMine(int entry) {
        MainActivity main = launchMain();
        click(main, R.id.rb_main_my);
        click(currentPage(main, 3).getView().findViewById(entry));
        return follow(main);
    }

    /** The rows of the list on page index of the screen's pager. */
    private static List<View> pageRows(FragmentActivity screen, int index, int listId) {
        // Fragments come back in the manager's order, so index 0 is the works tab and index 1 the
        // posts tab, as the assertions use them.
        Fragment page = screen.getSupportFragmentManager().getFragments().get(index);
        return rows((RecyclerView) page.getView().findViewById(listId));
    }

    @Test
    public void myOwnPageShowsMyCountsWorksAndPostsWithoutFollowButton() throws Exception {
        String phone = loginNewUser();
        post("/api/square/publish", "{\"type\":\"2\",\"id\":\"1\",\"content\":\"我的体验课作业\",\"picture\":\"http://img.example/p.png\"}");
        post("/api/square/publish", "{\"type\":\"1\",\"content\":\"我的一条动态\",\"picture\":\"http://img.example/p.png\"}");
        // Following user 1 is what makes the following count read 1 below.
        post("/api/follow/addAndDel?id=1", "{}");

        MyselfDateActivity page = (MyselfDateActivity) openFromMine(R.id.frag_mine_right_iv);
        // A new user's default nickname is 用户 followed by the phone's characters from index 7
        // onward.
        assertEquals("用户" + phone.substring(7), text(page, R.id.nick_name));
        assertEquals(View.GONE, page.findViewById(R.id.bt_follow).getVisibility());
        assertEquals("1", text(page, R.id.frag_mine_focus_count_tv));
        // The type 2 post appears on the works tab and the type 1 post on the posts tab.
        assertTrue(shown(pageRows(page, 0, R.id.recycleriew).get(0)).contains("我的体验课作业"));
        assertTrue(shown(pageRows(page, 1, R.id.recycleriew).get(0)).contains("我的一条动态"));
    }

    @Test
    public void followingListLeadsToAnotherUsersPageFollowButtonAndFans() throws Exception {
        String phone = loginNewUser();
        post("/api/follow/addAndDel?id=1", "{}");

        MyFunsActivity following = (MyFunsActivity) openFromMine(R.id.frag_mine_focus_lay);
        View row = pageRows(following, 0, R.id.recycle).get(0);
        assertEquals("小美", text(row, R.id.nick_name));
        // In the following list, a row shows the followed mark in place of the follow button.
        assertEquals(View.GONE, row.findViewById(R.id.bt_follow).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_follow).getVisibility());
        click(row);

        // Another user's page: follow button, her works and posts.
        MyselfDateActivity her = (MyselfDateActivity) follow(following);
        assertEquals("小美", text(her, R.id.nick_name));
        // Reached this way, the page shows that she is already followed.
        assertEquals("已关注", text(her, R.id.bt_follow));
        assertTrue(pageRows(her, 0, R.id.recycleriew).size() > 0);
        assertTrue(pageRows(her, 1, R.id.recycleriew).size() > 0);

        click(her, R.id.frag_mine_fans_lay);
        MyFunsActivity fans = (MyFunsActivity) follow(her);
        assertTrue(shown(fans.findViewById(R.id.easy_indicator)).contains("TA的粉丝"));
        // The fans list's title and the new user's default name confirm the follow is counted on
        // her side too.
        assertTrue(shown(fans.findViewById(R.id.view_pager)).contains("用户" + phone.substring(7)));

        // The count is read before unfollowing, so the check holds whatever number of fans she
        // already has.
        int fanCount = Integer.parseInt(text(her, R.id.frag_mine_fans_count_tv));
        click(her, R.id.bt_follow);
        assertEquals("+关注", text(her, R.id.bt_follow));
        assertEquals(String.valueOf(fanCount - 1), text(her, R.id.frag_mine_fans_count_tv));
    }
}
