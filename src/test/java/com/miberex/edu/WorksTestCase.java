package com.miberex.edu;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miberex.edu.ui.activity.newActivity.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** Steps shared by the works-square tests: the square's tabs, a post's detail, the comment popup. */
public abstract class WorksTestCase extends AppTestCase {

    /** Opens the works page and returns the list of its tab at index (0 推荐, 2 课程作业, 4 优秀作业 ...). */
    protected static RecyclerView squareTab(MainActivity main, int index) {
        click(main, R.id.rb_work);
        Fragment works = currentPage(main, 1);
        ViewPager pager = works.getView().findViewById(R.id.frag_works_vp);
        waitFor(() -> pager.getAdapter() != null);
        RecyclerView list = works.getChildFragmentManager().getFragments().get(index).getView().findViewById(R.id.recycle);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** The first row of the list that shows the text. */
    protected static View row(RecyclerView list, String text) {
        for (View row : rows(list)) {
            if (shown(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Opens the detail of the square post showing the text, from the tab at index. */
    protected static Activity openPost(MainActivity main, int tab, String text) {
        click(row(squareTab(main, tab), text));
        return follow(main);
    }

    /** The list of the detail's comment (0) or likers (1) tab. */
    protected static RecyclerView detailList(Activity detail, int tab) {
        Fragment page = ((FragmentActivity) detail).getSupportFragmentManager().getFragments().get(tab);
        return page.getView().findViewById(R.id.recyclerView);
    }

    protected static List<View> detailRows(Activity detail, int tab) {
        return rows(detailList(detail, tab));
    }

    protected static PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", popup);
        return popup;
    }

    /** Types the text into the comment popup and presses 发送. */
    protected static void send(PopupWindow popup, String text) {
        ((TextView) popup.getContentView().findViewById(R.id.popup_add_comment_content_ev)).setText(text);
        click(popup.getContentView().findViewById(R.id.popup_add_comment_send_tv));
    }

    /** Presses the popup's picture button and answers the system picker with a small PNG. */
    protected static void pickPicture(Activity activity, PopupWindow popup) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        click(popup.getContentView().findViewById(R.id.picture));
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        File png = new File(activity.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /** Drags the refresh layout down past its header and lets go, as a pull-to-refresh. */
    protected static void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float[] ys = {100, 160, 600, 600};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], x, ys[i], 0));
        }
        settle();
    }
}
