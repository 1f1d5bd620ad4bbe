/*
 * Checks the treaty list reached from the my page without logging in. It loads rows from the
 * server, shows three titles in order, and opening one shows its title and loads its page in a
 * WebView.
 */
package com.miberex.edu.ui.activity.newActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.miberex.edu.AppTestCase;
import com.miberex.edu.R;

import org.junit.Test;

import java.util.List;

/** The treaty list, opened from the my page without logging in, and a treaty read from it. */
public class XieYiAndZhengCeActivityTest extends AppTestCase {

    @Test
    public void listsTheTreatiesAndOpensOne() {
        MainActivity main = launchMain();
        click(main, R.id.rb_main_my);
        click(currentPage(main, 3).getView().findViewById(R.id.frag_mine_treaty_lay));
        Activity list = follow(main);
        assertEquals("协议与政策", text(list, R.id.title_bar_title));
        // The list fills asynchronously, so the test waits for items before reading rows.
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.xieyi_rec)).getAdapter().getItemCount() > 0);
        List<View> rows = rows((RecyclerView) list.findViewById(R.id.xieyi_rec));
        // The shown text of the first three rows is joined and compared as one string, fixing both
        // the titles and their order.
        assertEquals("用户协议\n隐私政策\n关于我们\n", shown(rows.get(0)) + shown(rows.get(1)) + shown(rows.get(2)));
        click(rows.get(1));
        Activity info = follow(list);
        assertEquals("隐私政策", text(info, R.id.title_bar_title));
        // Row 1 opens the privacy policy and loads this page.
        assertEquals("http://www.learning-app.example/yszc.html",
                shadowOf((WebView) info.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
