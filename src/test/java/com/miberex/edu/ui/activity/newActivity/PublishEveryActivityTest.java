/*
 * Tests the publish screen used for event posts, course homework and free posts, and the success
 * page it opens. choose, pickPictures and takePhoto supply pictures by answering the activity the
 * screen starts for a result. publish types the text and waits for the success page. myNewestPost
 * reads the saved post back from the server with the stored token, and MainActivityTest reuses
 * these helpers. The event test also captures the IO scheduler so the upload requests run one at a
 * time in a set order.
 */
package com.miberex.edu.ui.activity.newActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.miberex.edu.AppTestCase;
import com.miberex.edu.R;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.util.Constants;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Publishing a post with pictures, and the success page. */
public class PublishEveryActivityTest extends AppTestCase {

    /** Taps the add cell, grants the permissions and chooses the option; returns the app started for its result. */
    static ShadowActivity.IntentForResult choose(Activity publish, int option, String... permissions) {
        List<View> cells = rows((RecyclerView) publish.findViewById(R.id.rv_image_picker));
        // The last cell of the picker grid is the add cell, so it is found by position.
        click(cells.get(cells.size() - 1).findViewById(R.id.fiv));
        // Permissions are granted before the option is tapped so the screen goes straight on to
        // starting the gallery or camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        click(ShadowDialog.getLatestDialog().findViewById(option));
        // The shadow holds the activity started for a result, and its intent is needed to deliver
        // the answer back.
        return shadowOf(publish).getNextStartedActivityForResult();
    }

