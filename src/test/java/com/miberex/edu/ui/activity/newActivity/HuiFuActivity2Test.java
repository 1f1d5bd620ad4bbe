/*
 * Replies to the first comment of a square post, then opens that comment's thread and replies
 * there too. Both reply paths go through the comment popup from WorksTestCase, and a picture is
 * attached before the first reply of each pair. The test checks that replies nest under the
 * comment in order, and that in the thread only the replies sent with a picture show one.
 */
package com.miberex.edu.ui.activity.newActivity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miberex.edu.R;
import com.miberex.edu.WorksTestCase;
import com.miberex.edu.https.SPUtils;

import org.junit.Test;

import java.util.List;

public class HuiFuActivity2Test extends WorksTestCase {

    @Test
    public void replyToACommentAndReadItsThread() throws Exception {
        loginNewUser();
        String me = SPUtils.getInstance().getString("user_name");
        // The post is opened from square tab 1.
        Activity detail = openPost(launchMain(), 1, "练字第100天");
        View comment = detailRows(detail, 0).get(0);
        click(comment.findViewById(R.id.add_comment));
        PopupWindow popup = popup();
        // The popup's hint is 回复 followed by the commenter's name.
        assertEquals("回复小美", ((TextView) popup.getContentView().findViewById(R.id.popup_add_comment_content_ev)).getHint().toString());
        pickPicture(detail, popup);
        send(popup, "一起加油");
        click(detailRows(detail, 0).get(0).findViewById(R.id.add_comment));
        send(popup(), "明天见");
        List<View> comments = detailRows(detail, 0);
        assertEquals(1, comments.size());
        // The nested replies are read as one text with newlines turned into "|". The existing
        // reply comes first, then this user's two, in sending order.
        assertEquals("阿杰：谢谢鼓励|" + me + "：一起加油|" + me + "：明天见|",
                shown(comments.get(0).findViewById(R.id.comment_Recycle)).replace('\n', '|'));

        click(comments.get(0));
        Activity thread = follow(detail);
        assertEquals("字越来越好看了", text(thread, R.id.tv_contents));
        RecyclerView replies = thread.findViewById(R.id.recycle);
        // In the thread, tapping the input opens the same comment popup rather than typing in
        // place.
        click(thread, R.id.ed_comment);
        pickPicture(thread, popup());
        send(popup(), "我也来回复");
        click(thread, R.id.ed_comment);
        send(popup(), "再回一句");
        List<View> rows = rows(replies);
        assertEquals("谢谢鼓励|一起加油|明天见|我也来回复|再回一句|", texts(rows));
        // Rows 1 and 3 are the replies sent right after a picture was picked, so only they show
        // the picture view.
        int[] pictures = {View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE};
        for (int i = 0; i < pictures.length; i++) {
            assertEquals(pictures[i], rows.get(i).findViewById(R.id.commentpic).getVisibility());
        }
    }

    /**
     * Joins each row's content text, each followed by "|", so the expected string ends with a
     * separator.
     */
    private static String texts(List<View> rows) {
        StringBuilder out = new StringBuilder();
        for (View row : rows) {
            out.append(text(row, R.id.tv_contents)).append('|');
        }
        return out.toString();
    }
}
