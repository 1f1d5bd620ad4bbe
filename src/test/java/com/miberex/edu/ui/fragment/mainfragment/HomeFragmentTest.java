/*
 * Covers MainActivity's home page: tab switching in the main pager, recommended-page shortcuts
 * that move to the works page or a category, the category tab list, banners and the screens they
 * open, and category pages with refresh and load-more. The private helpers at the end do three
 * jobs. They reach into the home fragment's child pages, tap a banner after scrolling it into
 * place, and feed a vertical finger gesture as a series of touch events. drag waits for whatever
 * that gesture starts, while pull does not.
 */
package com.miberex.edu.ui.fragment.mainfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;

import com.miberex.edu.AppTestCase;
import com.miberex.edu.R;
import com.miberex.edu.ui.activity.BannerInfoActivity;
import com.miberex.edu.ui.activity.newActivity.ClassDetaActivity;
import com.miberex.edu.ui.activity.newActivity.EventsDetailActivity;
import com.miberex.edu.ui.activity.newActivity.LoginAcivitys;
import com.miberex.edu.ui.activity.newActivity.MainActivity;
import com.miberex.edu.ui.activity.newActivity.WorkInfoActivity;

import org.junit.Test;

/** Jobs 2, 10-13: the home page (MainActivity's rb_study page), its recommended page and its category pages. */
public class HomeFragmentTest extends AppTestCase {

