/*
 * Registers a new account from a phone number, an SMS code and a password. It talks to the server
 * directly through HttpManager, with no presenter. The code button starts a 60-second countdown
 * and requests a code; a failure cancels the countdown and restores the button text. Submit checks
 * the fields locally and posts them. On success it stores the returned data as the user token,
 * opens MainActivity and closes this screen. Each request shows the LoadingDialog, and both
 * callbacks hide it.
 */
package com.miberex.edu.ui.activity.oldactivity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miberex.edu.R;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.util.DialogUtils;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.HttpManager;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.ui.activity.newActivity.MainActivity;
import com.miberex.edu.widget.LoadingDialog;
import com.xuexiang.xui.widget.button.CountDownButton;

import java.util.HashMap;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.act_login_phone_ev)
    EditText mActLoginPhoneEv;
    @BindView(R.id.act_login_code_ev)
    EditText mActLoginCodeEv;
    @BindView(R.id.act_get_code_tv)
    CountDownButton mActLoginGetCodeTv;
    @BindView(R.id.act_login_pass_ev)
    EditText mActLoginPassEv;
    @BindView(R.id.act_login_submit_tv)
    TextView mActLoginSubmitTv;
    /**
     * Created in initData and shared by both requests.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: both requests are made inline in the click handlers.
        return null;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
        loadingDialog = new LoadingDialog(context);
    }


    @OnClick({R.id.act_get_code_tv})
    public void onMActLoginGetCodeTvClicked() {
        String phone = mActLoginPhoneEv.getText().toString().trim();
        // Only emptiness is checked, so any non-empty text is sent as the phone number. The button
        // is reset before returning.
        if (TextUtils.isEmpty(phone)) {
            mActLoginGetCodeTv.cancelCountDown();
            mActLoginGetCodeTv.setText("获取验证码");
            ToastUtils.showToast(context, "请输入正确的手机号");
            return;
        }
        // Counts down over 60000 ms in 1000 ms steps, about 60 ticks.
        mActLoginGetCodeTv.setCountDown(60000L, 1000L, "%ds");
        DialogUtils.setPopupShowing(loadingDialog, true);
        String url2 = "https://api.example/api/free/sendCode";

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("phone", phone);
        hashMap.put("type", "0");
        HttpManager.requestData(url2, hashMap, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String data, String msg) {
                // On success only the dialog is hidden, and the countdown keeps running.
                DialogUtils.setPopupShowing(loadingDialog, false);
                LogUtils.logLong("发送成功");
            }

            @Override
            public void onFailed(String msg, int code) {
                DialogUtils.setPopupShowing(loadingDialog, false);
                // A failed send cancels the countdown and restores the label, so a new code can be
                // requested at once.
                mActLoginGetCodeTv.cancelCountDown();
                mActLoginGetCodeTv.setText("获取验证码");
                ToastUtils.showToast(RegisterActivity.this.context, msg);
                LogUtils.logLong("发送失败:" + msg + ":code:" + code);
            }
        });
    }

    @OnClick(R.id.act_login_submit_tv)
    public void onMActLoginSubmitTvClicked() {
        String phone = mActLoginPhoneEv.getText().toString().trim();
        String code = mActLoginCodeEv.getText().toString().trim();
        String pass = mActLoginPassEv.getText().toString().trim();
        // Checks run in this order, so with every field empty the password message is shown.
        // Length is checked last: with all fields filled, a 5-character password is rejected and a
        // 6-character one is accepted.
        if (TextUtils.isEmpty(pass)) {
            ToastUtils.showToast(context, "请输密码");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(context, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(context, "请输入验证码");
            return;
        }
        if (pass.length()<6) {
            ToastUtils.showToast(context, "密码长度至少为6位");
            return;
        }


        DialogUtils.setPopupShowing(loadingDialog, true);
        String url2 = "https://api.example/api/free/register_android";
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("phone", phone);
        hashMap.put("code", code);
        hashMap.put("password", pass);
        hashMap.put("type", "2");
        // 日志中不输出密码和验证码
        HashMap<String, String> logMap = new HashMap<>(hashMap);
        logMap.remove("password");
        logMap.remove("code");
        LogUtils.logDebug(className, "hashMap:" + logMap);

        HttpManager.requestData(url2, hashMap, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String data, String msg) {
                DialogUtils.setPopupShowing(loadingDialog, false);


                com.xuexiang.xui.widget.toast.XToast.success(RegisterActivity.this.context, "注册成功").show();
                // The whole data string is stored under user_token before MainActivity opens.
                SPUtils.getInstance().put("user_token", data);
                startActivity(new Intent(RegisterActivity.this, MainActivity.class));
                // finish takes registration off the back stack, so Back from MainActivity does not
                // return here.
                finish();
                LogUtils.logDebug(RegisterActivity.this.className, "onSuccess");
            }

            @Override
            public void onFailed(String msg, int code) {
                // On failure the fields keep their text, so the user can correct them and submit
                // again.
                DialogUtils.setPopupShowing(loadingDialog, false);
                ToastUtils.showToast(RegisterActivity.this.context, msg);
                LogUtils.logDebug(RegisterActivity.this.className, "onFailed:" + msg + ":code:" + code);

            }
        });
    }

}
