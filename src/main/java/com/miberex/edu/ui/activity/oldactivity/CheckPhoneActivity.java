/*
 * Phone check screen: the user enters a phone number, requests a code, then submits the code, and
 * a check type from the launch intent selects the change type sent to CheckPhonePresenter and the
 * SetPassActivity mode that follows. Taps reach onViewClicked, which routes to requestCode or
 * submitLogin; both validate the BaseLoginActivity input fields before calling the presenter. Two
 * FavoriteView callbacks handle the replies: one starts a countdown on the get-code view, the
 * other opens the password screen or shows a warning.
 */
package com.miberex.edu.ui.activity.oldactivity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.miberex.edu.R;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.presenter.CheckPhonePresenter;
import com.miberex.edu.view.FavoriteView;
import com.miberex.edu.util.ClickThrottle;
import com.miberex.edu.util.CodeCountdownTimer;
import com.miberex.edu.util.DialogUtils;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.widget.LoadingDialog;

public class CheckPhoneActivity extends BaseLoginActivity implements FavoriteView {

    public static void start(Context context, int checkType) {
        Intent starter = new Intent(context, CheckPhoneActivity.class);
        // initView reads the type back under this same "checkType" key.
        starter.putExtra("checkType", checkType);
        context.startActivity(starter);
    }

    private int checkType;
    private LoadingDialog loadingDialog3;
    private CodeCountdownTimer countDown;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int initView() {
        // A missing extra falls back to type 2, the type for which onViewClicked ignores the
        // submit button.
        checkType = getIntent().getIntExtra("checkType", 2);


        return checkType;
    }

    protected CheckPhonePresenter newPresenter() {
        return new CheckPhonePresenter(this);
    }

    @Override
    protected void initLoginData() {
        // showLoading passes this dialog, which stays null until this method has run.
        loadingDialog3 = new LoadingDialog(context);
    }



    @OnClick({R.id.act_get_code_tv, R.id.act_login_submit_tv})
    public void onViewClicked(View view) {
        // Taps that ClickThrottle reports as rapid are dropped before any validation or request.
        // This applies on top of the debouncing listener that the view binding installs.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        int id = view.getId();
        if (R.id.act_get_code_tv == id) { // 获取验证码
            requestCode();
        } else if (R.id.act_login_submit_tv == id) {
            // 类型 2 时忽略提交按钮
            if (2 != checkType) {
                submitLogin();
            }
        }
    }

    /**
     *  提交手机号与验证码校验
     */
    private void submitLogin() {
        // Checks run in the order phone, code, password. The first failure shows a toast, focuses
        // a field and returns, so no request goes out with a bad phone or an empty code or
        // password.
        String phone = mPhoneEv.getText().toString();
        if (StringUtils.isInvalidPhone(phone)) {
            ToastUtils.showToast(context, "请输入正确的手机号");
            mPhoneEv.setSelection(phone.length());
            mPhoneEv.requestFocus();
            return;
        }
        String code = mCodeEv.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(context, "请输入验证码");
            mCodeEv.requestFocus();
            return;
        }
        String passWord = mPassTv.getText().toString().trim();
        if (TextUtils.isEmpty(passWord)) {
            ToastUtils.showToast(context, "请输入密码");
            mPassEv.requestFocus();
            return;
        }

        // Type 2 maps to change type 3, types 3 and 5 map to 1, and anything else maps to 0. For
        // example, type 5 sends checkCode(1, phone, code). requestCode uses the same mapping.
        int changeType = 0;
        if(2 == checkType){
            changeType = 3;
        }else if(5 == checkType || 3 == checkType ){
            changeType = 1;
        }
        ((CheckPhonePresenter) presenter).checkCode(changeType, phone, code);
    }

    /**
     * Phone and code are reread from the fields at this point. Type 3 launches mode 4, type 5
     * launches mode 6, and any other type launches nothing.
     */
    private void goSetPassword(){
        String phone = mPhoneEv.getText().toString();
        String code = mCodeEv.getText().toString();

        if(3 == checkType){
            SetPassActivity.launch(context, 4, phone, code);
        } else if(5 == checkType){
            SetPassActivity.launch(context, 6, phone, code);
        }
    }

    /**
     *  请求验证码
     */
    private void requestCode() {
        // Here the phone is trimmed before it is validated and sent.
        String phone = mPhoneEv.getText().toString().trim();
        if (StringUtils.isInvalidPhone(phone)) {
            ToastUtils.showToast(context, "请输入正确的手机号");
            mPhoneEv.requestFocus();
            mPhoneEv.setSelection(phone.length());
            return;
        }
        int changeType = 0;
        if(2 == checkType){
            changeType = 3;
        }else if(5 == checkType || 3 == checkType ){
            changeType = 1;
        }
        ((CheckPhonePresenter) presenter).sendCode(changeType, phone);
    }

    @Override
    public void onFavoriteToggle(String msg, boolean success) {
        // The message is shown only if non-empty. On success, one countdown bound to the get-code
        // view is created on first use and restarted on each later success.
        showError(msg);
        if (success) {
            if (countDown == null) {
                countDown = new CodeCountdownTimer(mGetCodeTv);
            }
            countDown.start();
        }
    }

    @Override
    public void onLikeToggle(String msg, boolean success) {
        if (success) {
            // On failure, the message goes into a warning dialog rather than a toast.
            goSetPassword();
        } else {
            DialogUtils.showWarning(context, msg);
        }
    }

    @Override
    public void showLoading(int uiState, boolean show) {
        DialogUtils.setPopupShowing(loadingDialog3, show);
    }

    @Override
    public void showError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(context, msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (countDown != null) {
            // The countdown's onFinish is called directly and the reference is dropped, so no
            // timer outlives the activity.
            countDown.onFinish();
            countDown = null;
        }
    }
}
