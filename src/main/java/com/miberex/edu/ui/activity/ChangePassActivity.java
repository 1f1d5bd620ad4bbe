/*
 * Lets a logged-in user change their password. A click on the submit button checks the three
 * fields, then sends the old and new password in a token-authenticated request. On success the
 * stored user info is cleared, the screen closes and the login screen opens. On failure the
 * server's message is shown and the user stays on the form.
 */
package com.miberex.edu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.miberex.edu.R;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.mvp.presenter.IBasePresenter;
import com.miberex.edu.ui.activity.newActivity.LoginAcivitys;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.util.RAUtils;
import com.miberex.edu.util.ToastUtils;
import com.xuexiang.xui.widget.toast.XToast;

import java.util.HashMap;

public class ChangePassActivity extends BaseActivity {

    @BindView(R.id.old_pwd)
    EditText mOldPwd;
    @BindView(R.id.new_pwd)
    EditText mNewPwd;
    @BindView(R.id.again_pwd)
    EditText mAgainPwd;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ChangePassActivity.class));
    }



    /**
     * The loading dialog is shown before the request starts, and each callback hides it again. Any
     * new callback path must do the same.
     */
    private void updataPwd(final String oldPwd, String newPwd) {
        showLoddingDialog(true);

        HashMap<String, String> map = new HashMap<>();
        map.put("newPassword", newPwd);
        map.put("oldPassword", oldPwd);
        // The map keys are the request parameter names the endpoint reads, so renaming them
        // changes what the server receives.
        requestData_Token("https://app.api.example/api/updatePassword", map, new BaseNetObserver(mTAG) {

            @Override
            public void onSuccess(String t, String data) {
                LogUtils.logDebug(mTAG, "updataPwd:" + data);
                showLoddingDialog(false);
                XToast.success(mContext, "密码修改成功").show();
                // Clearing the stored user info ends the current session, so the user has to log
                // in again with the new password. finish() runs first, so this screen is not left
                // behind the login screen.
                SPUtils.getInstance().clearUserInfo();
                finish();
                startActivity(new Intent(ChangePassActivity.this, LoginAcivitys.class));
            }

            @Override
            public void onFailed(String t, int code) {
                LogUtils.logDebug(mTAG, "updataPwd:onFailed:" + code);
                // On failure t carries the message to display and code is only logged.
                XToast.error(mContext, t).show();
                showLoddingDialog(false);
            }
        });

    }

    @Override
    protected IBasePresenter bindPresenter() {
        // Returning null means no presenter is used, and the request goes straight through
        // requestData_Token.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_change_pass;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected String getTitleString() {
        return "修改密码";
    }

    @OnClick(R.id.updata_pwd)
    public void onViewClicked() {
        if (RAUtils.isNotLegal()) {
            return;
        }
        // The values are trimmed, so "abc " and "abc" count as the same password.
        String oldPwd = mOldPwd.getText().toString().trim();
        String newPwd = mNewPwd.getText().toString().trim();
        String againPwd = mAgainPwd.getText().toString().trim();
        // Matching is checked before emptiness. Two empty new fields pass the match and are then
        // rejected by the next check.
        if (!newPwd.equals(againPwd)) {
            ToastUtils.showToast(mContext, "两次密码输入不一致");
            return;
        }
        if (newPwd.isEmpty()) {
            ToastUtils.showToast(mContext, "密码不能修改为空");
            return;
        }
        updataPwd(oldPwd, newPwd);
    }

}
