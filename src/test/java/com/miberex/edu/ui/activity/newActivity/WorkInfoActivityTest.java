/*
 * Tests the detail screen for works in the square, using posts seeded by WorksTestCase. It covers
 * pictures with their counter, the teacher's comment, comments with replies, likers, likes,
 * follows, posting comments with an optional picture, and deleting one's own post. Posts are
 * reached through openPost or through rows of a square tab. detailRows and detailList take the
 * index of one of the detail's lists: 0 holds comments and 1 holds likers. Some tests also check
 * that a change made in one place shows in another, such as a like count set in the square row
 * appearing on the detail.
 */
package com.miberex.edu.ui.activity.newActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.miberex.edu.R;
import com.miberex.edu.WorksTestCase;
import com.miberex.edu.https.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class WorkInfoActivityTest extends WorksTestCase {

    @Test
    public void detailShowsPicturesAuthorContentTeacherCommentCommentsAndLikers() throws Exception {
        loginNewUser();
        // The post is opened from square tab index 2.
        Activity detail = openPost(launchMain(), 2, "三原色小画完成啦");
        assertEquals("小美", text(detail, R.id.neckName));
        assertEquals("三原色小画完成啦", text(detail, R.id.tv_content));
        // Delete stays hidden on another user's post.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_del).getVisibility());
        // The banner's first child is its pager; moving to item 1 of two sets the counter to 2/2.
        ViewPager pictures = (ViewPager) ((ViewGroup) detail.findViewById(R.id.banner)).getChildAt(0);
        pictures.setCurrentItem(1);
        assertEquals("2/2", text(detail, R.id.pictureNum));

        View teacher = detail.findViewById(R.id.lay_teacher);
        assertEquals(View.VISIBLE, teacher.getVisibility());
        assertEquals("陈老师", text(teacher, R.id.tv_user_name));
        assertEquals("颜色搭配很大胆，继续保持！", text(teacher, R.id.tv_contents));
        List<View> comments = detailRows(detail, 0);
        assertEquals("三原色用得很好", text(comments.get(0), R.id.tv_contents));
        assertTrue(shown(comments.get(0)).contains("小美：谢谢！"));
        // Clicking a liker opens that user's page, whose nickname is checked.
        click(row(detailList(detail, 1), "阿杰"));
        assertEquals("阿杰", text(follow(detail), R.id.nick_name));
    }

    @Test
    public void likeAndUnlikePostsAndComments() throws Exception {
        loginNewUser();
        MainActivity main = launchMain();
        RecyclerView square = squareTab(main, 1);
        // The row is fetched again after each click so the count is read from the row as it stands
        // after rebinding.
        int likes = Integer.parseInt(text(row(square, "画了一只小猫"), R.id.tv_like_num));
        click(row(square, "画了一只小猫").findViewById(R.id.do_start));
        assertEquals(String.valueOf(likes + 1), text(row(square, "画了一只小猫"), R.id.tv_like_num));
        click(row(square, "画了一只小猫"));
        Activity detail = follow(main);
        assertEquals(String.valueOf(likes + 1), text(detail, R.id.tv_like_num));
        click(detail, R.id.do_start);
        // Clicking like on the detail undoes the like made in the list, so the count returns to
        // its starting value.
        assertEquals(String.valueOf(likes), text(detail, R.id.tv_like_num));

        ImageView thumbs = detailRows(detail, 0).get(0).findViewById(R.id.iv_thumbs);
        click(thumbs);
        // A comment's liked state is read from the resource id its thumbs drawable was created
        // from.
        assertEquals(R.mipmap.thumbs_up_fill, shadowOf(thumbs.getDrawable()).getCreatedFromResId());
        click(thumbs);
        assertEquals(R.mipmap.thumbs_up, shadowOf(thumbs.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void followAndUnfollowTheAuthor() throws Exception {
        loginNewUser();
        Activity detail = openPost(launchMain(), 1, "画了一只小猫");
        // Following swaps the text button for the followed icon, and clicking the icon swaps them
        // back.
        click(detail, R.id.tv_follow);
        assertEquals(View.GONE, detail.findViewById(R.id.tv_follow).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_follow).getVisibility());
        click(detail, R.id.iv_follow);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_follow).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.iv_follow).getVisibility());
    }

    @Test
    public void commentWithTextEmojiAndOnePicture() throws Exception {
        loginNewUser();
        Activity detail = openPost(launchMain(), 1, "周末的书法作业");
        int count = Integer.parseInt(text(detail, R.id.tv_comment_num));
        click(detail, R.id.ed_comment);
        PopupWindow popup = popup();
        // One picture is attached in the popup before sending.
        pickPicture(detail, popup);
        send(popup, "写得真好😀");

        // A sent comment closes the popup, raises the count by one and appears first in the
        // comment list.
        assertTrue(!popup.isShowing());
        assertEquals(String.valueOf(count + 1), text(detail, R.id.tv_comment_num));
        View mine = detailRows(detail, 0).get(0);
        assertEquals("写得真好😀", text(mine, R.id.tv_contents));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.commentpic).getVisibility());

        click(detail, R.id.ed_comment);
        // A comment sent without a picture must hide commentpic, so a picture from the earlier
        // comment is not carried over.
        send(popup(), "再看一遍");
        View next = detailRows(detail, 0).get(0);
        assertEquals("再看一遍", text(next, R.id.tv_contents));
        assertEquals(View.GONE, next.findViewById(R.id.commentpic).getVisibility());
    }

    @Test
    public void commentGoesToItsOwnPostWhileAnotherIsOpenOnTop() throws Exception {
        loginNewUser();
        Activity first = openPost(launchMain(), 1, "周末的书法作业");
        // Post 14 is opened on top of the first detail, and a comment typed on the first detail
        // must still go to the first post.
        WorkInfoActivity.start(first, "14");
        assertEquals("画了一只小猫", text(follow(first), R.id.tv_content));
        click(first, R.id.ed_comment);
        send(popup(), "给书法的评论");
        assertEquals("周末的书法作业", text(first, R.id.tv_content));
        assertEquals("给书法的评论", text(detailRows(first, 0).get(0), R.id.tv_contents));
    }

    @Test
    public void commentRefusedWhenEmptyOrLoggedOut() throws Exception {
        // Without login, opening the comment box starts the login screen instead.
        Activity detail = openPost(launchMain(), 1, "周末的书法作业");
        String count = text(detail, R.id.tv_comment_num);
        click(detail, R.id.ed_comment);
        assertEquals(LoginAcivitys.class.getName(), nextStartedClass(detail));

        loginNewUser();
        click(detail, R.id.ed_comment);
        PopupWindow popup = popup();
        // Blank text is refused with a toast. After user data is cleared, send goes to login
        // instead.
        send(popup, "   ");
        assertEquals("请输入内容", toast());
        SPUtils.getInstance().clearUserInfo();
        send(popup, "好");
        assertEquals(LoginAcivitys.class.getName(), nextStartedClass(detail));
        // Neither refused attempt changed the comment count.
        assertEquals(count, text(detail, R.id.tv_comment_num));
    }

    @Test
    public void deleteMyOwnPostAfterConfirming() throws Exception {
        loginNewUser();
        // Publishing through the server as the new user makes that user the author, so delete is
        // shown and follow is hidden.
        post("/api/square/publish", "{\"content\":\"要删除的动态\",\"picture\":\"http://img.example/a.png\",\"type\":1}");
        MainActivity main = launchMain();
        RecyclerView dynamics = squareTab(main, 1);
        click(row(dynamics, "要删除的动态"));
        Activity detail = follow(main);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_del).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_follow).getVisibility());
        click(detail, R.id.tv_del);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要删除吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // settle lets the delete request and the screen's finish run.
        settle();
        assertTrue(detail.isFinishing());
        // A pull-down refresh reloads the list, which must no longer contain the deleted post.
        pullDown((View) dynamics.getParent());
        assertTrue(!shown(dynamics).contains("要删除的动态"));
    }
}