    /** Taps the add cell, chooses the gallery and answers the system picker with count small PNGs, each its own. */
    static List<File> pickPictures(Activity publish, int count) throws Exception {
        ShadowActivity.IntentForResult picker = choose(publish, R.id.dialog_choose_pic_galley_tv, Constants.STORAGE_PERMISSIONS);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        List<File> pngs = new ArrayList<>();
        ClipData picked = null;
        for (int i = 0; i < count; i++) {
            File png = new File(publish.getCacheDir(), "picked" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // Widths of 8, 9, 10 and so on make every PNG different, so each uploaded file can
                // later be matched to its own picture.
                Bitmap.createBitmap(8 + i, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            pngs.add(png);
            ClipData.Item item = new ClipData.Item(Uri.fromFile(png));
            // ClipData takes its first item in the constructor and later items through addItem, so
            // three picks give one clip holding three items.
            if (picked == null) {
                picked = new ClipData("picked", new String[]{"image/png"}, item);
            } else {
                picked.addItem(item);
            }
        }
        Intent result = new Intent();
        result.setClipData(picked);
        // Clearing the recorded starts keeps later peek and follow calls from seeing the picker.
        shadowOf(publish).clearNextStartedActivities();
        // The result is delivered to the publish screen as the answer to that exact intent.
        shadowOf(publish).receiveResult(picker.intent, Activity.RESULT_OK, result);
        settle();
        return pngs;
    }

    /** Taps the add cell, chooses the camera and answers the camera app with a small shot. */
    static void takePhoto(Activity publish) {
        ShadowActivity.IntentForResult camera = choose(publish, R.id.dialog_choose_pic_camera_tv, Manifest.permission.CAMERA);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera's answer carries its bitmap in the data extra, which is how an image-capture
        // result returns a thumbnail.
        Intent shot = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(publish).clearNextStartedActivities();
        shadowOf(publish).receiveResult(camera.intent, Activity.RESULT_OK, shot);
        settle();
    }

    /** Publishes and returns the success page. */
    static Activity publish(Activity publish, String content) {
        type(publish, R.id.ed_work_text, content);
        click(publish, R.id.bt_fabu);
        // Publishing is asynchronous, and the start of the success page marks its end.
        waitFor(() -> shadowOf(publish).peekNextStartedActivity() != null);
        return follow(publish);
    }

    /** The newest post of the signed-in user's own list at the path. */
    static JSONObject myNewestPost(String path) throws Exception {
        String token = SPUtils.getInstance().getString("user_token");
        // The list is fetched directly with the saved token, and its first element is taken as the
        // newest post.
        JSONArray posts = new JSONObject(get(path + "?page=1&size=10", token)).getJSONArray("data");
        return posts.getJSONObject(0);
    }

    @Test
    public void eventPostNeedsTextAndPictureThenUploadsAndPublishes() throws Exception {
        loginNewUser();
        MainActivity main = launchMain();
        EventsDetailActivity detail = LatestEventsActivityTest.openNewestEvent(main);
        click(detail, R.id.join);
        PublishEveryActivity publish = (PublishEveryActivity) follow(detail);

        type(publish, R.id.ed_work_text, "春天的花园");
        click(publish, R.id.bt_fabu);
        // Text without a picture is refused with the same toast that blank text with pictures gets
        // below.
        assertEquals("内容和图片不能为空", toast());
        List<File> pngs = pickPictures(publish, 3);
        // Three picked pictures give four cells, counting the add cell; the photo then makes five.
        assertEquals(4, rows((RecyclerView) publish.findViewById(R.id.rv_image_picker)).size());
        takePhoto(publish);
        assertEquals(5, rows((RecyclerView) publish.findViewById(R.id.rv_image_picker)).size());
        type(publish, R.id.ed_work_text, "  ");
        click(publish, R.id.bt_fabu);
        assertEquals("内容和图片不能为空", toast());
        // Nothing has started, so the refused publish sent nothing.
        assertEquals(null, shadowOf(publish).peekNextStartedActivity());

        // The requests run one at a time, last first, so the upload addresses come back in reverse.
        List<Runnable> requests = new ArrayList<>();
        // Every IO task is queued in requests instead of running, which lets the loop below choose
        // the order.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(requests::add));
        try {
            type(publish, R.id.ed_work_text, "春天的花园");
            click(publish, R.id.bt_fabu);
            while (!requests.isEmpty()) {
                // Removing the last queued task each time runs them newest first. settle lets the
                // results and any follow-up requests arrive before the next task runs.
                requests.remove(requests.size() - 1).run();
                settle();
            }
        } finally {
            // The reset is in finally so the queuing scheduler cannot leak into other tests, even
            // when an assertion fails.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        Activity success = follow(publish);
        assertEquals(SubmitSuccessActivity.class, success.getClass());
        JSONObject post = myNewestPost("/api/personal/activity/list");
        assertEquals("春天的花园", post.getString("introduce"));
        assertEquals("春季绘画大赛", post.getString("periodName"));
        for (int i = 0; i < pngs.size(); i++) {
            String picture = post.getJSONArray("pictureUrlList").getString(i);
            String sent = new String(Files.readAllBytes(pngs.get(i).toPath()), StandardCharsets.UTF_8);
            waitFor(() -> get(picture.substring(picture.indexOf('/', 8))).equals(sent));
        }

        click(success, R.id.back_home);
        // Back home finishes the whole chain from the event detail to the success page and leaves
        // the main screen open.
        assertTrue(success.isFinishing() && publish.isFinishing() && detail.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void homeworkPageSubmitsCourseHomework() throws Exception {
        ClassifyActivityTest.loginWithCourse1();
        MainActivity main = launchMain();
        click(main, R.id.rb_work);
        // The homework list is the third child fragment of the work tab, which is pager index 1.
        Fragment homework = currentPage(main, 1).getChildFragmentManager().getFragments().get(2);
        View row = null;
        for (View r : rows((RecyclerView) homework.getView().findViewById(R.id.recycle))) {
            // Only the first row from this lesson is kept; later matches are skipped.
            if (row == null && shown(r).contains("来自课程：第1节 认识色彩")) {
                row = r;
            }
        }
        // Tapping the source label opens the lesson's homework requirement screen.
        click(row.findViewById(R.id.form_where));
        Activity requirement = follow(main);
        click(requirement, R.id.act_task_dt_submit_tv);
        PublishEveryActivity publish = (PublishEveryActivity) follow(requirement);
        assertEquals("正式课作业发布", text(publish, R.id.title_bar_title));

        pickPictures(publish, 1);
        Activity success = publish(publish, "三原色作业");
        JSONObject post = myNewestPost("/api/personal/normalOpus/list");
        assertEquals("三原色作业", post.getString("introduce"));
        assertEquals("第1节 认识色彩", post.getString("periodName"));

        // Continue publishing closes only the success page, which leaves the publish screen open.
        click(success, R.id.continue_to_publish);
        assertTrue(success.isFinishing());
        assertFalse(publish.isFinishing());
    }
}
