/*
 * Tests the message page, which is pager index 2 of the main screen, and its five lists.
 * userWithMessages creates one event of each kind using two users and a teacher's mark.
 * checkAndClear then opens the row for each list, checks the screen that row leads to, deletes the
 * list after confirming and waits for the empty view. The second test covers the login gate,
 * delete on an empty list and a live lesson that has already ended.
 */
package com.miberex.edu.ui.activity.newActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.miberex.edu.AppTestCase;
import com.miberex.edu.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URLEncoder;

/** The message page and its five lists. */
public class MessagesTest extends AppTestCase {

    @Test
    public void eachListShowsWhatHappenedOpensItAndIsCleared() throws Exception {
        userWithMessages();
        MainActivity main = launchMain();
        click(main, R.id.message);

        // The lists are checked and cleared one after another; clearing one list leaves the others
        // intact, since each later list still finds its row.
        checkAndClear(main, R.id.message_like, "1 喜欢", "我的静物");
        checkAndClear(main, R.id.message_comment, "真好看", "我的静物");
        checkAndClear(main, R.id.message_work, "色彩很好", "我的静物");
        checkAndClear(main, R.id.message_work_reminder, "第2节 冷色与暖色", "第2节 冷色与暖色\n陈老师");
        checkAndClear(main, R.id.message_class_reminder, "直播中", "直播间 2451004");
    }

    @Test
    public void loginGateEmptyListAndEndedLiveLesson() throws Exception {
        MainActivity main = launchMain();
        click(currentPage(main, 2).getView().findViewById(R.id.message_like));
        // When signed out, a list entry starts the login screen rather than the list.
        assertEquals(LoginAcivitys.class.getName(), nextStartedClass(main));

        String phone = loginNewUser();
        Activity likes = open(main, R.id.message_like);
        // A fresh user has no likes, so the empty view shows, delete only toasts, and no
        // confirmation dialog opens.
        assertEquals(View.VISIBLE, likes.findViewById(R.id.zanwu).getVisibility());
        click(likes, R.id.iv_right);
        assertEquals("暂时没有可删除的消息哦", toast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        buyCourse(phone, 1);
        Activity lessons = open(main, R.id.message_class_reminder);
        // Buying course 1 creates a class reminder whose lesson has ended; tapping it toasts and
        // starts nothing.
        click(row(lessons, "已结束"));
        assertEquals("直播已结束！", toast());
        assertNull(nextStartedClass(lessons));
    }

    /**
     * Opens the list, taps the row that shows rowShows and checks the screen it opens shows
     * opened; then clears the list after the confirmation and checks the server sends it empty.
     */
    private static void checkAndClear(MainActivity main, int entry, String rowShows, String opened) {
        Activity list = open(main, entry);
        click(row(list, rowShows));
        // The text of the whole window of the opened screen is searched, so the check holds
        // whatever layout that screen uses.
        String screen = shown(follow(list).getWindow().getDecorView());
        assertTrue(screen, screen.contains(opened));

        click(list, R.id.iv_right);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Delete runs only through the positive button of this confirmation, and the list empties
        // once the server replies, hence the wait on the empty view.
        assertEquals("确定要删除吗？", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.findViewById(R.id.zanwu).getVisibility() == View.VISIBLE);
        // Zero rows confirms the list really reloaded empty, on top of the empty view being shown.
        assertEquals(0, rows((RecyclerView) list.findViewById(R.id.recyclerView)).size());
    }

    private static Activity open(MainActivity main, int entry) {
        // The message page is looked up again on every call because the same main screen serves
        // every list.
        click(currentPage(main, 2).getView().findViewById(entry));
        return follow(main);
    }

    private static View row(Activity list, String text) {
        for (View row : rows((RecyclerView) list.findViewById(R.id.recyclerView))) {
            if (shown(row).contains(text)) {
                return row;
            }
        }
        // fail throws, so the null return below is never reached; Java still requires a return
        // statement there.
        fail("no row shows " + text);
        return null;
    }

    /**
     * Logs the app in as a new user who bought course 1 and posted homework for its lesson 101,
     * which a teacher marked and another new user liked and commented on.
     */
    private static void userWithMessages() throws Exception {
        // other is created first so that both users exist with the password 123456. me is created
        // second and owns the homework that the messages are about.
        String other = loginNewUser();
        String me = loginNewUser();
        buyCourse(me, 1);
        post("/api/square/publish", "{\"content\":\"我的静物\",\"id\":101,\"picture\":\"http://img.example/w.png\",\"type\":0}");
        // The first entry of me's work list is the homework just posted, and its id ties the mark,
        // the like and the comment to it.
        int id = new JSONArray(data(post("/api/personal/normalOpus/list", "{\"page\":1,\"size\":10}")))
                .getJSONObject(0).getInt("id");
        // The test endpoint marks the work with URL-encoded text and a score of 4, which produces
        // the marked-work message.
        post("/test/mark?id=" + id + "&content=" + URLEncoder.encode("色彩很好", "UTF-8") + "&score=4", "");
        loginAs(other, "123456");
        post("/api/praise/addAndDel", "{\"id\":" + id + ",\"type\":\"1\"}");
        post("/api/opusComment/add", "{\"content\":\"真好看\",\"studentOpusId\":" + id + ",\"type\":\"1\"}");
        // Signing back in as me makes the app end signed in as the user who receives the messages.
        loginAs(me, "123456");
    }
}
