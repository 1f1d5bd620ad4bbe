/*
 * Checks the works square on main pager page 1. It has six category tabs, and every row under tab
 * 2, 课程作业, names its course. The all-posts list pages 10 at a time: it grows by the server's
 * second page when scrolled to its last row, and goes back to 10 after a pull-down.
 */
package com.miberex.edu.ui.fragment.mainfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.miberex.edu.R;
import com.miberex.edu.WorksTestCase;
import com.miberex.edu.ui.activity.newActivity.MainActivity;

import org.json.JSONObject;
import org.junit.Test;

public class WorkFragmentTest extends WorksTestCase {

    @Test
    public void squareListsPostsByCategoryWithRefreshAndLoadMore() throws Exception {
        MainActivity main = launchMain();
        RecyclerView all = squareTab(main, 0);
        TabLayout tabs = currentPage(main, 1).getView().findViewById(R.id.tabSegment);
        assertEquals(6, tabs.getTabCount());
        assertEquals("课程作业", tabs.getTabAt(2).getText().toString());
        for (View row : rows(squareTab(main, 2))) {
            assertTrue(shown(row).contains("来自课程："));
        }
        assertEquals(10, all.getAdapter().getItemCount());

        // The second page's size is read from the API itself, so the expected total follows
        // whatever the server holds.
        int secondPage = new JSONObject(get("/api/free/square/list?id=1&page=2&size=10")).getJSONArray("data").length();
        // Row 9 is the last of the first 10, so scrolling there triggers load-more.
        all.scrollToPosition(9);
        settle();
        assertEquals(10 + secondPage, all.getAdapter().getItemCount());

        all.scrollToPosition(0);
        settle();
        // Pulling down on the list's parent, with the list at the top, reloads only the first
        // page.
        pullDown((View) all.getParent());
        assertEquals(10, all.getAdapter().getItemCount());
    }
}
