/*
 * Checks the my page, main pager index 3, in both login states. Logged out, a not-logged-in marker
 * replaces the name, every listed entry sends the user to login, and the agreements entry opens
 * its own screen. Logged in as the seed user, the name, avatar, counters and VIP line are compared
 * with the personal info the test fetches from the server using the stored token.
 */
package com.miberex.edu.ui.fragment.mainfragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.miberex.edu.AppTestCase;
import com.miberex.edu.R;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.ui.activity.newActivity.LoginAcivitys;
import com.miberex.edu.ui.activity.newActivity.MainActivity;
import com.miberex.edu.ui.activity.newActivity.XieYiAndZhengCeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The my page's header, logged out and logged in (the first seed user is a VIP). */
public class MyselfFragmentTest extends AppTestCase {

    @Test
    public void loggedOutSaysSoAndEveryEntryButTheAgreementsOpensLogin() {
        MainActivity main = launchMain();
        click(main, R.id.rb_main_my);
        View page = currentPage(main, 3).getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.wei_denglu).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.frag_mine_user_name_tv).getVisibility());
        // Each entry is checked right after its own click, so a wrong target shows up on the entry
        // that caused it.
        for (int id : new int[]{R.id.frag_mine_user_lay, R.id.frag_mine_right_iv, R.id.frag_mine_focus_lay,
                R.id.frag_mine_fans_lay, R.id.frag_mine_keep_lay, R.id.dianzan, R.id.frag_mine_class_lay,
                R.id.frag_mine_task_lay, R.id.frag_mine_work_lay, R.id.frag_mine_collection_lay, R.id.my_like,
                R.id.activity, R.id.dynamic, R.id.my_consultan, R.id.tou_su, R.id.frag_mine_setting_lay}) {
            click(page.findViewById(id));
            assertEquals(LoginAcivitys.class.getName(), nextStartedClass(main));
        }
        click(page.findViewById(R.id.frag_mine_treaty_lay));
        assertEquals(XieYiAndZhengCeActivity.class.getName(), nextStartedClass(main));
    }

    @Test
    public void loggedInShowsNameAvatarAndCountersFromTheServer() throws Exception {
        loginAs(SEED_PHONE, SEED_PASSWORD);
        // Fetches the same personal info the page loads, using the token that login saved, so the
        // counters are compared with server values rather than fixed numbers.
        JSONObject me = new JSONObject(get("/api/personal/info", SPUtils.getInstance().getString("user_token")))
                .getJSONObject("data");
        MainActivity main = launchMain();
        click(main, R.id.rb_main_my);
        View page = currentPage(main, 3).getView();
        // The name appears only after the page's request answers, so the test waits for it before
        // reading the other fields.
        waitFor(() -> "小美".equals(text(page, R.id.frag_mine_user_name_tv)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.frag_mine_user_name_tv).getVisibility());
        // The avatar is checked through the URL held in the view's glide_image_tag, not through
        // the drawn image.
        assertEquals(me.getString("avatar"), page.findViewById(R.id.frag_mine_user_iv).getTag(R.id.glide_image_tag));
        assertEquals(me.getString("fanCount"), text(page, R.id.frag_mine_fans_count_tv));
        assertEquals(me.getString("followCount"), text(page, R.id.frag_mine_focus_count_tv));
        assertEquals(me.getString("praiseCount"), text(page, R.id.frag_mine_support_count_tv));
        assertEquals(me.getString("collectCount"), text(page, R.id.frag_mine_keep_count_tv));
        ImageView vip = page.findViewById(R.id.vip_mark);
        assertEquals(View.VISIBLE, vip.getVisibility());
        // The seed user's membership selects the icon_high_vip mark and the yearly expiry line
        // below.
        assertEquals(R.mipmap.icon_high_vip, shadowOf(vip.getDrawable()).getCreatedFromResId());
        assertEquals("年度会员 2027-12-31到期", text(page, R.id.indict));
        // Tapping the likes entry opens a dialog that quotes the same praiseCount.
        click(page.findViewById(R.id.dianzan));
        assertEquals("共获得" + me.getString("praiseCount") + "个赞",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
