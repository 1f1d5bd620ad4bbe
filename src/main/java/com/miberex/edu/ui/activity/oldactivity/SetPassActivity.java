/*
 * Sets the password for a phone number on a login-style screen whose password fields, mPassEv and
 * mRePassEv, come from BaseLoginActivity. The launch extras carry a type, the phone and an SMS
 * token, which initView reads and stores. On submit, the first password must be non-empty and
 * exactly equal to the repeat. Only when the type is 6 is LoginPresenter.setPassword called.
 * onTaskResult shows a success dialog whose confirm button closes the page, or a warning with the
 * server message or a default text.
 */
package com.miberex.edu.ui.activity.oldactivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.miberex.edu.R;
import com.miberex.edu.bean.UserInfo;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.presenter.LoginPresenter;
import com.miberex.edu.view.TaskView;
import com.miberex.edu.view.UserInfoView;
import com.miberex.edu.util.ClickThrottle;
import com.miberex.edu.util.DialogUtils;
import com.miberex.edu.util.ToastUtils;

public class SetPassActivity extends BaseLoginActivity implements TaskView, UserInfoView {

    private String verifyCode;
    private String phone;
    private int passType;

    /**
     * The extra keys must match the ones initView reads: passType, phone and code.
     */
    public static void launch(Context context, int type, String mobile, String smsToken) {
        Intent intent = new Intent(context, SetPassActivity.class);
        intent.putExtra("passType", type);
        intent.putExtra("phone", mobile);
        intent.putExtra("code", smsToken);
        context.startActivity(intent);
    }

    protected LoginPresenter newPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int initView() {
        // Type 5 is the default when the extra is absent, and the type is returned to
        // BaseLoginActivity from initView.
        passType = getIntent().getIntExtra("passType", 5);
        phone = getIntent().getStringExtra("phone");
        verifyCode = getIntent().getStringExtra("code");
        return passType;
    }

    @Override
    protected void initLoginData() {

    }

    @OnClick(R.id.act_login_submit_tv)
    public void onViewClicked(View view) {
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        if (R.id.act_login_submit_tv == view.getId()) {
            submitPassword();
        }
    }

    private void submitPassword() {
        String password = mPassEv.getText().toString();
        if (TextUtils.isEmpty(password)) {
            mPassEv.requestFocus();
            ToastUtils.showToast(mContext, "请输入密码");
            return;
        }
        String rePassword = mRePassEv.getText().toString();
        // The two values are compared exactly, with no trimming, so "abc " and "abc" count as
        // different.
        if (!rePassword.equals(password)) {
            ToastUtils.showToast(mContext, "两次密码不一致");
            mRePassEv.requestFocus();
            // Puts the cursor at the end of the repeat field so the user can correct it straight
            // away.
            mRePassEv.setSelection(rePassword.length());
            return;
        }

        // Any other type passes validation but sends no request, so no result dialog appears.
        if (6 == passType) {
            ((LoginPresenter) presenter).setPassword(phone, password, verifyCode);
        }
    }

    @Override
    public void onTaskResult(int type, final String message, boolean success) {
        if (success) {
            DialogUtils.showMessageDialog(mContext, "密码设置成功", "确定", (dialog, which) -> onSuccessConfirmed(dialog, which));
        } else {
            String tip = TextUtils.isEmpty(message) ? "密码设置失败" : message;
            DialogUtils.showWarning(mContext, tip);
        }
    }

    private void onSuccessConfirmed(DialogInterface dialog, int i) {
        finish();
    }

    @Override
    public void onUserInfo(String message, UserInfo user) {
        // Only a missing user is reported, and a non-null user triggers nothing on this screen.
        if (null == user) {
            String tip = TextUtils.isEmpty(message) ? "注册失败，user=null" : message;
            DialogUtils.showWarning(mContext, tip);
        }
    }

    @Override
    public void showLoading(int type, boolean loading) {

    }

    @Override
    public void showError(String message) {

    }
}
