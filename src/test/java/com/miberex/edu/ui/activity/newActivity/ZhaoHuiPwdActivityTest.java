/*
 * Tests the forgotten-password screen opened from login. One test does a full reset with the SMS
 * code and confirms it by logging in through the server with the new password. The other test
 * covers the input checks: each has its toast, and the screen stays open after every one of them.
 */
package com.miberex.edu.ui.activity.newActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.miberex.edu.AppTestCase;
import com.miberex.edu.R;

import org.junit.Test;

/** Reset a forgotten password with an SMS code, from the login screen's "忘记密码". */
public class ZhaoHuiPwdActivityTest extends AppTestCase {

    /**
     * Launches login directly and logs no one in; a test that needs an account calls loginNewUser
     * first.
     */
    private static ZhaoHuiPwdActivity open() {
        LoginAcivitys login = launch(LoginAcivitys.class);
        click(login, R.id.act_login_find_pass_tv);
        return (ZhaoHuiPwdActivity) follow(login);
    }

    @Test
    public void resetsThePasswordWithTheCodeSentToThePhone() throws Exception {
        // loginNewUser registers the phone, so the reset code can be sent to it.
        String phone = loginNewUser();
        ZhaoHuiPwdActivity reset = open();
        type(reset, R.id.act_login_phone_ev, phone);
        click(reset, R.id.act_get_code_tv);
        type(reset, R.id.act_login_code_ev, smsCode(phone));
        type(reset, R.id.act_login_pass_ev, "newpass1");
        type(reset, R.id.yan_zheng_pwd, "newpass1");
        click(reset, R.id.chong_zhi);
        waitFor(reset::isFinishing);
        assertEquals("密码修改成功", toast());
        // Logging in with the new password returns non-empty data, so the server accepted the new
        // password.
        assertTrue(data(post("/login_android", "{\"account\":\"" + phone + "\",\"password\":\"newpass1\",\"type\":2}"))
                .length() > 0);
    }

    @Test
    public void resetChecksItsInput() {
        ZhaoHuiPwdActivity reset = open();
        // A ten-digit number is refused as malformed.
        type(reset, R.id.act_login_phone_ev, "1380000000");
        click(reset, R.id.act_get_code_tv);
        assertEquals("请输入正确的手机号", toast());
        type(reset, R.id.act_login_phone_ev, newPhone());
        click(reset, R.id.act_get_code_tv);
        // An unregistered number fails on the server; the code button then keeps its label and
        // stays enabled, so no countdown started.
        waitFor(() -> "该手机号未注册".equals(toast()));
        assertEquals("获取验证码", text(reset, R.id.act_get_code_tv));
        assertTrue(reset.findViewById(R.id.act_get_code_tv).isEnabled());
        type(reset, R.id.act_login_pass_ev, "123456");
        type(reset, R.id.yan_zheng_pwd, "123456");
        // The checks run in this order: an empty code first, then mismatched passwords, then a
        // length under 6.
        click(reset, R.id.chong_zhi);
        assertEquals("验证码不能为空", toast());
        type(reset, R.id.act_login_code_ev, "123456");
        type(reset, R.id.yan_zheng_pwd, "1234567");
        click(reset, R.id.chong_zhi);
        assertEquals("密码不一致", toast());
        // Matching five-character passwords reach the length rule.
        type(reset, R.id.act_login_pass_ev, "12345");
        type(reset, R.id.yan_zheng_pwd, "12345");
        click(reset, R.id.chong_zhi);
        assertEquals("密码长度至少为6位", toast());
        assertFalse(reset.isFinishing());
    }
}
