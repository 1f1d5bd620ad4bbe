/*
 * Drives the settings screen end to end under Robolectric. Each test logs in a fresh user and
 * reaches settings through the my tab of the main screen. It then checks four things: logging out,
 * the help centre's expandable answers, the about page, and both outcomes of the version check.
 * openSettings gives each test the same starting point, and updateDialog tells the update dialog
 * apart from other dialogs by its title view. Results that arrive from the server or from a
 * background download are polled with waitFor rather than asserted at once.
 */
package com.miberex.edu.ui.activity.newActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.miberex.edu.AppTestCase;
import com.miberex.edu.R;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.ui.activity.AboutUsActivity;
import com.miberex.edu.util.Constants;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.List;

/** Jobs 9, 48, 49 and 51: log out, help centre, about us and the update check, opened from the settings. */
public class SettingActivityTest extends AppTestCase {

    /**
     * Logs in before launching main so the my page is built for a logged-in user. Page index 3 of
     * main's pager is the fragment shown by the rb_main_my tab. The cast throws ClassCastException
     * if the settings row opens any other screen. The method then pauses 600 ms before handing the
     * screen to the caller.
     */
    private static SettingActivity openSettings() throws Exception {
        loginNewUser();
        MainActivity main = launchMain();
        click(main, R.id.rb_main_my);
        click(currentPage(main, 3).getView().findViewById(R.id.frag_mine_setting_lay));
        SettingActivity settings = (SettingActivity) follow(main);
        sleep(600);
        return settings;
    }

    @Test
    public void logOutEndsTheSessionAndOpensLogin() throws Exception {
        SettingActivity settings = openSettings();
        // The token is read before logging out because logout clears the stored user data, and the
        // final check still needs it to ask the server about the session.
        String token = SPUtils.getInstance().getString("user_token");
        click(settings, R.id.act_setting_logout_lay);
        assertEquals(LoginAcivitys.class.getName(), nextStartedClass(settings));
        assertTrue(settings.isFinishing());
        assertTrue(SPUtils.isNotLogin());
        assertEquals("", SPUtils.getInstance().getString("user_name"));
        // Polls the profile endpoint with the old token until it answers code 301, which shows the
        // session also ended on the server and not only in local storage.
        waitFor(() -> new JSONObject(get("/api/personal/info", token)).getInt("code") == 301);
    }

    /** The "new version" dialog, if it is the newest dialog shown. */
    private static Dialog updateDialog() {
        // Only the newest dialog is inspected, so an update dialog covered by a later dialog is
        // reported as null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.findViewById(R.id.message_title) != null ? dialog : null;
    }

    @Test
    public void helpCentreListsQuestionsThatOpenToTheirAnswers() throws Exception {
        SettingActivity settings = openSettings();
        click(settings, R.id.act_setting_help_lay);
        Activity help = follow(settings);
        assertEquals("帮助中心", text(help, R.id.title_bar_title));
        // Each row of the outer list is a question group with its own nested RecyclerView; row 0
        // is the first group.
        View group = rows((RecyclerView) help.findViewById(R.id.act_normal_rv_refresh_rv)).get(0);
        assertEquals("常见问题", text(group, R.id.adapter_help_type_tv));
        List<View> questions = rows((RecyclerView) group.findViewById(R.id.adapter_help_list_rv));
        View first = questions.get(0);
        assertEquals("如何购买课程？", text(first, R.id.adapter_help_child_title_tv));
        assertEquals(View.GONE, first.findViewById(R.id.adapter_help_child_desc_tv).getVisibility());
        click(first.findViewById(R.id.adapter_help_child_title_lay));
        // The rows are looked up again from the outer list after the click, so the check reads the
        // views as they stand after expanding rather than the ones captured before it.
        View opened = rows((RecyclerView) rows((RecyclerView) help.findViewById(R.id.act_normal_rv_refresh_rv)).get(0)
                .findViewById(R.id.adapter_help_list_rv)).get(0);
        assertEquals(View.VISIBLE, opened.findViewById(R.id.adapter_help_child_desc_tv).getVisibility());
        assertTrue(text(opened, R.id.adapter_help_child_desc_tv).contains("立即购买"));
    }

    @Test
    public void aboutUsShowsTheAboutPage() throws Exception {
        SettingActivity settings = openSettings();
        click(settings, R.id.act_setting_about_lay);
        Activity about = follow(settings);
        assertEquals(AboutUsActivity.class, about.getClass());
        assertEquals("关于我们", text(about, R.id.title_bar_title));
        // Only the path suffix is checked, so the assertion holds whatever host the page is served
        // from.
        assertTrue(shadowOf((android.webkit.WebView) about.findViewById(R.id.web_us)).getLastLoadedUrl().endsWith("/about.html"));
    }

    @Test
    public void upToDateVersionSaysSo() throws Exception {
        // Setting the installed versionName to 1.2.0, the version the server offers in the next
        // test, leaves the check nothing newer to report.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.2.0";
        SettingActivity settings = openSettings();
        click(settings, R.id.updata_version);
        waitFor(() -> "当前已是最新版本".equals(toast()));
        // When the version is current, no dialog with a message_title view may appear.
        assertEquals(null, updateDialog());
    }

    @Test
    public void newerVersionIsDownloadedFromTheServerAndInstalled() throws Exception {
        // Aria checks the INTERNET permission, which a device grants at install, and the free space.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // Storage permission is granted as well because the APK is written under external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.STORAGE_PERMISSIONS);
        SettingActivity settings = openSettings();
        click(settings, R.id.updata_version);
        waitFor(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        // The title confirms the offered version; dialog_class_sign_copy_tv is the view clicked to
        // accept the update.
        assertEquals("发现新版本 v1.2.0", ((android.widget.TextView) dialog.findViewById(R.id.message_title)).getText().toString());
        click(dialog.findViewById(R.id.dialog_class_sign_copy_tv));
        waitFor(() -> "下载完成".equals(toast()));

        // The saved file name joins a fixed app name with the offered version, and its body is the
        // server's APK payload.
        File apk = new File(Environment.getExternalStorageDirectory(), "exampleapp/apk/示例学堂1.2.0.apk");
        assertEquals("APK 1.2.0", new String(java.nio.file.Files.readAllBytes(apk.toPath()), "UTF-8"));
        // After the download the settings screen starts an install intent, typed with the standard
        // Android package archive MIME type.
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
