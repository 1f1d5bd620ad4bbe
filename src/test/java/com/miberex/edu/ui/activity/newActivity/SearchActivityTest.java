/*
 * Tests the search screen reached from the home page's search box. Recommended terms fill the box
 * and search at once. Typed searches build a history that shows the five newest terms, newest
 * first. Blank and unmatched keywords get toasts. Results open a course only when signed in, and
 * results load ten at a time as the list is scrolled.
 */
package com.miberex.edu.ui.activity.newActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.miberex.edu.AppTestCase;
import com.miberex.edu.R;

import org.junit.Test;

/** Searching courses from the home page's search box. */
public class SearchActivityTest extends AppTestCase {

    @Test
    public void searchesCoursesKeepingTheFiveNewestTerms() throws Exception {
        loginNewUser();
        MainActivity main = launchMain();
        click(main, R.id.ray_search);
        SearchActivity search = (SearchActivity) follow(main);
        RecyclerView recommended = search.findViewById(R.id.recyclerView);
        RecyclerView results = search.findViewById(R.id.search_result);
        // Seven terms are recommended, and tapping the first puts it in the box and searches it
        // straight away.
        assertEquals(7, rows(recommended).size());
        click(rows(recommended).get(0));
        assertEquals("色彩启蒙", text(search, R.id.ed_search));
        assertTrue(shown(rows(results).get(0)).contains("色彩启蒙\n陈老师\n"));

        // Five searches run in turn, and the last one, 素描, leaves its two matches on screen.
        for (String word : new String[]{"水彩", "楷书", "行书", "隶书", "素描"}) {
            type(search, R.id.ed_search, word);
            click(search, R.id.tv_search);
        }
        assertEquals(2, rows(results).size());
        assertTrue(shown(results).contains("素描基础") && shown(results).contains("静物素描"));
        click(rows(results).get(0));
        assertEquals(ClassDetaActivity.class.getName(), nextStartedClass(search));

        click(search, R.id.ic_back);
        // Back from the results hides them and shows the search panel with the history; a second
        // back closes the screen.
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.lay_search).getVisibility());
        // Six terms were searched, counting the recommended one, and only these five show, with
        // the last search first.
        assertEquals("素描\n隶书\n行书\n楷书\n水彩\n", shown(search.findViewById(R.id.recyclerView_history)));
        click(search, R.id.delete_history);
        assertEquals(0, rows((RecyclerView) search.findViewById(R.id.recyclerView_history)).size());
        click(search, R.id.ic_back);
        assertTrue(search.isFinishing());
    }

    @Test
    public void refusesAnEmptyKeywordSaysWhenNothingIsFoundAndGatesResults() {
        SearchActivity search = launch(SearchActivity.class);
        View results = search.findViewById(R.id.search_result);
        type(search, R.id.ed_search, "  ");
        click(search, R.id.tv_search);
        assertEquals("请输入您想要搜索的课程", toast());
        // A blank keyword is refused before any search and adds nothing to the history.
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.recyclerView_history)).getAdapter().getItemCount());

        type(search, R.id.ed_search, "火箭");
        click(search, R.id.tv_search);
        assertEquals("什么也没搜到*_*", toast());
        // A search with no match hides the results panel.
        assertEquals(View.GONE, results.getVisibility());

        type(search, R.id.ed_search, "素描");
        click(search, R.id.tv_search);
        assertEquals(View.VISIBLE, results.getVisibility());
        click(rows((RecyclerView) results).get(0));
        // Launched without a login, tapping a result starts the login screen instead of the
        // course.
        assertEquals(LoginAcivitys.class.getName(), nextStartedClass(search));
        type(search, R.id.ed_search, "火箭2");
        click(search, R.id.tv_search);
        // A later search with no match hides results that were showing and brings back the search
        // panel.
        assertEquals("什么也没搜到*_*", toast());
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.lay_search).getVisibility());
    }

    @Test
    public void resultsLoadTenMoreAtTheEndAndStayWhenNoneAreLeft() {
        SearchActivity search = launch(SearchActivity.class);
        RecyclerView results = search.findViewById(R.id.search_result);
        type(search, R.id.ed_search, "老师");
        click(search, R.id.tv_search);
        assertEquals(10, results.getAdapter().getItemCount());
        results.scrollBy(0, 100000);
        settle();
        assertEquals(20, results.getAdapter().getItemCount());
        results.scrollBy(0, 100000);
        settle();
        // The second scroll adds nothing, so 老师 matches exactly twenty courses: ten on page one,
        // ten on page two and none on page three. The list stays visible at the end.
        assertEquals(20, results.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, results.getVisibility());
    }
}
