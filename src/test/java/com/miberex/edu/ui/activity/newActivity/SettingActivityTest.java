package com.miberex.edu.ui.activity.newActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.miberex.edu.AppTestCase;
import com.miberex.edu.R;
import com.miberex.edu.https.SPUtils;

import org.json.JSONObject;
import org.junit.Test;

/** Job 9: log out from the settings that the my page opens. */
public class SettingActivityTest extends AppTestCase {

    @Test
    public void logOutEndsTheSessionAndOpensLogin() throws Exception {
        loginNewUser();
        String token = SPUtils.getInstance().getString("user_token");
        MainActivity main = launchMain();
        click(main, R.id.rb_main_my);
        click(currentPage(main, 3).getView().findViewById(R.id.frag_mine_setting_lay));
        SettingActivity settings = (SettingActivity) follow(main);
        click(settings, R.id.act_setting_logout_lay);
        assertEquals(LoginAcivitys.class.getName(), nextStartedClass(settings));
        assertTrue(settings.isFinishing());
        assertTrue(SPUtils.isNotLogin());
        assertEquals("", SPUtils.getInstance().getString("user_name"));
        waitFor(() -> new JSONObject(get("/api/personal/info", token)).getInt("code") == 301);
    }
}
