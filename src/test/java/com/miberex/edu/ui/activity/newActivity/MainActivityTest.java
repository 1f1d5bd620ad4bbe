/*
 * Covers the main screen's add_work, free and latest-events entries. When signed in, add_work
 * publishes a free post through the publish helpers of PublishEveryActivityTest and checks the
 * result on the server. When signed out, each of the three entries starts the login screen
 * instead.
 */
package com.miberex.edu.ui.activity.newActivity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.miberex.edu.AppTestCase;
import com.miberex.edu.R;

import org.json.JSONObject;
import org.junit.Test;

/** Add_work publishes a free post ("动态"); the home entries of this issue need a login. */
public class MainActivityTest extends AppTestCase {

    @Test
    public void addWorkPublishesADynamicPost() throws Exception {
        loginNewUser();
        MainActivity main = launchMain();
        click(main, R.id.add_work);
        PublishEveryActivity publish = (PublishEveryActivity) follow(main);
        // The title shows which kind of post this publish screen makes; here it is the free kind.
        assertEquals("动态发布", text(publish, R.id.title_bar_title));

        PublishEveryActivityTest.pickPictures(publish, 1);
        Activity success = PublishEveryActivityTest.publish(publish, "今天画了一只猫");
        assertEquals(SubmitSuccessActivity.class, success.getClass());
        // The post is read back from the server's list of the user's own posts, which proves it
        // was stored and not only shown.
        JSONObject post = PublishEveryActivityTest.myNewestPost("/api/personal/dynamic/list");
        assertEquals("今天画了一只猫", post.getString("introduce"));
        assertEquals("1", post.getString("identity"));
    }

    @Test
    public void signedOutEntriesOpenLogin() {
        MainActivity main = launchMain();
        for (int id : new int[]{R.id.add_work, R.id.free, R.id.lates_events}) {
            click(main, id);
            assertEquals(LoginAcivitys.class.getName(), nextStartedClass(main));
        }
    }
}
