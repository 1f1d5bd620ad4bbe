/*
 * Verifies a phone number and SMS code through PhoneCodePresenter. The presenter reports back
 * through onSendResult and onCheckResult. The checkType extra passed to launch decides two things:
 * which code type is sent and checked, and which SetPassActivity mode opens after a successful
 * check. The phone, code, password and get-code views come from BaseLoginActivity.
 */
package com.miberex.edu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.miberex.edu.R;
import com.miberex.edu.mvp.presenter.PhoneCodePresenter;
import com.miberex.edu.mvp.view.PhoneCodeView;
import com.miberex.edu.util.CountDownTimerUtils;
import com.miberex.edu.util.DialogUtils;
import com.miberex.edu.util.RAUtils;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.widget.LoadingDialog;

/**
 * 验证手机号与验证码，通过后进入设置密码页
 */
public class CheckPhoneActivity extends BaseLoginActivity<PhoneCodePresenter> implements PhoneCodeView {

    private LoadingDialog mDialog;

    public static void launch(Context context, int checkType) {
        Intent intent = new Intent(context, CheckPhoneActivity.class);
        intent.putExtra("checkType", checkType);
        context.startActivity(intent);
    }

    private int mCheckType;

    @Override
    protected int getType() {
        // Any type not passed in falls back to 2. The value is cached in mCheckType, which the
        // click handling, code mapping and success routing all read, so they depend on getType
        // having run.
        mCheckType = getIntent().getIntExtra("checkType", 2);
        return mCheckType;
    }

    @Override
    protected PhoneCodePresenter bindPresenter() {
        return new PhoneCodePresenter(this);
    }

    @Override
    protected void init() {
        mDialog = new LoadingDialog(mContext);
    }

    @OnClick({R.id.act_get_code_tv, R.id.act_login_submit_tv})
    public void onViewClicked(View view) {
        if (RAUtils.isNotLegal()) {
            return;
        }
        int id = view.getId();
        if (R.id.act_get_code_tv == id) {
            sendCode();
        } else if (R.id.act_login_submit_tv == id) {
            // For checkType 2 the submit button does nothing, though sending a code still works.
            if (2 == mCheckType) {
                return;
            }
            checkCode();
        }
    }

    private void checkCode() {
        String phone = mPhoneEv.getText().toString();
        if (StringUtils.notRightPhone(phone)) {
            ToastUtils.showToast(mContext, "请输入正确的手机号");
            // The cursor moves to the end of the typed number so the user can correct it straight
            // away.
            mPhoneEv.setSelection(phone.length());
            mPhoneEv.requestFocus();
            return;
        }
        String code = mCodeEv.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(mContext, "请输入验证码");
            mCodeEv.requestFocus();
            return;
        }
        // The password must be non-empty to continue, but only the type, phone and code are passed
        // to the presenter.
        final String pass = mPassTv.getText().toString().trim();
        if (TextUtils.isEmpty(pass)) {
            ToastUtils.showToast(mContext, "请输入密码");
            mPassEv.requestFocus();
            return;
        }
        // 由校验类型换算验证码类型
        int type = 0;
        // For example, checkType 2 gives code type 3, while 3 or 5 give 1. Any other value keeps
        // type 0.
        if (2 == mCheckType) {
            type = 3;
        } else if (3 == mCheckType || 5 == mCheckType) {
            type = 1;
        }
        mPresenter.checkPhoneCode(type, phone, code);
    }

    private void checkSuccess() {
        // Phone and code are read again from the fields when the result arrives, so edits made
        // during the request are what gets passed on.
        String phone = mPhoneEv.getText().toString();
        String code = mCodeEv.getText().toString();
        // checkType 3 opens SetPassActivity in mode 4 and 5 opens mode 6. Any other type opens
        // nothing.
        if (3 == mCheckType) {
            SetPassActivity.launch(mContext, 4, phone, code);
        } else if (5 == mCheckType) {
            SetPassActivity.launch(mContext, 6, phone, code);
        }
    }

    private void sendCode() {
        String phone = mPhoneEv.getText().toString().trim();
        if (StringUtils.notRightPhone(phone)) {
            ToastUtils.showToast(mContext, "请输入正确的手机号");
            mPhoneEv.requestFocus();
            mPhoneEv.setSelection(phone.length());
            return;
        }
        // 由校验类型换算验证码类型
        int type = 0;
        if (2 == mCheckType) {
            type = 3;
        } else if (3 == mCheckType || 5 == mCheckType) {
            type = 1;
        }
        mPresenter.sendPhoneCode(type, phone);

    }

    /**
     * Created on the first successful send and then reused, so later sends restart the same
     * countdown on mGetCodeTv.
     */
    private CountDownTimerUtils mTimerUtils;

    @Override
    public void onSendResult(String result, boolean success) {
        // The result text is shown whether or not the send succeeded. showMessage skips empty
        // text.
        showMessage(result);
        if (success) {
            if (null == mTimerUtils) {
                mTimerUtils = new CountDownTimerUtils(mGetCodeTv);
            }
            mTimerUtils.start();
        }
    }

    @Override
    public void onCheckResult(String result, boolean success) {
        if (success) {
            checkSuccess();
        } else {
            // A failed check shows its message in a dialog rather than a toast.
            DialogUtils.showCustomViewDialog(mContext, result);
        }
    }

    @Override
    public void showLoading(int type, boolean show) {
        // The type argument is ignored, and one dialog, created in init(), serves every loading
        // state.
        DialogUtils.showLoadingDialog(mDialog, show);
    }

    @Override
    public void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(mContext, message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mTimerUtils) {
            // The timer is cancelled, finished and released with the activity, so it does not keep
            // driving mGetCodeTv afterwards.
            mTimerUtils.cancel();
            mTimerUtils.onFinish();
            mTimerUtils = null;
        }
    }

}
