/*
 * Drives the registration screen reached from the login screen's 注册 link. One test signs up a
 * fresh phone number with the SMS code sent to it, then confirms the app is logged in and that the
 * server accepts that phone and password. The other test walks through the validation toasts in
 * the order the screen checks its fields, then submits a wrong code.
 */
package com.miberex.edu.ui.activity.oldactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.miberex.edu.AppTestCase;
import com.miberex.edu.R;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.ui.activity.newActivity.LoginAcivitys;
import com.miberex.edu.ui.activity.newActivity.MainActivity;

import org.junit.Test;

/** Register with an SMS code, from the login screen's "注册". */
public class RegisterActivityTest extends AppTestCase {

    /**
     * Reaches the register screen the way a user does, by tapping the login screen's right-hand
     * text; the cast fails if that tap starts any other activity.
     */
    private static RegisterActivity open() {
        LoginAcivitys login = launch(LoginAcivitys.class);
        click(login, R.id.act_login_right_tv);
        return (RegisterActivity) follow(login);
    }

    @Test
    public void registersWithTheCodeSentToThePhone() throws Exception {
        RegisterActivity register = open();
        String phone = newPhone();
        type(register, R.id.act_login_phone_ev, phone);
        click(register, R.id.act_get_code_tv);
        type(register, R.id.act_login_code_ev, smsCode(phone));
        type(register, R.id.act_login_pass_ev, "abc123");
        click(register, R.id.act_login_submit_tv);
        // Successful registration finishes the screen, so waiting on isFinishing lets the server's
        // reply arrive before the toast and the next activity are read.
        waitFor(register::isFinishing);
        assertEquals("注册成功", toast());
        assertEquals(MainActivity.class.getName(), nextStartedClass(register));
        assertFalse(SPUtils.isNotLogin());
        // Logging in through the API with the same phone and password (type 2) proves the account
        // exists on the server, not only in the app's local login state.
        assertTrue(data(post("/login_android", "{\"account\":\"" + phone + "\",\"password\":\"abc123\",\"type\":2}"))
                .length() > 0);
    }

    @Test
    public void registrationChecksItsInputAndRefusesAWrongCode() throws Exception {
        RegisterActivity register = open();
        click(register, R.id.act_get_code_tv);
        assertEquals("请输入正确的手机号", toast());
        // The submit checks run in a fixed order, shown by the toasts that follow: password
        // present, then phone valid, then code present, then a password of at least 6 characters.
        // Each step fills only the field the previous toast asked for.
        click(register, R.id.act_login_submit_tv);
        assertEquals("请输密码", toast());
        type(register, R.id.act_login_pass_ev, "12345");
        click(register, R.id.act_login_submit_tv);
        assertEquals("请输入正确的手机号", toast());
        String phone = newPhone();
        type(register, R.id.act_login_phone_ev, phone);
        click(register, R.id.act_login_submit_tv);
        assertEquals("请输入验证码", toast());
        type(register, R.id.act_login_code_ev, "000000");
        click(register, R.id.act_login_submit_tv);
        assertEquals("密码长度至少为6位", toast());
        click(register, R.id.act_get_code_tv);
        // Picks whichever of 000000 and 111111 differs from the real code, so the submitted code
        // is always wrong.
        type(register, R.id.act_login_code_ev, smsCode(phone).equals("000000") ? "111111" : "000000");
        type(register, R.id.act_login_pass_ev, "123456");
        click(register, R.id.act_login_submit_tv);
        waitFor(() -> "验证码错误".equals(toast()));
        // A wrong code must leave the screen open and the user logged out.
        assertFalse(register.isFinishing());
        assertTrue(SPUtils.isNotLogin());
    }
}
