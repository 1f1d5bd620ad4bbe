package com.miberex.edu.ui.activity.newActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.miberex.edu.AppTestCase;
import com.miberex.edu.R;
import com.miberex.edu.https.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 5: bind a phone after a first WeChat login. Only WeChat leads here, so the screen is started
 * as the login screen starts it, with the unionid WeChat gave.
 */
public class WeChatBindPhoneActivityTest extends AppTestCase {

    @Test
    public void checksTheInputSendsACodeAndShowsTheServersRefusal() throws Exception {
        WeChatBindPhoneActivity bind = launch(WeChatBindPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WeChatBindPhoneActivity.class).putExtra("unionid", "u-1"));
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
        assertEquals("密码长度必须大于6个字符", toast());
        type(bind, R.id.act_login_pass_ev, "123456");
        click(bind, R.id.act_login_submit_tv);
        waitFor(() -> "微信授权已失效，请重新登录".equals(toast()));
        assertFalse(bind.isFinishing());
        assertTrue(SPUtils.isNotLogin());
    }
}
