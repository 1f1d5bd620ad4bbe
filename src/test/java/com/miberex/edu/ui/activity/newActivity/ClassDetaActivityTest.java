/*
 * Tests the course detail screen reached from the home page's first category grid and its banner.
 * categoryPage launches a new main activity, stores it in mMain and swipes the home pager to the
 * category page. openCourse taps a grid row and returns the detail once its title has loaded. Most
 * tests log in a new user first, while the last one stays logged out to check that every guarded
 * action opens login. Server state is read back through post, to confirm collect flags, scores and
 * payments beyond what the screen shows.
 */
package com.miberex.edu.ui.activity.newActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alipay.sdk.app.PayTask;
import com.miberex.edu.AppTestCase;
import com.miberex.edu.R;
import com.miberex.edu.ui.fragment.mainfragment.HomeChileVipLessonFragment;
import com.miberex.edu.widget.LoadingDialog;
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs 15-20: the course detail opened from the home page's first category (少儿美术). */
public class ClassDetaActivityTest extends AppTestCase {

    /**
     * Set by every categoryPage call, so follow(mMain) in openCourse and in the banner check reads
     * the activity just launched.
     */
    private MainActivity mMain;

    /** The first category page of the home tab, as the user swipes to it. */
    private View categoryPage() {
        mMain = launchMain();
        Fragment home = currentPage(mMain, 0);
        ((ViewPager) home.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        settle();
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            if (page instanceof HomeChileVipLessonFragment) {
                return page.getView();
            }
        }
        throw new AssertionError("no category page");
    }

    /** Taps the grid's row (row n is course n + 1 of the seed) and opens the detail it starts. */
    private Activity openCourse(int row) {
        RecyclerView grid = categoryPage().findViewById(R.id.recyclerView);
        // Waits until the grid holds more rows than the index. For row 3 that means at least 4
        // loaded rows.
        waitFor(() -> rows(grid).size() > row);
        click(rows(grid).get(row));
        return shownDetail(follow(mMain));
    }

    private static Activity shownDetail(Activity detail) {
        // The title stays empty until the course detail has arrived, so a non-empty title marks a
        // loaded screen.
        waitFor(() -> !text(detail, R.id.className).isEmpty());
        return detail;
    }

    private static List<View> comments(Activity detail) {
        ((TabLayout) detail.findViewById(R.id.tablayout)).getTabAt(2).select();
        settle();
        return rows(detail.findViewById(R.id.recyclerView));
    }