    @Test
    public void mainTabsSwitchAndHomeShortcutsJumpToTheWorksPage() {
        MainActivity main = launchMain();
        ViewPager pages = main.findViewById(R.id.viewpager_main);
        // The tabs are clicked in an order whose pager index is (i + 1) % 4: rb_work gives 1,
        // message 2, rb_main_my 3, and rb_study wraps to 0. This leaves the home page showing for
        // the shortcut checks.
        int[] tabs = {R.id.rb_work, R.id.message, R.id.rb_main_my, R.id.rb_study};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            assertEquals((i + 1) % 4, pages.getCurrentItem());
        }
        // recommended is home's first child page; works is the works page's inner pager, fetched
        // now so its position can be read after each shortcut.
        View recommended = page(main, 0).getView();
        ViewPager works = currentPage(main, 1).getView().findViewById(R.id.frag_works_vp);
        // The fine_work shortcut must switch the main pager to works, check its radio button and
        // open the 优秀作业 tab.
        click(recommended.findViewById(R.id.fine_work));
        assertEquals(1, pages.getCurrentItem());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_work)).isChecked());
        assertEquals("优秀作业", works.getAdapter().getPageTitle(works.getCurrentItem()));

        // Going back to the home tab before each shortcut means every shortcut starts from the
        // home page, as a user's tap would.
        click(main, R.id.rb_study);
        click(recommended.findViewById(R.id.topic_square));
        assertEquals(1, pages.getCurrentItem());
        // topic_square lands on the works pager's first tab.
        assertEquals(0, works.getCurrentItem());

        click(main, R.id.rb_study);
        click(recommended.findViewById(R.id.design_class));
        // design_class keeps the main pager on home and turns its inner pager to index 1, the
        // first server category.
        assertEquals(0, pages.getCurrentItem());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void homeTabsAreRecommendedThenTheServerCategories() {
        MainActivity main = launchMain();
        // 推荐 comes first, then the three categories from the server, so the adapter count is 1 + 3
        // = 4.
        assertEquals("推荐\n少儿美术\n书法\n素描\n", shown(main.findViewById(R.id.easy_indicator)));
        assertEquals(4, ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    @Test
    public void recommendedPageShowsBannerTrialsAndLatestPostsAndRefreshes() throws Exception {
        loginNewUser();
        MainActivity main = launchMain();
        View recommended = page(main, 0).getView();
        // Four banners, one for each kind that eachBannerKindOpensItsScreen taps.
        assertEquals(4, bannerList(recommended).getAdapter().getItemCount());
        RecyclerView trials = recommended.findViewById(R.id.recyclerView);
        assertEquals(4, rows(trials).size());
        assertTrue(shown(trials).startsWith("体验课：小小画家\n陈老师\n"));
        RecyclerView posts = recommended.findViewById(R.id.recyclerView_work);
        assertEquals(4, rows(posts).size());

        // The fresh phone number makes the content unique, so finding it in the first row proves
        // the refresh fetched the new post.
        String content = "今天画了一棵树" + newPhone();
        post("/api/square/publish", "{\"content\":\"" + content + "\",\"picture\":\"http://img.example/t.png\",\"type\":\"1\"}");
        // Dragging from y 20 down to 400 is the refresh gesture; the opposite pull, 300 up to 20,
        // is used below for load-more.
        drag(main.findViewById(R.id.refresh), 20, 400);
        assertTrue(shown(rows(posts).get(0)).contains(content));
        click(rows(posts).get(0));
        assertEquals(WorkInfoActivity.class.getName(), nextStartedClass(main));
    }

    @Test
    public void eachBannerKindOpensItsScreen() throws Exception {
        MainActivity main = launchMain();
        RecyclerView banners = bannerList(page(main, 0).getView());
        clickBanner(banners, 0);
        // Logged out, the first banner opens login instead of its own target.
        assertEquals(LoginAcivitys.class.getName(), nextStartedClass(main));

        loginNewUser();
        // After login the same banner opens its real screen, and each later banner kind is checked
        // against the activity its tap started.
        clickBanner(banners, 0);
        assertEquals("直播间 3600003\n", shown(follow(main).findViewById(android.R.id.content)));
        clickBanner(banners, 1);
        assertTrue(shown(follow(main).findViewById(android.R.id.content)).contains("色彩启蒙"));
        clickBanner(banners, 2);
        Activity web = follow(main);
        assertTrue(web instanceof BannerInfoActivity);
        assertEquals("http://www.learning-app.example/about.html",
                shadowOf((WebView) web.findViewById(R.id.web_banner)).getLastLoadedUrl());
        clickBanner(banners, 3);
        Activity event = follow(main);
        assertTrue(event instanceof EventsDetailActivity);
        assertTrue(shown(event.findViewById(android.R.id.content)).contains("春季绘画大赛"));
    }

    @Test
    public void categoryPageListsItsCoursesInPagesAndOpensThem() {
        MainActivity main = launchMain();
        // The indicator's first child holds one view per tab, so getChildAt(index) is the tab at
        // that position: 0 推荐, 1 少儿美术, 2 书法.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.easy_indicator)).getChildAt(0);
        showTab(main, tabs, 1);
        View category = page(main, 1).getView();
        RecyclerView grid = category.findViewById(R.id.recyclerView);
        // A category's first page holds 10 courses; loading more brings it to 12, and a refresh
        // returns it to 10.
        assertEquals(10, rows(grid).size());
        assertTrue(shown(rows(grid).get(0)).contains("色彩启蒙\n陈老师\n"));

        View refresh = main.findViewById(R.id.refresh);
        // The upward drag is made with the page scrolled to its end and the downward one with it
        // at the top, matching where a user would load more or refresh.
        category.scrollTo(0, 100000);
        drag(refresh, 300, 20);
        assertEquals(12, rows(grid).size());
        assertTrue(shown(rows(grid).get(11)).contains("综合材料"));
        category.scrollTo(0, 0);
        drag(refresh, 20, 400);
        assertEquals(10, rows(grid).size());
        // 书法 takes the refresh and load-more while shown; back on 少儿美术 they are its own again
        showTab(main, tabs, 2);
        showTab(main, tabs, 1);
        category.scrollTo(0, 100000);
        drag(refresh, 300, 20);
        // Reaching 12 rows here shows this load-more landed on 少儿美术's own grid after 书法 had been
        // shown.
        assertEquals(12, rows(grid).size());
        category.scrollTo(0, 0);
        // a row tapped while the refresh's reply is on its way opens nothing
        View first = rows(grid).get(0);
        // The refresh is started but not settled, so its reply is still pending when the first row
        // is tapped.
        pull(refresh, 20, 400);
        first.performClick();
        assertNull(nextStartedClass(main));
        // Once the pending reply lands, the grid is back to the first 10 rows, and taps open
        // details again.
        settle();
        assertEquals(10, rows(grid).size());

        click(rows(grid).get(0));
        assertEquals(ClassDetaActivity.class.getName(), nextStartedClass(main));
        // Category pages carry their own banner list; its item 2 opens the web page screen, as it
        // does on the recommended page.
        clickBanner(bannerList(category), 2);
        assertEquals(BannerInfoActivity.class.getName(), nextStartedClass(main));
    }

    @Test
    public void categoryPageMarkedVisibleBeforeItsViewIsMadeListsItsCourses() {
        MainActivity main = launchMain();
        Bundle category = new Bundle();
        category.putString("id", "1");
        HomeChileVipLessonFragment page = HomeChileVipLessonFragment.newInstance(category);
        // as the pager does for a page it turns to beyond its offscreen limit
        page.setUserVisibleHint(true);
        // commitNow attaches the page synchronously after the hint was set, so the page is already
        // marked visible when its view is created; settle lets its request answer.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        settle();
        assertEquals(10, rows(page.getView().findViewById(R.id.recyclerView)).size());
    }

    /**
     * Selects a category tab and makes the pager actually turn before the caller reads the page.
     */
    private static void showTab(MainActivity main, ViewGroup tabs, int index) {
        click(tabs.getChildAt(index));
        // the pager's page turn runs while it is drawn
        main.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
    }

    /** The home page's child page at index: 0 "推荐", then one per category. */
    private static Fragment page(MainActivity main, int index) {
        // The cast fails unless main-pager page 0 is the HomeFragment.
        return ((HomeFragment) currentPage(main, 0)).getChildFragmentManager().getFragments().get(index);
    }

    private static RecyclerView bannerList(View page) {
        // The view at frag_study_banner wraps its RecyclerView as its first child.
        return (RecyclerView) ((ViewGroup) page.findViewById(R.id.frag_study_banner)).getChildAt(0);
    }

    private static void clickBanner(RecyclerView banners, int position) {
        // Scrolling to the position makes that banner the first laid-out row, so row 0 is the one
        // tapped.
        banners.scrollToPosition(position);
        click(rows(banners).get(0).findViewById(R.id.iv_item));
    }

    /** A finger pulling the view from fromY to toY. */
    private static void drag(View view, float fromY, float toY) {
        pull(view, fromY, toY);
        // settle lets whatever the gesture started answer before the caller checks the list.
        settle();
    }

    /** The finger's moves alone: what they start has not been answered yet. */
    private static void pull(View view, float fromY, float toY) {
        // Every event shares down time t. x is the view's horizontal middle.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        // Ten moves split the distance evenly: from 20 to 400, each adds 38, landing at 58, 96 and
        // so on up to 400, 10 ms apart. The finger lifts at 120 ms.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x,
                    fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, toY, 0));
    }
}
