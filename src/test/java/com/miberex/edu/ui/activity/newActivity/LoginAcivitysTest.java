/*
 * Tests logging in from the login screen that the my page opens for a logged-out user. A phone
 * account registered through the server's own endpoints logs in and has its login state saved. The
 * input checks run in a fixed order before any request is sent. WeChat login stops first at the
 * agreement and then at the missing app. The two agreement links each open their own web page.
 * openFromMyPage depends on nobody being logged in, because only then does the user area lead to
 * login.
 */
package com.miberex.edu.ui.activity.newActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.miberex.edu.AppTestCase;
import com.miberex.edu.R;
import com.miberex.edu.https.SPUtils;

import org.junit.Test;

/** Jobs 3 (log in with phone and password) and 4 (log in with WeChat), and the login screen's agreement links. */
public class LoginAcivitysTest extends AppTestCase {

    /** The login screen as the my page opens it for a logged-out user. */
    static LoginAcivitys openFromMyPage() {
        MainActivity main = launchMain();
        click(main, R.id.rb_main_my);
        // The my page is pager index 3, and its user area opens the login screen while no one is
        // signed in.
        click(currentPage(main, 3).getView().findViewById(R.id.frag_mine_user_lay));
        return (LoginAcivitys) follow(main);
    }

    @Test
    public void logsInWithPhoneAndPassword() throws Exception {
        String phone = newPhone();
        // Registration needs an SMS code: sendCode with type 0 requests one, smsCode supplies it,
        // and register_android sets the password 654321 for the new phone.
        post("/api/free/sendCode", "{\"phone\":\"" + phone + "\",\"type\":\"0\"}");
        post("/api/free/register_android", "{\"phone\":\"" + phone + "\",\"code\":\"" + smsCode(phone)
                + "\",\"password\":\"654321\",\"type\":\"2\"}");
        LoginAcivitys login = openFromMyPage();
        // The unselect view is the agreement tick; without it, a submit only toasts a reminder, as
        // the next test shows.
        click(login, R.id.unselect);
        type(login, R.id.act_login_num_ev, phone);
        type(login, R.id.act_login_pass_ev, "654321");
        click(login, R.id.act_login_submit_tv);
        // Login is asynchronous, so the screen finishing is the sign that it succeeded, and only
        // after that are the saved login state and phone checked.
        waitFor(login::isFinishing);
        assertFalse(SPUtils.isNotLogin());
        assertEquals(phone, SPUtils.getInstance().getString("user_mobile"));
    }

    @Test
    public void loginChecksItsInputAndShowsTheServersRefusal() throws Exception {
        LoginAcivitys login = openFromMyPage();
        type(login, R.id.act_login_num_ev, SEED_PHONE);
        type(login, R.id.act_login_pass_ev, "123456");
        click(login, R.id.act_login_submit_tv);
        // Traced, the checks run in this order: the agreement first, even with valid input; then a
        // blank password; then an empty phone, even once the password is valid again; and only
        // then does the request reach the server.
        assertEquals("请勾选下方的“同意《用户协议》和《隐私政策》”", toast());
        click(login, R.id.unselect);
        type(login, R.id.act_login_pass_ev, " ");
        click(login, R.id.act_login_submit_tv);
        assertEquals("请输密码", toast());
        type(login, R.id.act_login_pass_ev, "123456");
        type(login, R.id.act_login_num_ev, "");
        click(login, R.id.act_login_submit_tv);
        assertEquals("请输入正确的手机号", toast());
        type(login, R.id.act_login_num_ev, SEED_PHONE);
        type(login, R.id.act_login_pass_ev, "wrong-password");
        click(login, R.id.act_login_submit_tv);
        // A wrong password gets past the local checks, so the server's refusal arrives later and
        // must be waited for; afterwards the screen stays open and no one is logged in.
        waitFor(() -> "账号或密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertTrue(SPUtils.isNotLogin());
    }

    @Test
    public void weChatLoginAsksForTheAgreementThenForTheWeChatApp() {
        LoginAcivitys login = openFromMyPage();
        click(login, R.id.lay_wx_login);
        assertEquals("请勾选下方的“同意《用户协议》和《隐私政策》”", toast());
        click(login, R.id.unselect);
        click(login, R.id.lay_wx_login);
        // With the agreement ticked, the test environment has no WeChat client, so login stops at
        // the install prompt and the screen stays open.
        assertEquals("请安装微信客户端再使用!", toast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void agreementLinksOpenTheUserAgreementAndThePrivacyPolicy() {
        LoginAcivitys login = openFromMyPage();
        TextView links = login.findViewById(R.id.act_login_reg_sec_tv);
        Spanned text = (Spanned) links.getText();
        String[] titles = {"用户服务协议", "隐私协议"};
        String[] pages = {"/yhxy.html", "/yszc.html"};
        for (int i = 0; i < 2; i++) {
            // Both link phrases sit in one Spanned text; the ClickableSpan at the first character
            // of each phrase is fired directly, just as a tap on it would.
            int at = text.toString().indexOf(i == 0 ? "用户协议" : "隐私政策");
            text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(links);
            Activity info = follow(login);
            assertEquals(titles[i], text(info, R.id.title_bar_title));
            // Each link opens an info screen with its own title, and that screen loads the
            // matching page under the app's web host into its WebView.
            assertEquals("http://www.learning-app.example" + pages[i],
                    shadowOf((WebView) info.findViewById(R.id.web_view)).getLastLoadedUrl());
        }
    }
}