    private static Dialog payDialog(Activity detail) {
        click(detail, R.id.bt_buy);
        // The buy button raises the payment dialog, taken as the most recent dialog shown.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void detailFromGridAndBannerShowsPriceTeacherRatingImageIntroAndComments() throws Exception {
        Activity detail = openCourse(1);
        // Row 1 is course id 2, so its score and introduction are fetched from the server to
        // compare with the screen.
        JSONObject course = new JSONObject(post("/api/free/curriculum/detail", "{\"id\":\"2\"}")).getJSONObject("data");
        assertEquals("创意水彩", text(detail, R.id.className));
        assertEquals("￥299", text(detail, R.id.courseDiscount));
        assertEquals("￥399", text(detail, R.id.courseOriginal));
        assertEquals("陈老师", text(detail, R.id.teacherName));
        // The score is shown as float text, so a score of 4.5 must read "4.5".
        assertEquals(String.valueOf((float) course.getDouble("score")), text(detail, R.id.tv_fraction));
        assertEquals(course.getDouble("score"), ((RatingBar) detail.findViewById(R.id.rating_bar)).getRating(), 0.01);
        assertEquals("立即购买", text(detail, R.id.bt_buy));
        waitFor(() -> ((ImageView) detail.findViewById(R.id.image)).getDrawable() != null);
        assertEquals(course.getString("introduction"), text(detail, R.id.tv_course_introduct));
        List<View> comments = comments(detail);
        assertEquals("水彩效果太美了", text(comments.get(comments.size() - 1), R.id.content));

        // A banner of type 2 ("2:1") opens course 1.
        RecyclerView banner = (RecyclerView) ((ViewGroup) categoryPage().findViewById(R.id.frag_study_banner)).getChildAt(0);
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getItemCount() > 1);
        banner.scrollToPosition(1);
        // Only the visible page whose adapter position is 1 is tapped. Scrolling first makes sure
        // that page has a view.
        for (View page : rows(banner)) {
            if (banner.getChildAdapterPosition(page) == 1) {
                click(page.findViewById(R.id.iv_item));
            }
        }
        assertEquals("色彩启蒙", text(shownDetail(follow(mMain)), R.id.className));
    }

    @Test
    public void collectThenUncollectCourse() throws Exception {
        loginNewUser();
        Activity detail = openCourse(2);
        ClassDetaActivity.launch(detail, "4");
        follow(detail);
        assertEquals("收藏", text(detail, R.id.tv_start));
        click(detail, R.id.lay_start);
        waitFor(() -> text(detail, R.id.tv_start).equals("已收藏"));
        // Collect state is checked on the server for course 3 (row 2): "1" after collecting and
        // "0" after uncollecting.
        assertEquals("1", collected("3"));
        click(detail, R.id.lay_start);
        waitFor(() -> text(detail, R.id.tv_start).equals("收藏"));
        assertEquals("0", collected("3"));
    }

    /**
     * Reads the course's isCollect flag, as a string, from the detail endpoint.
     */
    private static String collected(String courseId) throws Exception {
        return new JSONObject(post("/api/free/curriculum/detail", "{\"id\":\"" + courseId + "\"}"))
                .getJSONObject("data").getString("isCollect");
    }

    @Test
    public void rateAndCommentPutsTheCommentFirst() throws Exception {
        loginNewUser();
        Activity detail = openCourse(3);
        comments(detail);
        ((RatingBar) detail.findViewById(R.id.rating_bar2)).setRating(4);
        assertEquals("4.0", text(detail, R.id.fraction_num));
        // The text is entered with spaces around it, and the check at the end expects the stored
        // comment without them.
        type(detail, R.id.ed_comment, " 线条画得真好 ");
        click(detail, R.id.bt_send);
        // Sending is done once the input is cleared and the comments list has rows again.
        waitFor(() -> text(detail, R.id.ed_comment).isEmpty() && !comments(detail).isEmpty());
        View first = comments(detail).get(0);
        assertEquals("线条画得真好", text(first, R.id.content));
        assertEquals(4, ((RatingBar) first.findViewById(R.id.rating_bar)).getRating(), 0.01);
    }

    @Test
    public void emptyOrBlankCommentIsRefused() throws Exception {
        loginNewUser();
        Activity detail = openCourse(4);
        comments(detail);
        click(detail, R.id.bt_send);
        assertEquals("评论不能为空", toast());
        type(detail, R.id.ed_comment, "   ");
        click(detail, R.id.bt_send);
        // A count of 2 shows the blank send also raised a toast and was not silently ignored.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("评论不能为空", toast());
    }

    @Test
    public void likeACourseCommentCountsUpThenDown() throws Exception {
        loginNewUser();
        Activity detail = openCourse(0);
        // The like count is read before tapping. One tap must raise it by one and a second tap
        // restore it, e.g. 5 → 6 → 5.
        int before = Integer.parseInt(text(comment(detail, "内容丰富，就是作业有点多"), R.id.tv_start_num));
        click(comment(detail, "内容丰富，就是作业有点多").findViewById(R.id.lay_dostart));
        waitFor(() -> text(comment(detail, "内容丰富，就是作业有点多"), R.id.tv_start_num).equals(before + 1 + ""));
        click(comment(detail, "内容丰富，就是作业有点多").findViewById(R.id.lay_dostart));
        waitFor(() -> text(comment(detail, "内容丰富，就是作业有点多"), R.id.tv_start_num).equals(before + ""));
    }

    /**
     * Returns the first comment row whose content text matches exactly. It is looked up anew each
     * time because the list is rebuilt after every like.
     */
    private static View comment(Activity detail, String content) {
        for (View row : comments(detail)) {
            if (text(row, R.id.content).equals(content)) {
                return row;
            }
        }
        throw new AssertionError("no comment " + content);
    }

    @Test
    public void buyWithWeChatOrAlipayStaysUnpaidUntilTheOrderIsPaid() throws Exception {
        String phone = loginNewUser();
        Activity detail = openCourse(5);
        Dialog pay = payDialog(detail);
        // The dialog shows the price of course 6 with two decimals.
        assertEquals("￥299.00", text(pay.getWindow().getDecorView(), R.id.class_money));
        click(pay.findViewById(R.id.ral_wxpay));
        click(pay.findViewById(R.id.submit_order));
        waitFor(() -> "请安装微信客户端再使用!".equals(toast()));
        pay = payDialog(detail);
        click(pay.findViewById(R.id.ray_alipay));
        click(pay.findViewById(R.id.submit_order));
        waitFor(() -> "支付取消！".equals(toast()));
        // Even with the pay task's next result preset, the app reports failure and the button
        // still reads 立即购买. Only the test payment endpoint below marks the course bought.
        PayTask.setNextResultForTest("9000");
        pay = payDialog(detail);
        click(pay.findViewById(R.id.radio_alipay));
        click(pay.findViewById(R.id.submit_order));
        waitFor(() -> "支付失败！".equals(toast()));
        assertEquals("立即购买", text(detail, R.id.bt_buy));

        // Once the server has payment for course 6 (row 5), the reopened detail reads 查看课程 and
        // opens the lesson list with classId "6".
        post("/test/pay?phone=" + phone + "&courseId=6", "{}");
        Activity bought = openCourse(5);
        assertEquals("查看课程", text(bought, R.id.bt_buy));
        click(bought, R.id.bt_buy);
        Intent lessons = shadowOf(bought).getNextStartedActivity();
        assertEquals(ClassifyActivity.class.getName(), lessons.getComponent().getClassName());
        assertEquals("6", lessons.getStringExtra("classId"));
    }

    @Test
    public void payWithoutAMethodIsRefusedAndOrdersNothing() throws Exception {
        String phone = loginNewUser();
        Activity detail = openCourse(6);
        Dialog pay = payDialog(detail);
        click(pay.findViewById(R.id.submit_order));
        assertEquals("请选择支付方式！", toast());
        assertTrue(pay.isShowing());
        // With no method picked the dialog stays open. The test payment endpoint answers 204 for
        // course 7, which the test reads as no order having been made.
        assertEquals(204, new JSONObject(post("/test/pay?phone=" + phone + "&courseId=7", "{}")).getInt("code"));
    }

    @Test
    public void shareSheetHandsThePickedPlatformOn() throws Exception {
        loginNewUser();
        Activity detail = openCourse(0);
        click(detail, R.id.iv_share);
        AlertDialog sheet = (AlertDialog) ShadowDialog.getLatestDialog();
        // The sheet lists four platforms. Item 1 is the moments entry, and the toast that follows
        // starts with that platform's name.
        assertEquals("[微信, 朋友圈, QQ, QQ空间]", java.util.Arrays.toString(shadowOf(sheet).getItems()));
        shadowOf(sheet).clickOnItem(1);
        settle();
        assertTrue(toast().startsWith(cn.sharesdk.wechat.moments.WechatMoments.NAME));
    }

    @Test
    public void withoutLoginCollectBuyShareAndCommentOpenLogin() {
        Activity detail = openCourse(0);
        // The 0 entry is not a view id. It switches to the comments tab so the send button is
        // reachable before it is tapped. Every real id must start the login screen.
        for (int id : new int[]{R.id.lay_start, R.id.bt_buy, R.id.iv_share, 0, R.id.bt_send}) {
            if (id == 0) {
                comments(detail);
                continue;
            }
            click(detail, id);
            assertEquals(LoginAcivitys.class.getName(), nextStartedClass(detail));
        }
        // Logged out, the collect label is unchanged, and no dialog other than loading dialogs was
        // shown, so neither the pay dialog nor the share sheet opened.
        assertEquals("收藏", text(detail, R.id.tv_start));
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertTrue(shown instanceof LoadingDialog);
        }
    }
}
