/*
 * Exercises the profile screen reached from the my page: editing nickname, sex, area and
 * signature; uploading an avatar; changing the phone number with two SMS codes; and binding
 * WeChat. Each change is checked on screen and, through profile(), by reading the server profile
 * with the stored token. pick and collectPickers drive the wheel-picker dialogs by walking the
 * newest alert dialog's view tree. The values given to pick must therefore follow the pickers'
 * order in that tree.
 */
package com.miberex.edu.ui.activity.newActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.miberex.edu.AppTestCase;
import com.miberex.edu.R;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.util.Constants;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Jobs 44-46: editing the profile, changing the phone number, binding WeChat. */
public class UserInfoActivityTest extends AppTestCase {

    /**
     * Does not log in itself, so each test calls loginNewUser first. Page 3 of main's pager is the
     * my fragment.
     */
    private static UserInfoActivity openProfile() {
        MainActivity main = launchMain();
        click(main, R.id.rb_main_my);
        click(currentPage(main, 3).getView().findViewById(R.id.frag_mine_user_lay));
        return (UserInfoActivity) follow(main);
    }

    /**
     * Reads the token at call time, so calls made after a change of session use the current one.
     */
    private static JSONObject profile() throws Exception {
        return new JSONObject(get("/api/personal/info", SPUtils.getInstance().getString("user_token"))).getJSONObject("data");
    }

    /** Picks the value in the newest picker dialog and confirms it. */
    private static void pick(int... values) {
        // Only the latest alert dialog is used, so pick must run right after the click that opens
        // the picker.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View content = dialog.getWindow().getDecorView();
        List<NumberPicker> pickers = new ArrayList<>();
        collectPickers(content, pickers);
        // Values go to pickers in depth-first tree order. Pickers beyond the given values keep
        // their current value, and more values than pickers throws IndexOutOfBoundsException.
        for (int i = 0; i < values.length; i++) {
            pickers.get(i).setValue(values[i]);
        }
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Depth-first walk that collects NumberPickers in child order and does not descend into a
     * picker's own children.
     */
    private static void collectPickers(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectPickers(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void editNicknameSexAndArea() throws Exception {
        loginNewUser();
        UserInfoActivity info = openProfile();
        click(info, R.id.act_user_info_nick_ev);
        Activity edit = follow(info);
        assertEquals("修改用户名", text(edit, R.id.title_bar_title));
        type(edit, R.id.ed_updata, "小画家");
        click(edit, R.id.submit_save);
        assertEquals("修改成功", toast());
        assertTrue(edit.isFinishing());

        click(info, R.id.act_user_info_sex_tv);
        // Picker value 1 is saved on the server as the string "1"; the save completes
        // asynchronously, so the profile is polled.
        pick(1);
        waitFor(() -> "1".equals(profile().getString("sex")));
        assertEquals("修改成功", toast());

        click(info, R.id.act_user_info_area_tv);
        // Province, city and district indexes 3, 1 and 2 produce the three-part area text checked
        // on screen and on the server.
        pick(3, 1, 2);
        assertEquals("广东省深圳市南山区", text(info, R.id.act_user_info_area_tv));
        waitFor(() -> "广东省深圳市南山区".equals(profile().getString("addrDetails")));

        // A freshly opened profile screen shows the new nickname, proving it was saved and not
        // only set on the old screen.
        assertEquals("小画家", text(openProfile(), R.id.act_user_info_nick_ev));
    }

    @Test
    public void pickedAvatarIsUploadedAndSaved() throws Exception {
        loginNewUser();
        UserInfoActivity info = openProfile();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.STORAGE_PERMISSIONS);
        click(info, R.id.llhead);
        // Choosing gallery in the picture dialog starts a pick intent for a result.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_choose_pic_galley_tv));
        Intent pickIntent = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pickIntent.getAction());

        File picture = new File(info.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A few bytes opening with the PNG signature serve as the picture file.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        // Returning the file as the pick result starts the upload and the profile save.
        shadowOf(info).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> "修改成功".equals(toast()));
        String avatar = profile().getString("headPortrait");
        // The avatar URL is also passed as the failure message, so a failing run shows what the
        // server stored.
        assertTrue(avatar, avatar.contains("/upload/i"));
    }

    @Test
    public void profileEditRefusesAnEmptyValue() throws Exception {
        loginNewUser();
        UserInfoActivity info = openProfile();
        click(info, R.id.act_user_info_qianming);
        Activity edit = follow(info);
        // Input made only of spaces counts as empty, so the value is trimmed before the check.
        type(edit, R.id.ed_updata, "   ");
        click(edit, R.id.submit_save);
        assertEquals("个性签名不能为空", toast());
        assertTrue(!edit.isFinishing());
    }

    @Test
    public void changePhoneWithCodesToTheOldAndNewPhone() throws Exception {
        String oldPhone = loginNewUser();
        UserInfoActivity info = openProfile();
        click(info, R.id.act_user_info_mobilt_tv);
        Activity edit = follow(info);
        // Step one shows the current number already filled in.
        assertEquals(oldPhone, text(edit, R.id.phone_num));
        click(edit, R.id.get_code);
        type(edit, R.id.code, smsCode(oldPhone));
        // Next moves to step two on the same activity, where the phone_num field is reused for the
        // new number.
        click(edit, R.id.next);

        String newPhone = newPhone();
        type(edit, R.id.phone_num, newPhone);
        click(edit, R.id.get_code);
        type(edit, R.id.code, smsCode(newPhone));
        click(edit, R.id.submit_updata);
        waitFor(() -> "手机号更改成功".equals(toast()));
        // The new number must be held both in local storage and on the server.
        assertEquals(newPhone, SPUtils.getInstance().getString("user_mobile"));
        assertEquals(newPhone, profile().getString("mobilePhone"));
    }

    @Test
    public void phoneChangeRefusesEmptyPhoneAndEmptyCode() throws Exception {
        loginNewUser();
        UserInfoActivity info = openProfile();
        click(info, R.id.act_user_info_mobilt_tv);
        Activity edit = follow(info);
        // An empty code is refused on step one. Once any code is entered, next leads to step two
        // with an empty phone field, which the following checks rely on.
        click(edit, R.id.next);
        assertEquals("验证码不能为空", toast());
        type(edit, R.id.code, "123456");
        click(edit, R.id.next);

        click(edit, R.id.get_code);
        assertEquals("手机号不能为空", toast());
        click(edit, R.id.submit_updata);
        assertEquals("手机号不能为空", toast());
        type(edit, R.id.phone_num, newPhone());
        click(edit, R.id.submit_updata);
        assertEquals("验证码不能为空", toast());
    }

    @Test
    public void bindWechat() throws Exception {
        loginNewUser();
        UserInfoActivity info = openProfile();
        assertEquals("未绑定", text(info, R.id.act_user_info_wechat_tv));
        click(info, R.id.act_user_info_wechat_tv);
        // With no WeChat client installed the click only shows this toast. answerFromWeChat then
        // delivers an authorisation code, as the client would.
        assertEquals("请安装微信客户端再使用!", toast());
        answerFromWeChat("code-" + newPhone());
        // Binding finishes asynchronously, so the label is polled.
        waitFor(() -> "已绑定".equals(text(info, R.id.act_user_info_wechat_tv)));
    }
}
