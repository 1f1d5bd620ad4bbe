/*
 * Walks a first WeChat login through the bind-phone screen. The test checks each validation toast
 * in the order the screen tests its fields: phone, then code, then password, then its length. A
 * valid bind logs the user in. Then local user data is cleared and the same code is used again.
 * This second login must finish without opening another screen, and it stores the bound phone.
 */
package com.miberex.edu.ui.activity.newActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.miberex.edu.AppTestCase;
import com.miberex.edu.R;
import com.miberex.edu.https.SPUtils;

import org.junit.Test;

/**
 * A first WeChat login binds a phone on this screen, which logs the user in; the same WeChat
 * identity then logs in straight away.
 */
public class WeChatBindPhoneActivityTest extends AppTestCase {

    @Test
    public void firstWeChatLoginBindsAPhoneThenTheSameCodeLogsIn() throws Exception {
        // One code stands for one WeChat identity, so reusing it later logs in the same account.
        String code = "code-" + newPhone();
        LoginAcivitys login = LoginAcivitysTest.openFromMyPage();
        answerFromWeChat(code);
        // Login finishes itself when the identity still needs a phone, having started the bind
        // screen.
        waitFor(login::isFinishing);
        WeChatBindPhoneActivity bind = (WeChatBindPhoneActivity) follow(login);
        assertEquals("绑定手机号", text(bind, R.id.act_login_type_tv));
        assertEquals("绑定", text(bind, R.id.act_login_submit_tv));
        click(bind, R.id.act_get_code_tv);
        assertEquals("手机号不能为空", toast());
        click(bind, R.id.act_login_submit_tv);
        assertEquals("手机号不能为空", toast());
        String phone = newPhone();
        type(bind, R.id.act_login_phone_ev, phone);
        click(bind, R.id.act_get_code_tv);
        waitFor(() -> "发送成功".equals(toast()));
        click(bind, R.id.act_login_submit_tv);
        assertEquals("验证码不能为空", toast());
        type(bind, R.id.act_login_code_ev, smsCode(phone));
        click(bind, R.id.act_login_submit_tv);
        assertEquals("密码不能为空", toast());
        type(bind, R.id.act_login_pass_ev, "12345");
        click(bind, R.id.act_login_submit_tv);
        // A five-character password is refused; six characters are accepted below.
        assertEquals("密码长度必须大于6个字符", toast());
        type(bind, R.id.act_login_pass_ev, "123456");
        click(bind, R.id.act_login_submit_tv);
        waitFor(bind::isFinishing);
        assertFalse(SPUtils.isNotLogin());

        // Only local user data is cleared; the server keeps the binding.
        SPUtils.getInstance().clearUserInfo();
        LoginAcivitys again = LoginAcivitysTest.openFromMyPage();
        answerFromWeChat(code);
        waitFor(again::isFinishing);
        // No screen follows, so the known identity logged in directly.
        assertNull(nextStartedClass(again));
        assertEquals(phone, SPUtils.getInstance().getString("user_mobile"));
    }
}
