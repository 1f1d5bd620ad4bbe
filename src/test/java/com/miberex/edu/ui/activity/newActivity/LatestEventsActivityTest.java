/*
 * Drives the app from the main screen into the latest-events list and an event's detail. It checks
 * that the list shows a first page of ten events and that scrolling to the end adds one more. It
 * then checks that joining an event opens the publish screen set up for an event post.
 * PublishEveryActivityTest also calls openNewestEvent, so its first list row must remain the open
 * event that test posts to.
 */
package com.miberex.edu.ui.activity.newActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.miberex.edu.AppTestCase;
import com.miberex.edu.R;

import org.junit.Test;

/** Jobs 25 and 26: the latest events, an event's detail and joining it. */
public class LatestEventsActivityTest extends AppTestCase {

    /** Main → 最新活动 → the newest event (春季绘画大赛, still open). */
    static EventsDetailActivity openNewestEvent(MainActivity main) {
        click(main, R.id.lates_events);
        LatestEventsActivity events = (LatestEventsActivity) follow(main);
        // Row 0 is taken as the newest event; the title checks below depend on the server listing
        // events newest first.
        click(rows((RecyclerView) events.findViewById(R.id.recycle)).get(0));
        return (EventsDetailActivity) follow(events);
    }

    @Test
    public void latestEventsPageByTen() throws Exception {
        loginNewUser();
        MainActivity main = launchMain();
        click(main, R.id.lates_events);
        LatestEventsActivity events = (LatestEventsActivity) follow(main);

        RecyclerView list = events.findViewById(R.id.recycle);
        // Ten rows make a full first page, and the no-data view stays hidden because the list is
        // not empty.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(View.GONE, events.findViewById(R.id.no_date).getVisibility());
        list.scrollBy(0, 100000); // to the end of the list, which loads the next page
        settle();
        // Eleven rows mean the second page brought exactly one more event, and that event is the
        // one shown last.
        assertEquals(11, list.getAdapter().getItemCount());
        assertTrue(shown(rows(list).get(0)).contains("春季绘画大赛"));
        assertTrue(shown(rows(list).get(10)).contains("元旦贺卡设计"));
    }

    @Test
    public void eventDetailJoinsAsAnEventPost() throws Exception {
        loginNewUser();
        EventsDetailActivity detail = openNewestEvent(launchMain());
        assertEquals("春季绘画大赛", text(detail, R.id.title_bar_title));

        click(detail, R.id.join);
        PublishEveryActivity publish = (PublishEveryActivity) follow(detail);
        assertEquals("活动发布", text(publish, R.id.title_bar_title));
        assertEquals("春季绘画大赛", text(publish, R.id.tv_headline));
        // The publish screen carries the event's id 11 and type 3 in its intent. MyListsTest
        // publishes with the same type number 3, and those posts land in the event list.
        assertEquals(11, publish.getIntent().getIntExtra("id", 0));
        assertEquals(3, publish.getIntent().getIntExtra("type", -1));
    }
}
