/*
 * Runs the password-reset screen. A single click handler reads the four form fields. It then
 * either validates the phone, starts a 60-second countdown and requests a verification code, or
 * validates the code and the two password entries and posts phone, code and new password. The
 * companion binding class fills the view fields and routes both buttons to onViewClicked. The
 * countdown button is state shared with sendCode, whose failure callback stops it again. A
 * successful reset closes the activity.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.miberex.edu.R;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.xuexiang.xui.widget.button.CountDownButton;

import java.util.HashMap;

public class ZhaoHuiPwdActivity extends BaseActivity {


    @BindView(R.id.act_login_phone_ev)
    EditText mActLoginPhoneEv;
    @BindView(R.id.act_login_code_ev)
    EditText mActLoginCodeEv;
    @BindView(R.id.act_login_pass_ev)
    EditText mActLoginPassEv;
    @BindView(R.id.yan_zheng_pwd)
    EditText mYanZhengPwd;
    @BindView(R.id.act_get_code_tv)
    CountDownButton mActGetCodeTv;

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhao_hui_pwd;
    }

    @Override
    protected BasePresenter createPresenter() {
        // With no presenter, both requests go through the inherited requestDataWithToken.
        return null;
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.act_get_code_tv, R.id.chong_zhi})
    public void onViewClicked(View view) {

        // All four fields are read and trimmed on every click, whichever button fired. A password
        // made only of spaces therefore counts as empty.
        String phone = mActLoginPhoneEv.getText().toString().trim();
        String code = mActLoginCodeEv.getText().toString().trim();
        String pwd = mActLoginPassEv.getText().toString().trim();
        String yan = mYanZhengPwd.getText().toString().trim();
        switch (view.getId()) {
            case R.id.chong_zhi:
                // The checks run in this order and the first failure shows a toast and returns.
                // For example, password "abc12" typed twice passes the equality check but stops at
                // the length check, since 5 < 6.
                if (StringUtils.isEmpty(code)) {
                    ToastUtils.showToast(context, "验证码不能为空");
                    return;
                }
                if (StringUtils.isEmpty(pwd)) {
                    ToastUtils.showToast(context, "密码不能为空");
                    return;
                }
                // An empty confirmation field gets the same mismatch message as two different
                // passwords.
                if (StringUtils.isEmpty(yan)) {
                    ToastUtils.showToast(context, "密码不一致");
                    return;
                }
                if(!pwd.equals(yan)){
                    ToastUtils.showToast(context, "密码不一致");
                    return;
                }

                if(pwd.length()<6){
                    ToastUtils.showToast(context, "密码长度至少为6位");
                    return;
                }
                resetPassword(phone, code, pwd);
                break;

            case R.id.act_get_code_tv:
                // Only the length is checked, exactly 11 characters. Cancelling the countdown and
                // restoring the label leaves the button ready for another try.
                if (phone.length() != 11) {
                    mActGetCodeTv.cancelCountDown();
                    mActGetCodeTv.setText("获取验证码");
                    ToastUtils.showToast(context, "请输入正确的手机号");
                } else {



                    // 60 s countdown in 1 s steps
                    mActGetCodeTv.setCountDown(60000L, 1000L, "%ds");

                    // The countdown is already running while the request is in flight. onFailed is
                    // what stops it early.
                    sendCode(phone);
                }
                break;

        }

    }

    /**
     * Shows the loading state and sends the phone with type "1". Success only hides the loading
     * state; the user then types the received code.
     */
    private void sendCode(String phone) {
        setLoadingVisible(true);
        HashMap<String, String> param = new HashMap<>();
        param.put("phone", phone);
        param.put("type", "1");

        // The loading state is cleared in both callbacks, so it never stays shown after a reply; a
        // failure shows the server's message and resets the countdown button.
        requestDataWithToken("https://api.example/api/free/sendCode", param, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String object, String id) {
                setLoadingVisible(false);
            }

            @Override
            public void onFailed(String msg, int code) {
                setLoadingVisible(false);
                mActGetCodeTv.cancelCountDown();
                mActGetCodeTv.setText("获取验证码");
                ToastUtils.showToast(context, msg);
            }
        });

    }

    /**
     * On success the toast is shown before finish(), which closes this screen. On failure the
     * screen stays open with the server message, so the user can correct the input.
     */
    private void resetPassword(String phone, String code, String pwd) {
        setLoadingVisible(true);
        HashMap<String, String> param = new HashMap<>();
        param.put("code", code);
        param.put("password", pwd);
        param.put("phone", phone);
        requestDataWithToken("https://api.example/api/free/reSetPassword", param, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String object, String id) {
                ToastUtils.showToast(context, "密码修改成功");
                setLoadingVisible(false);
                finish();
            }

            @Override
            public void onFailed(String msg, int code) {
                setLoadingVisible(false);
                ToastUtils.showToast(context, msg);

            }
        });
    }


}
