/*
 * Lets a user attach a phone number and password to a WeChat account identified by the "unionid"
 * intent extra, reusing the registration layout. initData stores that id and relabels the screen,
 * and it must run before any bind request, since bindPhone sends the stored id. Both buttons route
 * to onViewClicked. The get-code button sends an SMS request and starts a countdown, which the
 * request's failure callback stops again. The submit button checks the fields and posts the bind
 * request. On success the returned payload is saved as the user token and the screen closes.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miberex.edu.R;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.SPUtils;
import com.xuexiang.xui.widget.button.CountDownButton;

import java.util.HashMap;

public class WeChatBindPhoneActivity extends BaseActivity {
    @BindView(value = R.id.act_login_type_tv)
    TextView mActLoginTypeTv;
    @BindView(value = R.id.act_login_phone_ev)
    EditText mActLoginPhoneEv;
    @BindView(value = R.id.act_login_code_ev)
    EditText mActLoginCodeEv;
    @BindView(value = R.id.act_login_pass_ev)
    EditText mActLoginPassEv;
    @BindView(value = R.id.act_login_submit_tv)
    TextView mActLoginSubmitTv;
    @BindView(value = R.id.act_get_code_tv)
    CountDownButton mActGetCodeTv;
    /**
     * Starts empty and is replaced in initData. getStringExtra returns null when the extra is
     * absent, so the bind request may then carry a null unionId.
     */
    private String unionId = "";

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        // Shares the registration screen's layout; initData changes its title and button text to
        // bind-phone wording.
        return R.layout.activity_register;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; both requests call requestDataWithToken directly.
        return null;
    }

    @Override
    protected void initData() {
        unionId = getIntent().getStringExtra("unionid");
        mActLoginTypeTv.setText("绑定手机号");
        mActLoginSubmitTv.setText("绑定");
    }

    /**
     * One handler serves both buttons, and the view id chooses the branch.
     */
    @OnClick(value = {R.id.act_get_code_tv, R.id.act_login_submit_tv})
    public void onViewClicked(View view) {
        String phoneStr;
        switch (view.getId()) {
            case R.id.act_get_code_tv:
                phoneStr = mActLoginPhoneEv.getText().toString().trim();
                // An empty phone number stops any running countdown and restores the label, so the
                // button can be pressed again.
                if (phoneStr.equals("")) {
                    mActGetCodeTv.cancelCountDown();
                    mActGetCodeTv.setText("获取验证码");
                    ToastUtils.showToast(context, "手机号不能为空");
                    return;
                }
                sendVerifyCode(phoneStr);
                // The countdown is 60,000 ms in 1,000 ms steps, about 60 ticks. It starts before
                // the response arrives, so sendVerifyCode's failure callback has to cancel it.
                mActGetCodeTv.setCountDown(60000L, 1000L, "%ds");
                break;
            case R.id.act_login_submit_tv:
                String _phoneStr, phoneCodeStr, passStr;
                _phoneStr = mActLoginPhoneEv.getText().toString().trim();
                phoneCodeStr = mActLoginCodeEv.getText().toString().trim();
                passStr = mActLoginPassEv.getText().toString().trim();
                // Fields are checked in order: phone, code, then password. The first empty one
                // shows a toast and aborts.
                if (_phoneStr.equals("")) {
                    ToastUtils.showToast(context, "手机号不能为空");
                    return;
                }
                if (phoneCodeStr.equals("")) {
                    ToastUtils.showToast(context, "验证码不能为空");
                    return;
                }
                if (passStr.equals("")) {
                    ToastUtils.showToast(context, "密码不能为空");
                    return;
                } else if (passStr.length() < 6) {
                    ToastUtils.showToast(context, "密码长度必须大于6个字符");
                    return;
                }

                // Arguments are passed in bindPhone's parameter order: code, password, phone.
                bindPhone(phoneCodeStr, passStr, _phoneStr);
                break;
        }
    }

    private void bindPhone(String phoneCodeStr, String passStr, String _phoneStr) {
        HashMap<String, String> map = new HashMap<>();
        map.put("client", "2");
        map.put("code", phoneCodeStr);
        map.put("password", passStr);
        map.put("phone", _phoneStr);
        // Uses the id stored by initData, so this request assumes initData has already run.
        map.put("unionId", unionId);
        requestDataWithToken("https://api.example/api/free/bindPhone", map, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String allData, String message) {
                // The response payload is stored under "user_token" before the screen closes.
                SPUtils.getInstance().put("user_token", allData);
                WeChatBindPhoneActivity.this.finish();
                LogUtils.logLongWithTag(WeChatBindPhoneActivity.this.className, "allData");
            }

            @Override
            public void onFailed(String msg, int code) {
                // On failure only a toast is shown; the screen stays open so the user can retry.
                ToastUtils.showToast(WeChatBindPhoneActivity.this.context, msg);
            }
        });
    }

    private void sendVerifyCode(String phoneStr) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phoneStr);
        map.put("type", "3");
        requestDataWithToken("https://api.example/api/free/sendCode", map, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String allData, String message) {
                ToastUtils.showToast(WeChatBindPhoneActivity.this.context, "发送成功");
            }

            @Override
            public void onFailed(String msg, int code) {
                // Undoes the countdown started in onViewClicked so a new code can be requested at
                // once.
                mActGetCodeTv.cancelCountDown();
                mActGetCodeTv.setText("获取验证码");
                ToastUtils.showToast(WeChatBindPhoneActivity.this.context, msg);
            }
        });
    }
}
