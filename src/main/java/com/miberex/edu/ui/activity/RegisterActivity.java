/*
 * Registers an account in two steps. Requesting a code starts a countdown on the button and posts
 * the phone number to the send-code endpoint. Submitting posts phone, code and password; on
 * success it stores the returned token and opens the main screen in place of this one. One loading
 * dialog is shown before each request and hidden in both callbacks of each request.
 */
package com.miberex.edu.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miberex.edu.R;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.HttpManager;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.mvp.presenter.IBasePresenter;
import com.miberex.edu.ui.activity.newActivity.MainActivity;
import com.miberex.edu.util.DialogUtils;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.widget.LoadingDialog;
import com.xuexiang.xui.widget.button.CountDownButton;
import com.xuexiang.xui.widget.toast.XToast;

import java.util.HashMap;

public class RegisterActivity extends BaseActivity {


    @BindView(R.id.act_login_phone_ev)
    EditText mActLoginPhoneEv;
    @BindView(R.id.act_login_code_ev)
    EditText mActLoginCodeEv;
    @BindView(R.id.act_login_pass_ev)
    EditText mActLoginPassEv;
    @BindView(R.id.act_get_code_tv)
    CountDownButton mActLoginGetCodeTv;
    @BindView(R.id.act_login_submit_tv)
    TextView mActLoginSubmitTv;
    /**
     * Created in initView; both click handlers show and hide this same instance.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        mLoadingDialog = new LoadingDialog(mContext);
    }

    @Override
    protected String getTitleString() {
        return null;
    }

    @Override
    protected IBasePresenter bindPresenter() {
        // No presenter is used: both requests go straight through HttpManager with inline
        // callbacks.
        return null;
    }


    @OnClick(R.id.act_get_code_tv)
    public void onMActLoginGetCodeTvClicked() {
        String phone = mActLoginPhoneEv.getText().toString().trim();

        // Only emptiness is checked, not the number's format. Any running countdown is cancelled
        // and the idle label restored before returning, so the button can be tapped again at once.
        if (TextUtils.isEmpty(phone)) {
            mActLoginGetCodeTv.cancelCountDown();
            mActLoginGetCodeTv.setText("获取验证码");
            ToastUtils.showToast(mContext, "请输入正确的手机号");
            return;
        }
        // The countdown starts before the request is sent: 60000 ms in total, ticking every 1000
        // ms. "%ds" is filled with the seconds left, for example "59s". The failure callback
        // stops the countdown and shows the error; both callbacks hide the dialog.
        mActLoginGetCodeTv.setCountDown(60000, 1000, "%ds");
        DialogUtils.showLoadingDialog(mLoadingDialog, true);
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // The type value differs between the two requests: "0" here and "2" for registration, both
        // sent as strings.
        map.put("type", "0");
        HttpManager.requestData("https://app.api.example/api/free/sendCode", map, new BaseNetObserver(mTAG) {
            @Override
            public void onSuccess(String t, String msg) {
                DialogUtils.showLoadingDialog(mLoadingDialog, false);
                LogUtils.showLog("发送成功");


            }

            @Override
            public void onFailed(String message, int code) {
                DialogUtils.showLoadingDialog(mLoadingDialog, false);
                mActLoginGetCodeTv.cancelCountDown();
                mActLoginGetCodeTv.setText("获取验证码");
                ToastUtils.showToast(mContext, message);
                LogUtils.showLog("发送失败");

            }
        });
    }

    @OnClick(R.id.act_login_submit_tv)
    public void onMActLoginSubmitTvClicked() {
        String phone = mActLoginPhoneEv.getText().toString().trim();
        String code = mActLoginCodeEv.getText().toString().trim();
        String password = mActLoginPassEv.getText().toString().trim();
        // Fields are checked in the order password, phone, code. When several are empty, only the
        // password message appears.
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(mContext, "请输密码");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(mContext, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(mContext, "请输入验证码");
            return;
        }
        DialogUtils.showLoadingDialog(mLoadingDialog, true);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("phone", phone);
        hashMap.put("code", code);
        hashMap.put("password", password);
        hashMap.put("type", "2");

        // Only the phone number is logged; the code and password are not written to the log.
        LogUtils.d(mTAG, "register phone:" + phone);
        HttpManager.requestData("https://app.api.example/api/free/register", hashMap, new BaseNetObserver(mTAG) {
            @Override
            public void onSuccess(String t, String msg) {
                DialogUtils.showLoadingDialog(mLoadingDialog, false);

                XToast.success(mContext, "注册成功").show();

                // The success payload t is stored under "user_token" before MainActivity starts.
                // finish then removes registration from the back stack, so Back does not return
                // here.
                SPUtils.getInstance().put("user_token", t);
                startActivity(new Intent(RegisterActivity.this, MainActivity.class));
                finish();
                LogUtils.d(mTAG, "onSuccess");
            }

            @Override
            public void onFailed(String message, int code) {
                // Failure only hides the dialog and shows the server message, leaving every field
                // filled so the user can resubmit.
                DialogUtils.showLoadingDialog(mLoadingDialog, false);
                ToastUtils.showToast(mContext, message);
                LogUtils.d(mTAG, "onFailed:" + message + ":code:" + code);


            }

        });


    }
}
