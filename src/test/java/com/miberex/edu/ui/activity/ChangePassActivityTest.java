/*
 * Drives the password change reached from the My tab's settings. openChangePass walks from a fresh
 * main activity through the settings screen to the change-password screen, and submit fills the
 * old, new and repeated password fields and taps confirm. Each test first logs in a new user,
 * whose password both tests take to be "123456". The success test then checks the whole chain:
 * toast, screen finishing, the login screen started, the local session cleared, and the server
 * accepting the new password.
 */
package com.miberex.edu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.miberex.edu.AppTestCase;
import com.miberex.edu.R;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.ui.activity.newActivity.LoginAcivitys;
import com.miberex.edu.ui.activity.newActivity.MainActivity;

import org.json.JSONObject;
import org.junit.Test;

/** Changing the password from the settings. */
public class ChangePassActivityTest extends AppTestCase {

    private static Activity openChangePass() {
        MainActivity main = launchMain();
        click(main, R.id.rb_main_my);
        click(currentPage(main, 3).getView().findViewById(R.id.frag_mine_setting_lay));
        Activity settings = follow(main);
        // The pause spaces this tap from the one before it, so it is not dropped as a repeated
        // tap.
        sleep(600);
        click(settings, R.id.act_setting_change_pass_lay);
        return follow(settings);
    }

    private static void submit(Activity screen, String oldPwd, String newPwd, String again) {
        type(screen, R.id.old_pwd, oldPwd);
        type(screen, R.id.new_pwd, newPwd);
        type(screen, R.id.again_pwd, again);
        // The same pause before confirming keeps a second submit on one screen from being
        // swallowed as a quick repeat of the previous one.
        sleep(600);
        click(screen, R.id.updata_pwd);
    }

    @Test
    public void changedPasswordLogsOutAndIsTheNewLoginPassword() throws Exception {
        String phone = loginNewUser();
        Activity screen = openChangePass();
        assertEquals("修改密码", text(screen, R.id.title_bar_title));
        submit(screen, "123456", "654321", "654321");
        waitFor(() -> "密码修改成功".equals(toast()));
        assertTrue(screen.isFinishing());
        assertEquals(LoginAcivitys.class.getName(), nextStartedClass(screen));
        assertTrue(SPUtils.isNotLogin());
        // A real login with the new password returning code 200 shows the change reached the
        // server, not only the local state.
        String login = post("/login_android", "{\"account\":\"" + phone + "\",\"password\":\"654321\",\"type\":2}");
        assertEquals(200, new JSONObject(login).getInt("code"));
    }

    @Test
    public void passwordChangeRefusesDifferingAndEmptyNewPasswords() throws Exception {
        loginNewUser();
        Activity screen = openChangePass();
        // The mismatch and empty cases are refused locally, so their toast is read at once. A
        // wrong old password needs the server's answer, hence the waitFor.
        submit(screen, "123456", "654321", "654320");
        assertEquals("两次密码输入不一致", toast());
        submit(screen, "123456", "", "");
        assertEquals("密码不能修改为空", toast());
        submit(screen, "000000", "654321", "654321");
        waitFor(() -> "原密码错误".equals(toast()));
        // After all three refusals the screen stays open and the user stays logged in.
        assertTrue(!screen.isFinishing());
        assertTrue(!SPUtils.isNotLogin());
    }
}
