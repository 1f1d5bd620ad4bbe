/*
 * Final password step after a verification screen. launch passes the pass type, phone and code,
 * and getType reads them into fields. On submit it checks the password is not empty and that both
 * inputs match; only type 6 then sends a registration with the phone and code. The two password
 * fields are inherited from BaseLoginActivity. A successful submit shows a confirmation that
 * closes the screen. A registration result with no user shows an error, and one with a user does
 * nothing here.
 */
package com.miberex.edu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.miberex.edu.R;
import com.miberex.edu.bean.UserInfo;
import com.miberex.edu.mvp.presenter.LoginPresenter;
import com.miberex.edu.mvp.view.NormalSubmitView;
import com.miberex.edu.mvp.view.RegisterView;
import com.miberex.edu.util.DialogUtils;
import com.miberex.edu.util.RAUtils;
import com.miberex.edu.util.ToastUtils;

public class SetPassActivity extends BaseLoginActivity<LoginPresenter> implements RegisterView, NormalSubmitView {
    /**
     * Defaults to 5 when the extra is missing; only 6 leads to a request.
     */
    private int    mPassType;
    private String mPhone;
    private String mCode;

    public static void launch(Context context, int passType, String phone, String code)
    {
        Intent intent = new Intent(context, SetPassActivity.class);
        intent.putExtra("passType", passType);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    protected void init()
    {

    }

    @Override
    protected int getType() {
        // The three fields are filled only here, so they stay unset until getType has run.
        mPassType = getIntent().getIntExtra("passType", 5);
        mPhone = getIntent().getStringExtra("phone");
        mCode = getIntent().getStringExtra("code");
        return mPassType;
    }

    @Override
    protected LoginPresenter bindPresenter()
    {
        return new LoginPresenter(this);
    }

    @OnClick({R.id.act_login_submit_tv })
    public void onViewClicked(View view) {
        if(RAUtils.isNotLegal()) return;
        switch (view.getId())
        {
            case R.id.act_login_submit_tv:
                submitSet();
                break;

        }
    }

    private void submitSet()
    {
        // Not trimmed, so spaces count as part of the password.
        String pass = mPassEv.getText().toString();
        if(TextUtils.isEmpty(pass))
        {
            mPassEv.requestFocus();
            ToastUtils.showToast(mContext, "请输入密码");
            return;
        }

        String rePass = mRePassEv.getText().toString();
        if(!rePass.equals(pass))
        {
            ToastUtils.showToast(mContext, "两次密码不一致");
            mRePassEv.requestFocus();
            // Moves the caret to the end of the retyped text.
            mRePassEv.setSelection(rePass.length());
            return;
        }

        // Any other type passes the checks but sends nothing.
        if(6 == mPassType)
        {
            mPresenter.register(mPhone, pass, mCode);
        }
    }

    @Override
    public void onSubmitResult(int code, String msg, boolean success) {
        if(success)
        {
            DialogUtils.showCustomViewDialog(mContext, "密码设置成功", "确定", (dialog, which) -> finish());
        }
        else
        {
            msg = TextUtils.isEmpty(msg)? "密码设置失败" : msg;
            DialogUtils.showCustomViewDialog(mContext, msg);
        }
    }

    @Override
    public void onRegisterResult(String msg, UserInfo userInfo) {
        // A non-null user gets no handling in this method.
        if(userInfo == null)
        {
            msg = TextUtils.isEmpty(msg) ? "注册失败，user=null" : msg;
            DialogUtils.showCustomViewDialog(mContext, msg);
        }

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showLoading(int type, boolean isShow) {

    }
}
