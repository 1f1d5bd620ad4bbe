/*
 * Plays a recorded lesson of bought course 1 and walks the player's four pager tabs in order.
 * These are chapters, comments, likes and homework, and each tab is checked after the pager
 * settles. The fake media player is set up before the lesson row is tapped, so the player the
 * activity creates finds a video for the lesson's URL. The run ends by tapping the second chapter,
 * which replaces this player with one for lesson 2.
 */
package com.miberex.edu.ui.activity.newActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.miberex.edu.AppTestCase;
import com.miberex.edu.R;
import com.miberex.edu.https.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** A recorded lesson in the player, with its chapters, comments, likes and homework. */
public class AliyunPlayerSkinActivityTest extends AppTestCase {

    @Test
    public void recordedLessonShowsChaptersCommentsLikesAndHomework() throws Exception {
        ClassifyActivityTest.loginWithCourse1();
        ClassifyActivity classify = ClassifyActivityTest.openMyCourse(launchMain());
        // The lesson's video, as the device's media player would find it.
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The listener must be registered before the lesson opens, since the player is created
        // then. Index 0 is the first player made.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> players.add(shadow));
        // The media info gives this URL a 60000 ms duration and a 0 ms preparation delay, so
        // playback can reach STARTED without a real stream.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://cdn.example/video/101.mp4"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        click(ClassifyActivityTest.lessons(classify, 1).get(0));
        AliyunPlayerSkinActivity player = (AliyunPlayerSkinActivity) follow(classify);
        ViewPager tabs = player.findViewById(R.id.view_pager);
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        assertEquals("第1节 认识色彩", text(player, R.id.title_bar_title));
        List<View> chapters = rows((RecyclerView) player.findViewById(R.id.zhang_jie_recycle));
        assertEquals(2, chapters.size());

        tabs.setCurrentItem(1);
        settle();
        // Three spaces count as no comment, so blank text is refused like empty text.
        type(player, R.id.ed_comment, "   ");
        click(player, R.id.send_btn);
        assertEquals("请输入评论内容", toast());
        type(player, R.id.ed_comment, "讲得很清楚");
        click(player, R.id.send_btn);
        List<View> comments = rows((RecyclerView) player.findViewById(R.id.ping_lunrecycle));
        assertTrue(shown(comments.get(0)).contains("讲得很清楚"));
        // The new comment is first in the list and carries the logged-in user's stored name.
        assertTrue(shown(comments.get(0)).contains(SPUtils.getInstance().getString("user_name")));

        ImageView heart = player.findViewById(R.id.heart);
        click(heart);
        // Liking swaps the heart to the liked icon, and the user then appears first in the likers
        // tab.
        assertEquals(R.mipmap.bot_dz_ed, shadowOf(heart.getDrawable()).getCreatedFromResId());
        tabs.setCurrentItem(2);
        settle();
        List<View> likers = rows((RecyclerView) player.findViewById(R.id.dian_zan_recycle));
        assertTrue(shown(likers.get(0)).contains(SPUtils.getInstance().getString("user_name")));

        tabs.setCurrentItem(3);
        settle();
        assertEquals("http://cdn.example/pan/task101", text(player, R.id.task_url));
        // One tap on the homework row does three things checked below: a toast, the extraction
        // code on the clipboard, and an intent opening the homework link.
        click(player, R.id.task_lay);
        assertEquals("提取码已复制", toast());
        ClipboardManager clipboard = (ClipboardManager) player.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("k8m2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Intent link = shadowOf(player).getNextStartedActivity();
        assertEquals("http://cdn.example/pan/task101", link.getDataString());

        tabs.setCurrentItem(0);
        settle();
        // The tap goes to the row's state label, not the row itself. It finishes this player and
        // starts a new one for lesson 2.
        click(rows((RecyclerView) player.findViewById(R.id.zhang_jie_recycle)).get(1)
                .findViewById(R.id.adapter_class_live_state_tv));
        assertTrue(player.isFinishing());
        AliyunPlayerSkinActivity next = (AliyunPlayerSkinActivity) follow(player);
        assertEquals("第2节 冷色与暖色", text(next, R.id.title_bar_title));
    }
}
